package com.pelraren.gmpf.rp;

/**
 * The offsets of the four corner points of the keystone correction; filled by the native side.
 */
public class KeyStoneFullCoordinatesOffset extends KeyStoneCoordinates {
}
