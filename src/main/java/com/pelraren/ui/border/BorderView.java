package com.pelraren.ui.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelraren.ui.border.effect.BorderEffect;

/**
 * Overlay that follows focus in its window: add it above the content (match_parent), then
 * setEffect. The effect scales the focused view and tells this view where to draw the border.
 */
public class BorderView extends View implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private BorderEffect mEffect;
    private Drawable mBorder;
    private final RectF mBorderRect = new RectF();

    public BorderView(Context context) {
        super(context);
        setFocusable(false);
    }

    public void setEffect(BorderEffect effect) {
        mEffect = effect;
        effect.onAttach(this);
    }

    public void setBorder(Drawable border) {
        mBorder = border;
        invalidate();
    }

    /**
     * The border's bounds in this view's coordinates; an empty rect hides it.
     */
    public void setBorderRect(RectF rect) {
        mBorderRect.set(rect);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (mEffect != null) {
            mEffect.onFocusChanged(this, oldFocus, newFocus);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBorder != null && !mBorderRect.isEmpty()) {
            mBorder.setBounds((int) mBorderRect.left, (int) mBorderRect.top, (int) mBorderRect.right, (int) mBorderRect.bottom);
            mBorder.draw(canvas);
        }
    }
}
