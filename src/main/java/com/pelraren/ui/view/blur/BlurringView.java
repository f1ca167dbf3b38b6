/*
 * Draws a blurred, downscaled copy of another view's current pixels at that view's on-screen
 * position, then paints a tint color over this view. onDraw calls prepare, which sizes the shared
 * bitmaps, the scaled drawing canvas and the RenderScript allocations to the blurred view's size
 * divided by the downsample factor. It rebuilds them only when that size or the factor changes.
 * blur then runs the intrinsic blur from mBitmapToBlur into mBlurredBitmap. Until setBlurredView
 * is called nothing is drawn. Detaching releases the RenderScript objects and attaching creates
 * the context again.
 */
package com.pelraren.ui.view.blur;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.pelraren.ui.R;

/**
 * 模糊的视图
 */
public class BlurringView extends View {

    private View mBlurredView;

    private Canvas mBlurringCanvas;
    /**
     * Set by setDownsampleFactor and cleared by prepare, so the bitmaps, canvas and allocations
     * are rebuilt on the next draw.
     */
    private boolean mDownsampleFactorChanged;
    /**
     * Size of the blurred view at the last rebuild; prepare compares it with the current size to
     * decide whether to rebuild.
     */
    private int mBlurredViewWidth, mBlurredViewHeight;
    private int mDownsampleFactor;
    private int mOverlayColor;

    /**
     * mBitmapToBlur receives the downscaled drawing of the blurred view; mBlurredBitmap receives
     * the blur output and is what onDraw paints.
     */
    private Bitmap mBitmapToBlur, mBlurredBitmap;

    private RenderScript mRenderScript;
    private ScriptIntrinsicBlur mBlurScript;
    private Allocation mBlurInput, mBlurOutput;
    /**
     * Kept so onAttachedToWindow can apply the radius to a newly created blur script.
     */
    private int radius;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载默认的初始配置
        Resources res = getResources();
        // Fallbacks used when the XML attributes below are absent.
        int defaultRadius = res.getInteger(R.integer.default_blur_radius);
        int defaultFactor = res.getInteger(R.integer.default_downsample_factor);
        int defaultColor = res.getColor(R.color.default_overlay_color);
        //对RenderScript进行初始化
        initializeRenderScript(context);
        //获取自定义属性的一些值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
        // setBlurRadius calls into mBlurScript, so it must run after initializeRenderScript above.
        setBlurRadius(a.getInt(R.styleable.PxBlurringView_blurRadius, defaultRadius));
        // A factor of 0 or less from XML throws here, during construction.
        setDownsampleFactor(a.getInt(R.styleable.PxBlurringView_downsampleFactor, defaultFactor));
        setOverlayColor(a.getColor(R.styleable.PxBlurringView_overlayColor, defaultColor));
        a.recycle();
    }

    /**
     * Provide a reference to the View that should be blurred.
     */
    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
    }

    /**
     * Every time the view that should be blurred redraws, we capture those contents, blur them and
     * draw them to the Canvas.
     * 每当要模糊的视图重新绘制时，我们捕获这些内容，模糊它们并将它们绘制到 Canvas。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBlurredView != null) {//没有要模糊的视图时不做任何绘制
            if (prepare()) {
                // Both screen positions are read so the blurred image can be drawn offset by their
                // difference and line up with the source view. For example, this view at (0, 800)
                // and the blurred view at (0, 0) give a translation of (0, -800).
                int[] viewLocation = new int[2];
                getLocationOnScreen(viewLocation);
                int[] blurredLocation = new int[2];
                mBlurredView.getLocationOnScreen(blurredLocation);
                int left = viewLocation[0];

                int top = viewLocation[1];
                //背景为color drawable的View,则使用该color填充bitmap
                if (mBlurredView.getBackground() != null && mBlurredView.getBackground() instanceof ColorDrawable) {
                    mBitmapToBlur.eraseColor(((ColorDrawable) mBlurredView.getBackground()).getColor());
                } else {//否则清除mBitmapToBlur上面的所有图像
                    mBitmapToBlur.eraseColor(Color.TRANSPARENT);
                }
                //将去图形绘制到 自定义的画布上面
                mBlurredView.draw(mBlurringCanvas);
                // blur reads mBitmapToBlur, so the blurred view must be fully drawn into it first.
                blur();
                canvas.save();
                // Translation comes before scaling, so it is in screen pixels; the scale then
                // enlarges the small bitmap back to about full size. For example, a 270x480 bitmap
                // with factor 4 covers 1080x1920.
                canvas.translate(blurredLocation[0] - left, blurredLocation[1] - top);
                canvas.scale(mDownsampleFactor, mDownsampleFactor);
                canvas.drawBitmap(mBlurredBitmap, 0, 0, null);
                canvas.restore();
            }
            //画一个 floating  ColorDraw
            canvas.drawColor(mOverlayColor);
        }
    }

    /***
     * 设置模糊的 半径
     * @param radius
     */
    public void setBlurRadius(int radius) {
        // ScriptIntrinsicBlur rejects radii outside the range above 0 up to 25, so an out-of-range
        // value fails here.
        mBlurScript.setRadius(radius);
        this.radius = radius;
    }

    /***
     * 设置缩小的系数，必须大于0
     * @param factor
     */
    public void setDownsampleFactor(int factor) {
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }
        // Setting the same factor again keeps the cached buffers.
        if (mDownsampleFactor != factor) {
            mDownsampleFactor = factor;
            mDownsampleFactorChanged = true; // re-create worker canvas
        }
    }

    /**
     * Set a color that will be drawn on top of the blurred view contents. Allows to tint the blur
     * to better match the background.
     */
    public void setOverlayColor(int color) {
        mOverlayColor = color;
    }

    /**
     * 初始化RenderScript
     * @param context
     */
    private void initializeRenderScript(Context context) {
        mRenderScript = RenderScript.create(context);
        // The blur works on 8-bit RGBA elements, matching the ARGB_8888 bitmaps that prepare
        // creates.
        mBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    /**
     * 准备模糊所需的 bitmap、画布和 Allocation
     * @return 是否准备成功
     */
    protected boolean prepare() {
        //获取传入对象的宽高
        final int width = mBlurredView.getWidth();
        final int height = mBlurredView.getHeight();
        // Returning false skips the blurred image for this frame, while onDraw still paints the
        // overlay. For example, a view 3 pixels wide with factor 4 gives 3 / 4 = 0.
        if (width / mDownsampleFactor == 0 || height / mDownsampleFactor == 0) {
            return false;
        }
        //BlurredView 宽高改变  或者Canvas 为空  或者缩小的系数改变  则需要重新初始化参数
        if (mBlurringCanvas == null || mDownsampleFactorChanged || mBlurredViewWidth != width || mBlurredViewHeight != height) {
            mDownsampleFactorChanged = false;

            mBlurredViewWidth = width;
            mBlurredViewHeight = height;
            //按照缩小的比例 获取得到宽高
            int scaledWidth = width / mDownsampleFactor;
            int scaledHeight = height / mDownsampleFactor;
            //这个bitmap 是缩小后得到的。
            if (mBlurredBitmap == null || mBlurredBitmap.getWidth() != scaledWidth || mBlurredBitmap.getHeight() != scaledHeight) {
                //要绘制到的bitmap 按照这里的宽高和格式去创建
                mBitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (mBitmapToBlur == null) {
                    return false;
                }
                //缓存bitmap
                mBlurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (mBlurredBitmap == null) {
                    return false;
                }
            }
            //得到一个绘制到mBitmapToBlur 上面的画布
            mBlurringCanvas = new Canvas(mBitmapToBlur);
            //按照 1/mDownsampleFactor 缩小画布  此处由于mBlurringCanvas 中 已经传入了mBitmapToBlur
            mBlurringCanvas.scale(1f / mDownsampleFactor, 1f / mDownsampleFactor);
            // Old allocations are destroyed before new ones are bound to the current bitmap.
            // mBlurInput takes mBitmapToBlur's size and format, and mBlurOutput copies that type
            // so the kernel writes a result of the same size.
            if (mBlurInput != null) {
                mBlurInput.destroy();
            }
            if (mBlurOutput != null) {
                mBlurOutput.destroy();
            }
            mBlurInput = Allocation.createFromBitmap(mRenderScript, mBitmapToBlur, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            mBlurOutput = Allocation.createTyped(mRenderScript, mBlurInput.getType());
        }
        return true;
    }

    /**
     * 对 mBitmapToBlur 进行模糊，结果写入 mBlurredBitmap
     */
    protected void blur() {
        // Order matters: copy the fresh pixels into the input allocation, bind it, run the kernel
        // into the output allocation, then copy the result into the bitmap that onDraw paints.
        mBlurInput.copyFrom(mBitmapToBlur);
        mBlurScript.setInput(mBlurInput);
        //指定一些参数，对指定的Allocationm 进行脚本的Kernel运算
        mBlurScript.forEach(mBlurOutput);
        mBlurOutput.copyTo(mBlurredBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mRenderScript is null here only after a detach, because the constructor creates it.
        // Re-attaching rebuilds the context and the script and restores the stored radius. The
        // allocations are rebuilt by prepare, because the canvas was cleared.
        if (mRenderScript == null) {
            initializeRenderScript(getContext());
            mBlurScript.setRadius(radius);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBlurInput != null) {
            mBlurInput.destroy();
            mBlurInput = null;
        }
        if (mBlurOutput != null) {
            mBlurOutput.destroy();
            mBlurOutput = null;
        }
        // A null canvas makes prepare's first check true, so the first draw after re-attaching
        // rebuilds the buffers and allocations.
        mBlurringCanvas = null;
        if (mRenderScript != null) {
            // Releases the RenderScript context; it is created again on attach.
            mRenderScript.destroy();
            mRenderScript = null;
        }
    }
}
