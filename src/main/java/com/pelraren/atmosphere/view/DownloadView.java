/*
 * Animated download icon: a cloud bitmap fixed at the top-left, and an arrow bitmap that an
 * ObjectAnimator slides down and fades over a repeating 1.5 s cycle. The animator writes locationY
 * and arrowAlpha through their public setters, and each update calls postInvalidate, so onDraw
 * repaints with the new values. The animation starts in the constructor, is cancelled on detach
 * and restarts on reattach.
 */
package com.pelraren.atmosphere.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelraren.atmosphere.R;
import com.pelraren.atmosphere.util.BitmapHelper;
import com.pelraren.common.common.AutoUtils;

public class DownloadView extends View {
    private Bitmap arrow, cloud;

    private Paint paint, arrowPaint;

    private ObjectAnimator animator;

    /**
     * Arrow's top edge in pixels; it starts at the animation's first value so the first frame
     * matches it.
     */
    private float locationY = -30;
    private int arrowAlpha = 0;
    /**
     * Fixed horizontal offset of the arrow inside the cloud, scaled by AutoUtils to the display
     * width.
     */
    private int arrowLeft = AutoUtils.getDisplayWidthValue(18);

    public DownloadView(Context context) {
        super(context);
        init();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        arrowPaint = new Paint();

        arrow = BitmapHelper.loadBitmap(getContext(), R.drawable.download_arrow, AutoUtils.getDisplayWidthValue(27), AutoUtils.getDisplayHeightValue(30));
        cloud = BitmapHelper.loadBitmap(getContext(), R.drawable.download_cloud, AutoUtils.getDisplayWidthValue(64), AutoUtils.getDisplayHeightValue(48));

        anim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping to the view's bounds hides any part of the arrow that slides outside the view.
        canvas.clipRect(new RectF(0, 0, getWidth(), getHeight()));

        canvas.drawBitmap(cloud, 0, 0, paint);
        canvas.drawBitmap(arrow, arrowLeft, locationY, arrowPaint);

        // The alpha is set after the arrow is drawn, so each frame paints with the alpha from the
        // previous update.
        arrowPaint.setAlpha(arrowAlpha);
    }

    /**
     * ObjectAnimator reaches this pair through the property name "locationY"; renaming them or
     * making them non-public breaks the animation.
     */
    public float getLocationY() {
        return locationY;
    }

    public void setLocationY(float locationY) {
        this.locationY = locationY;
    }

    /**
     * ObjectAnimator uses this pair through the property name "arrowAlpha".
     */
    public int getArrowAlpha() {
        return arrowAlpha;
    }

    public void setArrowAlpha(int arrowAlpha) {
        this.arrowAlpha = arrowAlpha;
    }

    private void anim() {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("locationY", -30f, 48f),
                PropertyValuesHolder.ofInt("arrowAlpha", 0, 255, 120));
        anim.setDuration(1500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.INFINITE);
        anim.addUpdateListener(animation -> postInvalidate());
        anim.start();
        animator = anim;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted guard keeps the animator that init already started from being restarted on
        // first attach.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
