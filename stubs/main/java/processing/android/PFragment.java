/*
 * Stand-in for processing-android's PFragment (a renderer library no registry serves): an androidx
 * Fragment that shows its sketch's plain View and runs the sketch's frames while resumed.
 * See the README, "stubs/".
 */
package processing.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import processing.core.PApplet;

public class PFragment extends Fragment implements AppComponent {
    private PApplet sketch;

    public PFragment() {
    }

    public PApplet getSketch() {
        return sketch;
    }

    public void setSketch(PApplet sketch) {
        this.sketch = sketch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (sketch == null) {
            return null;
        }
        sketch.initSurface(inflater, container, savedInstanceState, this, null);
        return sketch.getSurface().getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sketch != null) {
            sketch.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sketch != null) {
            sketch.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sketch != null) {
            sketch.onDestroy();
        }
    }
}
