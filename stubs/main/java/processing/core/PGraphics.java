/*
 * Stand-in for processing-android's PGraphics (a renderer library no registry serves): the sketch's
 * drawing target, which draws nothing here. See the README, "stubs/".
 */
package processing.core;

public class PGraphics {
    protected boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
