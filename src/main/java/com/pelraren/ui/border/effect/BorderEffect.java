package com.pelraren.ui.border.effect;

import android.graphics.RectF;
import android.view.View;

import com.pelraren.ui.border.BorderView;

/**
 * Focus highlight: the focused view grows to scaleX/scaleY over duration ms and the BorderView
 * draws borderRes around it, padding further out. The config listener runs when the effect is
 * attached to a BorderView, so options set later still apply.
 */
public class BorderEffect {
    protected int mDuration = 300;
    protected float mScaleX = 1.15f;
    protected float mScaleY = 1.15f;
    protected int mBorderRes = 0;
    protected RectF mPadding = new RectF();
    private OnConfigListener mOnConfigListener;

    public interface OnConfigListener {
        void onEffectConfig(BorderView borderView, BorderEffect borderEffect);
    }

    public void setOnConfigListener(OnConfigListener listener) {
        mOnConfigListener = listener;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setScaleX(float scaleX) {
        mScaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        mScaleY = scaleY;
    }

    public void setBorderRes(int borderRes) {
        mBorderRes = borderRes;
    }

    public void setPadding(RectF padding) {
        mPadding = padding;
    }

    public void onAttach(BorderView borderView) {
        if (mOnConfigListener != null) {
            mOnConfigListener.onEffectConfig(borderView, this);
        }
        borderView.setBorder(mBorderRes != 0 ? borderView.getResources().getDrawable(mBorderRes) : null);
    }

    public void onFocusChanged(BorderView borderView, View oldFocus, View newFocus) {
        if (oldFocus != null) {
            oldFocus.animate().scaleX(1f).scaleY(1f).setDuration(mDuration).start();
        }
        if (newFocus == null) {
            borderView.setBorderRect(new RectF());
            return;
        }
        newFocus.animate().scaleX(mScaleX).scaleY(mScaleY).setDuration(mDuration).start();
        int[] focus = new int[2];
        int[] own = new int[2];
        newFocus.getLocationInWindow(focus);
        borderView.getLocationInWindow(own);
        // The view scales about its centre, so each side moves out by half the growth.
        float dx = newFocus.getWidth() * (mScaleX - 1) / 2 + mPadding.left;
        float dy = newFocus.getHeight() * (mScaleY - 1) / 2 + mPadding.top;
        float left = focus[0] - own[0], top = focus[1] - own[1];
        borderView.setBorderRect(new RectF(left - dx, top - dy,
                left + newFocus.getWidth() + dx - mPadding.left + mPadding.right,
                top + newFocus.getHeight() + dy - mPadding.top + mPadding.bottom));
    }
}
