package com.pelraren.gmpf.rp;

/**
 * Keystone correction with its mode (0 = four points); filled by the native side.
 */
public class KeyStoneFullCoordinates {
    public int kstMode;
}
