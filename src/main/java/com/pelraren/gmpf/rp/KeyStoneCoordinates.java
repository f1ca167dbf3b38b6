/*
 * Holds the x and y offsets of the four keystone corners as plain ints;
 * KeyStoneFullCoordinatesOffset inherits these fields unchanged.
 */
package com.pelraren.gmpf.rp;

/**
 * Keystone offsets of the four corners; the native side reads and fills the public fields.
 */
public class KeyStoneCoordinates {
    public int leftTopX;
    public int leftTopY;
    public int rightTopX;
    public int rightTopY;
    public int leftBottomX;
    public int leftBottomY;
    public int rightBottomX;
    public int rightBottomY;

    /**
     * Leaves all eight offsets at zero.
     */
    public KeyStoneCoordinates() {
    }

    /**
     * Arguments run corner by corner (left top, right top, left bottom, right bottom), with X
     * before Y.
     */
    public KeyStoneCoordinates(int leftTopX, int leftTopY, int rightTopX, int rightTopY,
                               int leftBottomX, int leftBottomY, int rightBottomX, int rightBottomY) {
        this.leftTopX = leftTopX;
        this.leftTopY = leftTopY;
        this.rightTopX = rightTopX;
        this.rightTopY = rightTopY;
        this.leftBottomX = leftBottomX;
        this.leftBottomY = leftBottomY;
        this.rightBottomX = rightBottomX;
        this.rightBottomY = rightBottomY;
    }
}
