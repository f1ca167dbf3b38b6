package com.pelraren.autoutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes, padding and margins from design pixels to screen pixels for the skin library.
 * setSize must run first; until then values pass through unchanged. Tag keys are the ids of this
 * package's R: auto_height scales a width by the height ratio, auto_width a height by the width
 * ratio.
 */
public class AutoAdaptation {
    private static boolean displayBaseWidth;
    private static int displayWidth = 0;
    private static int displayHeight = 0;
    private static int designWidth = 0;
    private static int designHeight = 0;

    /**
     * @param displayBaseWidth true: the height follows the width ratio (content longer than a
     *                         screen); false: the screen height is used
     */
    public static void setSize(Context context, boolean displayBaseWidth, int width, int height) {
        if (context == null || width < 1 || height < 1) {
            throw new IllegalArgumentException("designWidth and designHeight must > 1");
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        AutoAdaptation.displayBaseWidth = displayBaseWidth;
        displayWidth = dm.widthPixels;
        displayHeight = displayBaseWidth ? dm.widthPixels * height / width : dm.heightPixels;
        designWidth = width;
        designHeight = height;
    }

    public static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = getDisplayWidthValue(params.leftMargin);
        params.topMargin = getDisplayHeightValue(params.topMargin);
        params.rightMargin = getDisplayWidthValue(params.rightMargin);
        params.bottomMargin = getDisplayHeightValue(params.bottomMargin);
    }

    public static void autoPadding(View view) {
        view.setPadding(getDisplayWidthValue(view.getPaddingLeft()), getDisplayHeightValue(view.getPaddingTop()),
                getDisplayWidthValue(view.getPaddingRight()), getDisplayHeightValue(view.getPaddingBottom()));
    }

    /**
     * Equal positive width and height stay square, scaled by the width ratio.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.width == params.height) {
            if (params.width > 0) {
                params.width = getDisplayWidthValue(displayBaseWidth ? params.width : params.height);
                params.height = params.width;
            }
            return;
        }
        if (params.width > 0) {
            params.width = view.getTag(R.id.auto_height) == null
                    ? getDisplayWidthValue(params.width) : getDisplayHeightValue(params.width);
        }
        if (params.height > 0) {
            params.height = view.getTag(R.id.auto_width) == null
                    ? getDisplayHeightValue(params.height) : getDisplayWidthValue(params.height);
        }
    }

    /**
     * -2 to 1 (WRAP_CONTENT, MATCH_PARENT, 0, 1px) pass through.
     */
    private static int getDisplayWidthValue(int designWidthValue) {
        if (designWidth < 1 || (designWidthValue > -3 && designWidthValue < 2)) {
            return designWidthValue;
        }
        return (int) (1f * designWidthValue * displayWidth / designWidth);
    }

    public static int getDisplayHeightValue(int designHeightValue) {
        if (designHeight < 1 || (designHeightValue > -3 && designHeightValue < 2)) {
            return designHeightValue;
        }
        return (int) (1f * designHeightValue * displayHeight / designHeight);
    }
}
