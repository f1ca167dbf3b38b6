/*
 * Loads resource images at a size suited to a target view. getBitmapFromResId reads the bounds
 * first, gets a power-of-two subsampling factor from caculateInSampleSize, and then decodes.
 * getDrawableFromResId raises the drawable's declared density through getSourceDpi, so large
 * images are drawn smaller.
 */
package com.pelraren.ui.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.io.IOException;
import java.io.InputStream;

public class ResLoadUtils {
    public static Bitmap getBitmapFromResId(Resources res,
                                            int resId,
                                            int reqWidth,
                                            int reqHeight,
                                            boolean isRGB565) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = isRGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    public static  int caculateInSampleSize(BitmapFactory.Options options,
                                    int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height/2;
            int halfWidth = width /2;
            // Doubles while both halves still exceed the request; e.g. 4000x3000 into 500x500
            // gives halves of 2000x1500, factors 1 and 2 pass, and at 4 the height is 375, so 4 is
            // returned and the result is 1000x750.
            while ((halfHeight/inSampleSize)>reqHeight
                    && (halfWidth/inSampleSize)> reqWidth) {
                inSampleSize *=2;
            }

        }
        return inSampleSize;
    }

    public static Drawable getDrawableFromResId(Activity act, int id, int width, int height, boolean isRgb565){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = isRgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        TypedValue value = new TypedValue();
        // The stream is decoded as if authored at this density, so its intrinsic size shrinks
        // relative to the device dpi.
        value.density = getSourceDpi(act, id, width, height);
        InputStream is = act.getResources().openRawResource(id);
        Drawable drawable;
        try {
            // The stream is closed in finally even when decoding throws.
            drawable = Drawable.createFromResourceStream(act.getResources(), value, is, String.valueOf(id), options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return drawable;
    }
    //获取ImageView 上指定的图片原始dpi。
    //dpi用来设置设备实际的分辨率density，或称为 dpi。
    //这个值在ImageView 设置src 之前调用。
    public static int getSourceDpi(Activity act, int drawableId, int viewWidth, int viewHeight) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = act.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Non-positive view sizes fall back to the full display size.
        if (viewWidth <=0 || viewHeight <=0) {
            viewWidth = dm.widthPixels;
            viewHeight = dm.heightPixels;
        }
        // 获取bitmap 原始宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(act.getResources(), drawableId, options);
        float scaleWidth =options.outWidth * 1.0f/viewWidth;
        float scaleHeight=options.outHeight * 1.0f / viewHeight;
        // Clamping at 1 keeps images smaller than the view at device dpi, so they are not
        // enlarged.
        if (scaleWidth < 1) scaleWidth =1f;
        if (scaleHeight <1 ) scaleHeight = 1f;
        float scale = scaleWidth > scaleHeight ? scaleWidth:scaleHeight;
        // 设备 dpi
        int toDpi = dm.densityDpi;
        // E.g. a 2160x1080 image for a 1080x1080 view on a 480 dpi device gives scales 2 and 1;
        // the larger is 2, so 960 is returned.
        return (int)(toDpi * scale);
    }
}
