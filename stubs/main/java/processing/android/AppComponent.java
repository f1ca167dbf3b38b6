/*
 * Stand-in for processing-android's AppComponent (a renderer library no registry serves): what
 * hosts a sketch and gives it its Context. See the README, "stubs/".
 */
package processing.android;

import android.content.Context;

public interface AppComponent {
    Context getContext();
}
