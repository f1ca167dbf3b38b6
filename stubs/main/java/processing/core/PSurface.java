/*
 * Stand-in for processing-android's PSurface (a renderer library no registry serves): a plain View
 * in place of the GL surface, and the frame loop that drives the sketch about 60 times a second
 * while it is resumed. See the README, "stubs/".
 */
package processing.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class PSurface {
    private static final long FRAME_MS = 16;

    private final PApplet sketch;
    private final View rootView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            sketch.handleDraw();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public PSurface(PApplet sketch, View rootView) {
        this.sketch = sketch;
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void resumeThread() {
        if (!running) {
            running = true;
            handler.post(frame);
        }
    }

    public void pauseThread() {
        running = false;
        handler.removeCallbacks(frame);
    }
}
