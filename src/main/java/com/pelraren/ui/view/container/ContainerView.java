/*
 * A FrameLayout that draws itself through three shapes in a fixed order: shadow, rounded content,
 * then a reflection below its bounds. The constructor creates the shapes first, then applies the
 * global corner radius from PelrarenUI, then the XML attributes, which may replace that radius.
 * The shapes call back through IContainerDraw for size, context, invalidation and the unmodified
 * FrameLayout drawing. Layout params and child adjustment go through the auto-layout helper.
 */
package com.pelraren.ui.view.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraren.ui.R;
import com.pelraren.ui.auto.AutoFrameLayout;
import com.pelraren.ui.auto.utils.AutoLayoutHelper;
import com.pelraren.ui.core.PelrarenUI;

public class ContainerView extends FrameLayout implements IContainerDraw {

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private AbsDrawShape mShadowShape;
    private AbsDrawShape mRoundShape;
    private AbsDrawShape mReflectShape;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups default to not drawing themselves, in which case draw is bypassed; clearing
        // the flag makes the shape drawing below run.
        setWillNotDraw(false);
        // The shapes must exist before the next two calls, which set values on them.
        initShapes();
        abtainConfigValues();
        obtainAttributes(context, attrs);
    }

    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // The helper adjusts the children before measuring; this is skipped in the layout
            // editor.
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShadowEnable(boolean enable) {
        mShadowShape.setEnable(enable);
    }

    public void setReflectEnable(boolean enable) {
        mReflectShape.setEnable(enable);
    }

    public void setmRoundShape(boolean enable) {
        mRoundShape.setEnable(enable);

    }

    private void abtainConfigValues() {
        float radium = PelrarenUI.getInstance().radius();
        setRoundValue(radium);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // parent should not clip children outside its bounds
        // use for reflection
        ViewGroup parent = (ViewGroup) getParent();
        // The reflection is drawn below this view's bounds, offset by its height plus spacing, so
        // the parent must not clip children or padding for it to show.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContainerView);

        // Absent or zero attributes are ignored, so the shapes keep their current values; a
        // positive round value replaces the global radius set by abtainConfigValues.
        final float reflectValue = a.getDimension(R.styleable.ContainerView_cv_reflect_value, 0);
        if (reflectValue > 0)
            setReflectValue(reflectValue);

        final float spacingValue = a.getDimension(R.styleable.ContainerView_cv_spacing_value, 0);
        if (spacingValue > 0)
            setReflectSpacingValue(spacingValue);

        final float roundValue = a.getDimension(R.styleable.ContainerView_cv_round_value, 0);

        final int shadowRes = a.getResourceId(R.styleable.ContainerView_cv_shadow_res, 0);
        if (shadowRes > 0)
            setShadowImageRes(shadowRes);
        if (roundValue > 0) {
            setRoundValue(roundValue);

        }

        a.recycle();
    }

    @Override
    public void setOnShapeListener(ShapeListener listener) {
        mRoundShape.setOnShapeListener(listener);
        mReflectShape.setOnShapeListener(listener);
    }

    @Override
    public IContainerDraw initShapes() {
        mShadowShape = new ShadowShape(this);
        mRoundShape = new RoundedShape(this);
        mReflectShape = new ReflectionShape(this);

        return this;
    }

    @Override
    public IContainerDraw setRoundValue(float value) {
        mRoundShape.setShapeValue(value);
        return this;
    }

    @Override
    public IContainerDraw setReflectValue(float value) {
        mReflectShape.setShapeValue(value);
        return this;
    }

    @Override
    public IContainerDraw setReflectSpacingValue(float value) {
        mReflectShape.setSpacingValue(value);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // In the layout editor only the plain FrameLayout drawing is used.
        if (isInEditMode()) {
            super.draw(canvas);
        } else {
            try {
                // The order sets the layering: shadow under the content, then the rounded content,
                // then the reflection. If any shape throws, the plain drawing is done instead so
                // the content still appears; anything drawn before the failure stays on the
                // canvas.
                drawShadowShape(canvas);
                drawRoundShape(canvas);
                drawReflectShape(canvas);

            } catch (Exception e) {
                super.draw(canvas);
                e.printStackTrace();
            }
        }
    }

    @Override
    public IContainerDraw setRoundShape(AbsDrawShape shape) {
        // Replaces the shape used by the setters and by drawRoundShape; the previous shape is no
        // longer drawn.
        mRoundShape = shape;
        return this;
    }


    @Override
    public IContainerDraw setReflectShape(AbsDrawShape shape) {
        mReflectShape = shape;
        return this;
    }


    @Override
    public IContainerDraw drawReflectShape(Canvas canvas) {
        mReflectShape.drawShape(canvas);
        return this;
    }

    @Override
    public IContainerDraw drawShadowShape(Canvas canvas) {

        mShadowShape.drawShape(canvas);
        return this;
    }

    @Override
    public IContainerDraw drawRoundShape(Canvas canvas) {
        // A disabled rounded shape (radius 0) returns false, so FrameLayout draws the content
        // unclipped. When enabled, the rounded shape calls superDraw itself. ReflectionShape also
        // calls this method for its mirrored copy, so the reflection gets the same rounding.
        if (!mRoundShape.drawShape(canvas))
            super.draw(canvas);
        return this;
    }

    @Override
    public IContainerDraw superDraw(Canvas canvas) {
        // Goes around this class's draw override, so shapes can draw the plain content without
        // re-entering shape drawing.
        super.draw(canvas);
        return this;
    }

    @Override
    public int getViewWidth() {
        return getWidth();
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public IContainerDraw setShadowImageRes(int res) {
        mShadowShape.setImageRes(res);
        return this;
    }

    @Override
    public IContainerDraw setShadowSpacingRectF(RectF rectf) {
        mShadowShape.setImageSpacingRectF(rectf);
        return this;
    }


    @Override
    public IContainerDraw invalidateView() {
        invalidate();
        return this;
    }


}
