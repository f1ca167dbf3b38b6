/*
 * Scales view sizes, margins, padding and text from design-draft units to real screen pixels.
 * setSize must run first, because it records the screen pixels, the design size and a text ratio
 * in static fields that every method reads. Until then, auto returns without touching anything.
 * auto walks the view tree depth-first and marks each processed view with the commonlibrary_autoed
 * tag, so a repeated pass only descends into the children of a marked view. The getDisplay*Value
 * helpers do the ratio conversion itself.
 */
package com.pelraren.common.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelraren.common.R;

public class AutoUtils {
    private static boolean displayBaseWidth;
    public static int widthPixels = 0; // 屏幕宽度
    public static int heightPixels = 0; // 屏幕高度
    private static int displayWidth = 0; // 顶级父view实际像素宽度
    private static int displayHeight = 0; // 顶级父view实际像素高度
    public static int designWidth = 0; // 设计稿宽度
    public static int designHeight = 0; // 设计稿高度
    /**
     * The ratio of the screen diagonal to the design diagonal. A 1080×1920 display with a 720×1280
     * design has proportional sides, which gives 1.5.
     */
    private static double textPixelsRate;// 字体与px转换的比率

    /**
     * 设置设计稿尺寸并计算适配参数
     * * @param displayBaseWidth 以设计稿的宽为准，还是高为准
     * * true 以设计稿宽为准，适用于长度超过一屏情况,如：ListView、Scroll等
     * * false 以设计稿高为准，适用于长度一屏的画面
     * * @param width 设计稿宽
     * * @param highth 设计稿高
     *
     * @param context
     */
    public static void setSize(Context context, boolean displayBaseWidth, int width, int highth) {
        if (context == null || width < 1 || highth < 1) {
            throw new IllegalArgumentException("designWidth and designHeight must > 1");
        }
        AutoUtils.displayBaseWidth = displayBaseWidth;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        displayWidth = dm.widthPixels;
        if (displayBaseWidth) {
            // Width-based mode derives the height from the design aspect ratio instead of the real
            // screen. A 1080-px-wide screen with a 720×1280 design gives 1080 × 1280 / 720 = 1920,
            // so height values scale by the same 1.5 as widths.
            displayHeight = dm.widthPixels * highth / width;
        } else {
            displayHeight = dm.heightPixels;
        }
        designWidth = width;
        designHeight = highth;
        // 通过像素比来换算单位
        textPixelsRate = Math.sqrt(Math.pow(displayWidth, 2) + Math.pow(displayHeight, 2))
                / Math.sqrt(Math.pow(designWidth, 2) + Math.pow(designHeight, 2));
    }
    /**
     * 在TextView中的paint计算尺寸的方法
     *
     * @param content                       适配尺寸前的px像素
     * @return TypedValue.COMPLEX_UNIT_PX
     */
    public static float getPaintTextSize(Context context,float content) {
        // With COMPLEX_UNIT_PX, applyDimension returns content unchanged, so no design scaling is
        // applied here.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, content, context.getResources().getDisplayMetrics());
    }
    public static void auto(Activity activity) {
        if (activity == null || displayWidth < 1 || displayHeight < 1) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        auto(view);
    }

    public static void auto(View view) {
        if (view == null || displayWidth < 1 || displayHeight < 1) {
            return;
        }
        // A view that is already marked is not scaled again, but its children are still visited,
        // so children not yet marked still get scaled.
        if (view.getTag(R.id.commonlibrary_autoed) != null && (boolean) view.getTag(R.id.commonlibrary_autoed)) {
            // 之前自动设置过了
            //将所有的子view都执行设置一遍
            if (view instanceof ViewGroup) {
                auto((ViewGroup) view);
            }
            return;
        }
        // Returning here also skips this view's whole subtree, and the "autoed" string tag below
        // does the same.
        if (view.getId() == R.id.commonlibrary_auto_notneed) {
            // 在标签布局中，本view告诉咱们不需要自定义布局
            return;
        }
        if ("autoed".equals(view.getTag())) {
            //本控件的的TAG被标为过
            return;
        }
        view.setTag(R.id.commonlibrary_autoed, true);
        autoTextSize(view);
        autoSize(view);
        autoPadding(view);
        autoMargin(view);
        //判断Viewgroup，本方法是递归的地方
        if (view instanceof ViewGroup) {
            auto((ViewGroup) view);
        }
    }

    private static void auto(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view != null) {
                auto(view);
            }
        }
    }
    /**
     * 设置view 的 Margin
     *
     * @param view
     */
    public static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        if (params == null) {
            return;
        }
        // Horizontal margins use the width ratio and vertical margins the height ratio. params is
        // changed in place with no new setLayoutParams call.
        params.leftMargin = getDisplayWidthValue(params.leftMargin);
        params.topMargin = getDisplayHeightValue(params.topMargin);
        params.rightMargin = getDisplayWidthValue(params.rightMargin);
        params.bottomMargin = getDisplayHeightValue(params.bottomMargin);
    }

    /**
     * 设置view 的 Padding
     *
     * @param view
     */
    public static void autoPadding(View view) {
        // 只能获取像素值
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // Padding follows the same axis rule as margins, and values from -2 to 1 pass through
        // unchanged.
        view.setPadding(getDisplayWidthValue(left), getDisplayHeightValue(top),
                getDisplayWidthValue(right), getDisplayHeightValue(bottom));
    }

    /**
     * 设置view 的 size
     *
     * @param view
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Equal sizes also cover MATCH_PARENT (-1) and WRAP_CONTENT (-2) pairs, and the width > 0
        // check leaves those alone.
        if (params.width == params.height) {
            // 正方形，边长按宽度比例换算
            if (params.width > 0) {
                int value = displayBaseWidth ? params.width : params.height;
                params.width = getDisplayWidthValue(value);
                params.height = params.width;
            }
        } else {
            if (params.width > 0) {
                // The commonlibrary_auto_height tag makes the width scale by the height ratio.
                // commonlibrary_auto_width below does the reverse, so a view can keep its
                // proportion with one axis.
                if (view.getTag(R.id.commonlibrary_auto_height) == null) {
                    params.width = getDisplayWidthValue(params.width);
                } else {
                    params.width = getDisplayHeightValue(params.width);
                }
            }
            if (params.height > 0) {
                if (view.getTag(R.id.commonlibrary_auto_width) == null) {
                    params.height = getDisplayHeightValue(params.height);
                } else {
                    params.height = getDisplayWidthValue(params.height);
                }
            }
        }
    }
    public static void autoTextSize(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        // getTextSize is already in pixels, so 24 px at a rate of 1.5 becomes 36 px. The autoed
        // marker keeps this from compounding on later passes.
        double tvSize = tv.getTextSize() * textPixelsRate;
        tv.setIncludeFontPadding(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) tvSize);
    }
    /**
     * * textview重新设置字号大小 * @param tv * @param fontSize 设计稿上设置字号大小
     */
    public static void autoTextSize(TextView tv, float fontSize) {
        // This starts from the design-draft size passed in, not the view's current size. Unlike
        // autoTextSize(View), it keeps font padding on.
        double tvSize = fontSize * textPixelsRate;
        tv.setIncludeFontPadding(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) tvSize);
    }
    public static int getDisplayWidthValue(int designWidthValue) {
        // Values -2, -1, 0 and 1 are returned as they are, which keeps WRAP_CONTENT, MATCH_PARENT,
        // zero and one-pixel values intact.
        if (designWidthValue > -3 && designWidthValue < 2) {
            return designWidthValue;
        }
        // The 1f factor makes the math float before the division. 100 design px with displayWidth
        // 1080 and designWidth 720 gives 150, and the cast truncates toward zero.
        return (int) (1f * designWidthValue * displayWidth / designWidth);
    }
    public static float getDisplayWidthValue(float designWidthValue) {
        // This uses the same pass-through range in float, so fractional values such as 1.5 are
        // also left unscaled.
        if (designWidthValue > -3 && designWidthValue < 2) {
            return designWidthValue;
        }
        return designWidthValue * displayWidth / designWidth;
    }
    public static int getDisplayHeightValue(int designHeightValue) {
        if (designHeightValue > -3 && designHeightValue < 2) {
            return designHeightValue;
        }
        // displayHeight is derived in width-based mode, so in that mode this ratio equals the
        // width ratio.
        return (int) (1f * designHeightValue * displayHeight / designHeight);
    }
    public static float getDisplayHeightValue(float designHeightValue) {
        if (designHeightValue > -3 && designHeightValue < 2) {
            return designHeightValue;
        }
        return designHeightValue * displayHeight / designHeight;
    }
}
