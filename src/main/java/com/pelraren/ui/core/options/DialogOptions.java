/*
 * Fluent options for a dialog: a type name plus width and height, stored unchecked by chaining
 * setters; the getters return the raw values, 0 or null when unset.
 */
package com.pelraren.ui.core.options;

public class DialogOptions {
    private String type;
    private int width;
    private int height;

    private static int DEFAULT_WIDTH = 500;
    private static int DEFAULT_HEIGHT = 350;

    public int getWidth() {
        return width;
    }

    public DialogOptions width(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public DialogOptions height(int height) {
        this.height = height;
        return this;
    }

    public String getType() {
        return type;
    }

    public DialogOptions type(String type) {
        this.type = type;
        return this;
    }
}
