/*
 * Linear layout that paints a shadow and, while selected, a focus frame around its own bounds,
 * beneath its children. onDraw takes a selected or normal shadow drawable from resources and a
 * frame drawable from SkinEngine. drawDrawable stretches each one outward by the drawable's own
 * padding so it surrounds the content. Callers set the enable flags, drawables and optional size
 * first, then drive the look through setSelectState or setSelectStateOnlyShowFocus.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelraren.atmosphere.R;
import com.pelraren.gimiskin.sdk.SkinEngine;

public class ShadowFrameLinearLayout extends LinearLayout {
    private boolean drawFrameEnable;
    private boolean drawShadeEnable;
    private boolean selectState;
    private int padding;
    // 是否开启默认阴影,默认开启
    private boolean useDefaultShadow = true;

    private boolean isDefaultFrame = false;

    /**
     * Drawable resource ids, not drawables; they are resolved again on every draw.
     */
    private int shade_default;
    private int shade_selected;
    private int frameDrawable;

    /**
     * -1 means the view's own size is used; the override applies only when both are set.
     */
    private int width = -1;
    private int height = -1;

    /**
     * Reused to receive each drawable's padding, so drawing allocates no Rect.
     */
    Rect rect = new Rect(0, 0, 0, 0);

    public ShadowFrameLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameDrawable = R.drawable.theme_home_ninedrawable_focusframe;
        shade_default = R.drawable.theme_pelraren_main_shadow_normal;
        shade_selected = R.drawable.theme_pelraren_main_shadow_focused;
        // A ViewGroup skips onDraw by default, so without this no shadow or frame would appear.
        setWillNotDraw(false);
    }

    /**
     * The enable and drawable setters do not invalidate; their changes show on the next redraw.
     */
    public void setFrameEnable(boolean enable) {
        this.drawFrameEnable = enable;
    }

    public void setFrameDrawable(int b) {
        frameDrawable = b;
    }

    public void setShadeEnable(boolean enable) {
        this.drawShadeEnable = enable;
    }

    public void setShadowDrawble(int selector, int select) {
        shade_default = selector;
        shade_selected = select;
    }


    /**
     * Ties shadow drawing to the state, so the shadow shows only while selected; invalidate runs
     * only when the state actually flips.
     */
    public void setSelectStateOnlyShowFocus(boolean state) {
        if (state) {
            this.setShadeEnable(true);
        } else {
            this.setShadeEnable(false);
        }

        if (selectState != state) {
            selectState = state;
            invalidate();
        }
    }

    public void setFramePadding(int padding) {
        this.padding = padding;
    }

    public void setSelectState(boolean state) {
        if (selectState != state) {
            selectState = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the shadow and frame sit underneath them;
        // the frame is painted over the shadow.
        super.onDraw(canvas);

        if (drawShadeEnable) {
            if (selectState) {
                drawDrawable(canvas, getResources().getDrawable(shade_selected), false);
            } else if (useDefaultShadow) {
                drawDrawable(canvas, getResources().getDrawable(shade_default), false);
            }
        }

        if (drawFrameEnable) {
            if (selectState) {
                drawDrawable(canvas, SkinEngine.INSTANCE.getDrawable(frameDrawable), true);
            }
        }
    }

    public void setFrameWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void drawDrawable(Canvas canvas, Drawable nd, boolean isFrame) {
        if (nd != null && rect != null) {
            nd.getPadding(rect);
            int frameWidth = getWidth();
            int frameHeight = getHeight();
            if (width != -1 && height != -1) {
                frameWidth = width;
                frameHeight = height;
            }
            // Example: with padding 12 on each side and a 200x100 view, the bounds are
            // (-12,-12,212,112), so the nine-patch extends past the view on every side.
            nd.setBounds(-rect.left, -rect.top, frameWidth + rect.right, frameHeight + rect.bottom);
            nd.draw(canvas);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to each draw call without an offscreen
        // layer.
        return false;
    }
}
