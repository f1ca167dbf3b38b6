/*
 * Draws a vertically mirrored copy of the container's rounded content just below it, faded by a
 * gradient. setShapeValue sets the reflection height, rebuilds the gradient to span that height
 * and enables drawing when the height is positive. drawShape moves below the view by its height
 * plus the spacing and draws into a separate layer.
 */
package com.pelraren.ui.view.container;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * 反射背景
 */

public class ReflectionShape extends AbsDrawShape {
    ShapeListener mReflectionLister;
    private int mReflectHeight = 0;
    private Paint mRefPaint;
    private boolean mEnable = false;
    private int mRefleSpacing = 0; // 反射图形距离视图之间的间距

    public ReflectionShape(IContainerDraw containerDraw) {
        super(containerDraw);
    }

    @Override
    protected AbsDrawShape initShapePaint() {
        // Called from the base constructor and again on each height change. mRefPaint has no field
        // initializer, so the Paint created during construction survives, and later calls only
        // replace its shader.
        if (mRefPaint == null) {
            mRefPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            /* 设置Xfermode(覆盖模式) */
            mRefPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }
        Shader shader = getDefualtShader();

        mRefPaint.setShader(shader);

        return this;
    }

    @Override
    public float getRefleSpacing() {
        return mRefleSpacing;
    }

    @Override
    public AbsDrawShape setSpacingValue(float value) {
        mRefleSpacing = (int) Math.rint(value);
        invalidateView();
        return this;
    }

    protected Shader getDefualtShader() {

        // With a listener set, no gradient is used. Otherwise the gradient runs from y 0 to the
        // reflection height, going from partly opaque to fully transparent.
        if (mReflectionLister != null)
            return null;
        /** 默认的渐变  区域           y开始,    y结束          颜色              颜色占比  */
        return new LinearGradient(0.0f, 0.0f, 0.0f, mReflectHeight, new int[]{0x77000000, 0x66AAAAAA, 0x00500000, 0x00000000}, new float[]{0.0F, 0.1F, 0.9F, 1.0F}, Shader.TileMode.CLAMP);


    }

    /**
     * 设置高度
     *
     * @param height
     * @return
     */
    @Override
    public AbsDrawShape setShapeValue(float height) {
        // Math.rint rounds halves to even, so 120.5 becomes 120 and 120.6 becomes 121.
        mReflectHeight = (int) Math.rint(height); // 四舍五入取整

        initShapePaint();
        invalidateView();
        // A height of 0 or less disables drawing.
        setEnable(mReflectHeight > 0);
        return this;

    }

    @Override
    public float getShapeValue() {
        return mReflectHeight;
    }

    @Override
    public AbsDrawShape setOnShapeListener(ShapeListener lister) {
        mReflectionLister = lister;
        return this;

    }

    @Override
    public AbsDrawShape setEnable(boolean enable) {
        mEnable = enable;
        invalidateView();
        return this;

    }

    @Override
    public boolean drawShape(Canvas canvas) {
        if (!mEnable)
            return false;
        drawReflectShape(canvas);
        return true;

    }

    protected void drawReflectShape(Canvas canvas) {
        canvas.save();
        //  基础 图形
        canvas.translate(0, getViewHeight() + mRefleSpacing);
        drawReflection(canvas);
        canvas.restore();
    }

    protected void drawReflection(Canvas canvas) {
        int width = getViewWidth();
        int height = getViewHeight();
        float saveHeight = (float) (mReflectHeight);
        /** 在PorterDuffk 反射绘图 */
        int Sflag = Canvas.ALL_SAVE_FLAG;
        // The layer spans only the reflection height, so mirrored content beyond it is cut off.
        int saveCount = canvas.saveLayer(0, 0, width, saveHeight, null, Sflag);
        canvas.save();
        // scale(1, -1) followed by translate(0, -height) maps y to height - y, so the container's
        // bottom row lands at the top of the reflection.
        canvas.scale(1, -1);
        canvas.translate(0, -height);

        roundDraw(canvas);

        /* 恢复 */
        canvas.restore();

        /* 创建反射图片 */
        canvas.drawRect(0, 0, width, mReflectHeight, mRefPaint);
        // The MULTIPLY rectangle drawn just before this multiplies the layer's alpha by the
        // gradient's, fading the reflection out; restoring composites the layer onto the canvas.
        canvas.restoreToCount(saveCount);

    }


}
