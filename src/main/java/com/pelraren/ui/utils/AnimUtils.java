/*
 * Animates a view's scale with a 300 ms overshoot animation; the boolean overload picks the target
 * scale and passes it to the explicit-scale overload.
 */
package com.pelraren.ui.utils;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimUtils {
    private static final float SCALE_X = 1.15f;
    private static final float SCALE_Y = 1.15f;
    private static final int DURATION_VALUE = 300;
    public static void scaleView(View view,boolean isAnim){
        // true grows the view to 1.15 on both axes; false returns it to normal size 1.
        scaleView(view,isAnim?SCALE_X:1f,isAnim?SCALE_Y:1f);
    }
    public static void scaleView(View view, float scaleX,float scaleY){
        view.animate().scaleX(scaleX).scaleY(scaleY)
                .setDuration(DURATION_VALUE).setInterpolator(new OvershootInterpolator());
    }
}
