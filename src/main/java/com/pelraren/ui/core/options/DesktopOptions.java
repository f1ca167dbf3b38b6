/*
 * Fluent options for the desktop: radius, blur and a text font name, each stored unchecked by a
 * setter that returns this, and reading 0 or null until set.
 */
package com.pelraren.ui.core.options;

public class DesktopOptions {
    private int radius;
    private int blur;
    private String textFont;

    public DesktopOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public int getBlur() {
        return blur;
    }

    public DesktopOptions blur(int blur) {
        this.blur = blur;
        return this;
    }

    public String getTextFont() {
        return textFont;
    }

    public DesktopOptions textFont(String textFont) {
        this.textFont = textFont;
        return this;
    }

}
