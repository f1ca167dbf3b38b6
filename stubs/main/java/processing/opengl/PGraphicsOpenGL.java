/*
 * Stand-in for processing-android's PGraphicsOpenGL (a renderer library no registry serves): the GL
 * drawing target, which holds no GL resources here. See the README, "stubs/".
 */
package processing.opengl;

import processing.core.PGraphics;

public class PGraphicsOpenGL extends PGraphics {
    /** Frees GL objects whose owners were collected; there are none without GL. */
    public static void drainRefQueueBounded() {
    }
}
