package com.pelraren.atmosphere.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    /**
     * Decodes a drawable and scales it to width x height; a size of 0 or less keeps its own.
     */
    public static Bitmap loadBitmap(Context context, int drawableRes, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
