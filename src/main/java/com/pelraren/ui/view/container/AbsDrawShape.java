/*
 * Base for extra drawing layered onto a container view. It holds the IContainerDraw it was built
 * with and forwards size, context, drawing and invalidation to it, so subclasses never touch the
 * view directly. The constructor calls initShapePaint, so a subclass's paint setup runs before
 * that subclass's own field initializers. The optional setters and getRefleSpacing do nothing by
 * default, and the setters return this for chaining.
 */
package com.pelraren.ui.view.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * ContainerView 附加的图形父类
 */

public abstract class AbsDrawShape {
    private IContainerDraw mContainerDraw;

    public AbsDrawShape(IContainerDraw containerDraw) {
        mContainerDraw = containerDraw;
        initShapePaint();
    }

    public IContainerDraw getContainerDraw() {
        return mContainerDraw;
    }

    protected int getViewWidth() {
        return mContainerDraw.getViewWidth();
    }

    protected int getViewHeight() {
        return mContainerDraw.getViewHeight();
    }

    protected Context getViewContext() {
        return mContainerDraw.getViewContext();
    }


    protected AbsDrawShape superDraw(Canvas canvas) {
        mContainerDraw.superDraw(canvas);
        return this;

    }

    protected AbsDrawShape roundDraw(Canvas canvas) {
        mContainerDraw.drawRoundShape(canvas);
        return this;
    }

    protected AbsDrawShape invalidateView() {
        mContainerDraw.invalidateView();
        return this;

    }

    /**
     * Returns whether the shape drew anything; ContainerView falls back to its plain drawing when
     * the rounded shape returns false.
     */
    public abstract boolean drawShape(Canvas canvas);

    public abstract AbsDrawShape setEnable(boolean enable);

    public abstract AbsDrawShape setShapeValue(float value);

    public abstract float getShapeValue();

    protected abstract AbsDrawShape initShapePaint();


    public float getRefleSpacing() {
        return 0;

    }

    public AbsDrawShape setSpacingValue(float value) {
        return this;

    }

    public AbsDrawShape setOnShapeListener(ShapeListener listener) {
        return this;
    }

    protected AbsDrawShape setImageRes(int res) {
        return this;

    }

    protected AbsDrawShape setImageSpacingRectF(RectF rectf) {

        return this;

    }


}
