package com.pelraren.ui.view.container;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 圆角形状
 */

public class RoundedShape extends AbsDrawShape {

    /**
     * Created in initShapePaint from the superclass constructor. The field has no initializer, so
     * that paint is kept.
     */
    private Paint mShapePaint;
    private float mRadius = 0;
    private boolean mEnable = false;

    public RoundedShape(IContainerDraw containerDraw) {
        super(containerDraw);
    }

    @Override
    public AbsDrawShape setShapeValue(float raduis) {
        mRadius = raduis;
        // A radius of 0 or less disables rounding, and ContainerView then draws the content
        // normally.
        setEnable(mRadius > 0);
        return this;
    }

    @Override
    public float getShapeValue() {
        return mRadius;

    }

    @Override
    public boolean drawShape(Canvas canvas) {
        // Returning false tells ContainerView to draw the content itself.
        if (!mEnable)
            return mEnable;
        drawRoundPathShape(canvas);
        return true;

    }

    @Override
    public AbsDrawShape setEnable(boolean enable) {
        mEnable = enable;
        invalidateView();
        return this;
    }

    protected void drawRoundPathShape(Canvas canvas) {
        if (canvas == null)
            return;
        /* 获取视图宽高 */
        final int w = getViewWidth();
        final int h = getViewHeight();
        // A zero-size view draws nothing here, yet drawShape still returns true.
        if (w == 0 || h == 0)
            return;

        // The separate layer keeps DST_OUT from erasing what is already on the canvas beneath this
        // view. Only the view's own pixels are masked.
        int saveCount = canvas.save();
        /* 1: 建立  离屏缓冲 */
        int Sflag = Canvas.ALL_SAVE_FLAG;

        // 2
        int mSaveCount = canvas.saveLayer(0, 0, w, h, null, Sflag);

        // 建立 形状
        Path shapePath = getShapePath(w, h, mRadius);

        /* 3 : 先绘制视图内容 */
        superDraw(canvas);

        /* 4 再用形状蒙版裁剪 */
        canvas.drawPath(shapePath, mShapePaint);

        /* 回滚 */
        canvas.restoreToCount(mSaveCount);
        canvas.restoreToCount(saveCount);

    }

    protected Path getShapePath(int w, int h, float radus) {
        final Path shapePath = new Path();
        shapePath.addRoundRect(new RectF(0, 0, w, h), radus, radus, Path.Direction.CW);
        shapePath.setFillType(Path.FillType.INVERSE_WINDING);
        return shapePath;
    }

    @Override
    protected AbsDrawShape initShapePaint() {
        mShapePaint = new Paint();
        mShapePaint.setAntiAlias(true);
        // DST_OUT with the inverse-filled path erases the drawn content outside the rounded
        // rectangle, so those pixels become transparent.
        mShapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return this;

    }


}
