/*
 * Stand-in for processing-android's PImage (a renderer library no registry serves): holds the size
 * of the image it was loaded from, nothing is drawn. See the README, "stubs/".
 */
package processing.core;

public class PImage {
    public int width;
    public int height;

    public PImage() {
    }

    public PImage(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
