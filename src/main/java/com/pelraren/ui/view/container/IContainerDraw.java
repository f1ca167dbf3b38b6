/*
 * Contract the container implements in both directions. Callers use the setters to configure its
 * shadow, rounded and reflection shapes, while the shapes call back for size, context, plain or
 * rounded drawing, and invalidation. Methods returning IContainerDraw return the container for
 * chaining.
 */
package com.pelraren.ui.view.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 调用 对应  AbsDrawShape
 */

public interface IContainerDraw {
    void setOnShapeListener(ShapeListener listener);

    IContainerDraw initShapes();

    IContainerDraw setRoundValue(float value);

    IContainerDraw setReflectValue(float value);

    IContainerDraw setReflectSpacingValue(float value);
    /**
     * 圆角
     *
     * @param shape
     * @return
     */
    IContainerDraw setRoundShape(AbsDrawShape shape);

    /**
     * 倒影
     *
     * @param shape
     * @return
     */
    IContainerDraw setReflectShape(AbsDrawShape shape);

    IContainerDraw drawShadowShape(Canvas canvas);

    IContainerDraw drawRoundShape(Canvas canvas);

    IContainerDraw drawReflectShape(Canvas canvas);

    IContainerDraw superDraw(Canvas canvas);

    int getViewWidth();

    int getViewHeight();

    Context getViewContext();

    IContainerDraw setShadowImageRes(int res);

    IContainerDraw setShadowSpacingRectF(RectF rectf);

    IContainerDraw invalidateView();


}
