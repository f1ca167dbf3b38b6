package com.pelraren.gmpf.rp;

/**
 * Screen zoom: centre, vertical and horizontal values; filled by the native side.
 */
public class ScreenResolution {
    public int center;
    public int verticality;
    public int horizontal;
}
