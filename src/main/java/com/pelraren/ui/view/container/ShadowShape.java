/*
 * Draws a drawable as a shadow behind a container view, stretched past the view's edges by a
 * spacing on each side. The container's draw pass calls drawShape. setImageRes,
 * setImageSpacingRectF and setEnable change the stored drawable, spacing and switch, and each then
 * calls invalidateView so the next draw picks up the change. The paint and shape-value hooks do
 * nothing here.
 */
package com.pelraren.ui.view.container;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * 绘制阴影.
 */
public class ShadowShape extends AbsDrawShape {

    /**
     * Stays null until setImageRes runs, and drawShape draws nothing while it is null.
     */
    private Drawable mShadowDrawable;
    // 阴影边距.
    private RectF mSpacingRectF = new RectF();
    private boolean mEnable = true;

    public ShadowShape(IContainerDraw containerDraw) {
        super(containerDraw);
    }

    @Override
    protected AbsDrawShape initShapePaint() {
        return this;
    }

    @Override
    protected AbsDrawShape setImageRes(int imageRes) {
        this.mShadowDrawable = getViewContext().getResources().getDrawable(imageRes);
        invalidateView();
        return this;
    }

    @Override
    protected AbsDrawShape setImageSpacingRectF(RectF spacingRectF) {
        // A null spacing is ignored and the previous spacing kept. Otherwise the values are copied
        // into the existing RectF, so the caller may reuse its own object.
        if (spacingRectF == null) return this;
        this.mSpacingRectF.set(spacingRectF);
        invalidateView();
        return this;
    }

    @Override
    public boolean drawShape(Canvas canvas) {
        Log.d("shapedebug", "drawShape mEnable:" + mEnable + " mShadowDrawable:" + mShadowDrawable + " " + mSpacingRectF);
        if (mShadowDrawable != null && mEnable) {
            // Each side is rounded to the nearest int and pushed outward. For a 200x100 view with
            // spacing left 10.4, top 10, right 10, bottom 20, the bounds become (-10, -10, 210,
            // 120).
            int left = (int) Math.rint(mSpacingRectF.left);
            int right = (int) Math.rint(mSpacingRectF.right);
            int top = (int) Math.rint(mSpacingRectF.top);
            int bottom = (int) Math.rint(mSpacingRectF.bottom);
            this.mShadowDrawable.setBounds(-left,
                    -top,
                    getViewWidth() + right,
                    getViewHeight() + bottom);
            this.mShadowDrawable.draw(canvas);
        }
        // Returns false whether or not the shadow was drawn.
        return false;
    }

    @Override
    public AbsDrawShape setEnable(boolean enable) {
        this.mEnable = enable;
        invalidateView();
        return this;
    }

    @Override
    public AbsDrawShape setShapeValue(float shapeValue) {
        // 无用.
        return this;
    }

    @Override
    public float getShapeValue() {
        // 无用.
        return 0;
    }
}
