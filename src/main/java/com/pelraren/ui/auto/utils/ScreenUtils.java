/*
 * Returns the display's density factor, pixels per dp, from the context's resources.
 */
package com.pelraren.ui.auto.utils;

import android.content.Context;

public class ScreenUtils {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
