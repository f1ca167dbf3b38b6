package com.pelraren.gmpf.rp;

/**
 * DLP light levels per colour; the native side reads and fills the public fields.
 */
public class DlpLumens {
    public byte R;
    public byte G;
    public byte B;

    public DlpLumens() {
    }

    public DlpLumens(byte r, byte g, byte b) {
        R = r;
        G = g;
        B = b;
    }
}
