/*
 * Stand-in for processing-android (processing.core), which no registry serves: a plain stand-in
 * of the renderer, with only the members this project calls. See the README, "stubs/".
 */
package processing.core;

public interface PConstants {
    String P2D = "processing.opengl.PGraphics2D";
    String P3D = "processing.opengl.PGraphics3D";

    int QUADS = 17;
    int QUAD_STRIP = 18;

    float PI = (float) Math.PI;
    float TWO_PI = 2 * PI;
}
