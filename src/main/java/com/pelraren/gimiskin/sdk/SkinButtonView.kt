/*
 * A focusable Android button whose background color, corner radius, text color and size, typeface
 * and padding come from skin styles read through SkinEngine, with sizes scaled by AutoAdaptation.
 * The constructor resolves a style resource and passes it to initStyle. initStyle builds a
 * ButtonStyle, applies it, and installs a focus listener that switches between the default style
 * and a focused style picked by button_type, then runs a scale animation. draw paints a shadow
 * drawable behind the button, and the shadow differs with focus. defStyle is shared by initStyle
 * and the focus listener, so it must be set before the listener runs.
 */
package com.pelraren.gimiskin.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatButton
import com.pelraren.autoutils.AutoAdaptation

@Suppress("UNUSED")
@SuppressLint("AppCompatCustomView")
open class SkinButtonView : AppCompatButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // When styleAttribute is 0, the attributes are scanned for one named "style", and the id
        // is parsed from its value after the first character. If none is found, styleId stays 0
        // and is still passed to getStyleTypedArray.
        attrs?.let {
            if (it.styleAttribute == 0) {
                var styleId = 0
                for (i in 0 until it.attributeCount) {
                    if (it.getAttributeName(i) == "style") {
                        // value is a resource reference such as "@123456"
                        styleId = it.getAttributeValue(i).substring(1).toInt()
                    }
                }
                initStyle(SkinEngine.getStyleTypedArray(styleId, R.styleable.SkinButtonView))
            } else {
                initStyle(
                    SkinEngine.getStyleTypedArray(
                        it.styleAttribute,
                        R.styleable.SkinButtonView
                    )
                )
            }
        }

        // This runs after the attrs block, so a nonzero defStyleAttr style is applied last and its
        // values replace those from the XML style.
        if (defStyleAttr != 0) {
            initStyle(SkinEngine.getStyleTypedArray(defStyleAttr, R.styleable.SkinButtonView))
        }

        setTag(R.id.autoed, true)
    }


    protected data class ButtonStyle(
        val bgColor: Int,
        val corner: Float,
        val textColor: Int,
        val textSize: Float,
        val typeFace: Typeface?,
        val paddingH: Float,
        val paddingV: Float,
        val iconPadding: Float,
    ) {
        companion object {
            /**
             * Each getter falls back to a default when the attribute is missing: white background,
             * radius 8, black text, size 28, horizontal padding 32, vertical padding 18 and icon
             * padding 0. The dimensions are kept raw and scaled later in setButtonStyle.
             */
            fun buildButtonStyle(ar: TypedArray) = ButtonStyle(
                ar.getColor(R.styleable.BaseSkinButtonBuilder_android_background, Color.WHITE),
                ar.getDimension(R.styleable.BaseSkinButtonBuilder_skin_btn_radius, 8f),
                ar.getColor(R.styleable.BaseSkinButtonBuilder_android_textColor, Color.BLACK),
                ar.getDimension(R.styleable.BaseSkinButtonBuilder_android_textSize, 28f),
                SkinTypefaceCache.getCacheTypeface(ar.getString(R.styleable.BaseSkinButtonBuilder_gimi_font_weight)),
                ar.getDimension(R.styleable.BaseSkinButtonBuilder_skin_btn_padding_h, 32f),
                ar.getDimension(R.styleable.BaseSkinButtonBuilder_skin_btn_padding_v, 18f),
                ar.getDimension(R.styleable.BaseSkinButtonBuilder_skin_btn_icon_padding, 0f),
            )
        }
    }

    /**
     * The internal focus handler calls this first on every focus change. setFocusStyle owns the
     * view's own OnFocusChangeListener, so outside code registers here through
     * setButtonFocusChangeListener.
     */
    protected var focusListener: View.OnFocusChangeListener? = null

    private var afterAuto = false

    override fun onAttachedToWindow() {
        // afterAuto makes autoSize and autoMargin run only on the first attach. autoSize runs only
        // for a positive fixed width, so match_parent (-1) and wrap_content (-2) are skipped.
        if (!afterAuto) {
            afterAuto = true
            if (this.layoutParams.width > 0) {
                AutoAdaptation.autoSize(this)
            }
            AutoAdaptation.autoMargin(this)
        }
        super.onAttachedToWindow()
    }

    /**
     * This is assigned only in initStyle. With null attrs and a defStyleAttr of 0, it stays
     * uninitialised until setStyle is called.
     */
    protected lateinit var defStyle: ButtonStyle


    /**
     * defStyle is assigned before setFocusStyle so the listener can restore it. The array is
     * recycled last because setFocusStyle still reads focusable and button_type from it.
     */
    protected fun initStyle(ar: TypedArray) {
        defStyle = ButtonStyle.buildButtonStyle(ar)
        setButtonStyle(defStyle)

        setFocusStyle(ar)
        ar.recycle()
    }

    /**
     * Reapplies skin resources the style does not cover; SkinIconButtonView reloads its icon.
     */
    open fun resetViewSkin() {}

    /**
     * Each call reapplies the whole style and installs a new focus listener, which replaces the
     * earlier one.
     */
    fun setStyle(styleId: Int) {
        initStyle(SkinEngine.getStyleTypedArray(styleId, R.styleable.SkinButtonView))
    }

    fun setButtonFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusListener = listener
    }

    private fun setFocusStyle(ar: TypedArray) {
        val focusable = ar.getBoolean(R.styleable.BaseSkinButtonBuilder_android_focusable, true)
        // When focusable resolves to false, isFocusable is left unchanged and no new listener is
        // set, so a listener from an earlier initStyle stays active.
        if (focusable) {
            isFocusable = focusable
            val btnType =
                ar.getString(R.styleable.BaseSkinButtonBuilder_button_type) ?: BUTTON_TYPE_MEDIUM

            // The focus TypedArray is recycled as soon as its ButtonStyle is built. The listener
            // captures that style but reads defStyle only when focus changes.
            getFocusStyleAr(btnType).apply {
                val focusButtonStyle = ButtonStyle.buildButtonStyle(this)
                recycle()

                setOnFocusChangeListener { button, hasFocus ->
                    focusListener?.onFocusChange(button, hasFocus)
                    if (hasFocus) {
                        setButtonStyle(focusButtonStyle)
                    } else {
                        setButtonStyle(defStyle)
                    }
                    focusAnimate(hasFocus)
                }

                // The listener fires only on a focus change, so a view that is already focused
                // gets the focus style here.
                if (isFocused) {
                    setButtonStyle(focusButtonStyle)
                }
            }
        }
    }

    /**
     * Each dimension is cut to an Int before display scaling, so a paddingH of 32.7 is scaled as
     * 32.
     */
    protected open fun setButtonStyle(buttonStyle: ButtonStyle) {
        setTextColor(buttonStyle.textColor)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AutoAdaptation.getDisplayHeightValue(buttonStyle.textSize.toInt()).toFloat()
        )
        typeface = buttonStyle.typeFace
        gravity = Gravity.CENTER

        // An existing GradientDrawable is changed in place. Any other background, or a null one,
        // is replaced by a new GradientDrawable.
        background.let {
            if (it is GradientDrawable) {
                it.setColor(buttonStyle.bgColor)
                it.cornerRadius =
                    AutoAdaptation.getDisplayHeightValue(buttonStyle.corner.toInt()).toFloat()
            } else {
                val drawable = GradientDrawable()
                drawable.setColor(buttonStyle.bgColor)
                drawable.cornerRadius =
                    AutoAdaptation.getDisplayHeightValue(buttonStyle.corner.toInt()).toFloat()
                background = drawable
            }
        }

        setPadding(
            AutoAdaptation.getDisplayHeightValue(buttonStyle.paddingH.toInt()),
            AutoAdaptation.getDisplayHeightValue(buttonStyle.paddingV.toInt()),
            AutoAdaptation.getDisplayHeightValue(buttonStyle.paddingH.toInt()),
            AutoAdaptation.getDisplayHeightValue(buttonStyle.paddingV.toInt())
        )

        includeFontPadding = false
    }

    /**
     * The shadow is drawn before super.draw so it sits under the button's background and text.
     */
    override fun draw(canvas: Canvas) {
        if (isFocused) {
            drawDrawable(canvas, resources.getDrawable(R.drawable.container_shadow_2))
        } else {
            drawDrawable(canvas, resources.getDrawable(R.drawable.container_shadow_1))
        }
        super.draw(canvas)
    }

    private fun focusAnimate(hasFocused: Boolean) {
        if (hasFocused) {
            animate().scaleX(1.08f).scaleY(1.08f)
                .setDuration(250).setInterpolator(DecelerateInterpolator()).start()
        } else {
            animate().scaleX(1f).scaleY(1f)
                .setDuration(250).setInterpolator(DecelerateInterpolator()).start()

        }
    }

    /**
     * The bounds are pushed outward by the drawable's own padding so the shadow spills past the
     * view. With padding 10 on each side, a 200x80 view gets bounds from (-10,-10) to (210,90).
     */
    protected open fun drawDrawable(canvas: Canvas, drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        val mRect = Rect(0, 0, 0, 0)
        drawable.getPadding(mRect)
        drawable.setBounds(
            -mRect.left,
            -mRect.top,
            width + mRect.right,
            height + mRect.bottom
        )
        drawable.draw(canvas)
    }

    /**
     * Unknown type strings fall back to the medium focused style. "error" maps to a large error
     * style, not a focused one.
     */
    private fun getFocusStyleAr(typeButton: String): TypedArray {
        val styleId = when (typeButton) {
            BUTTON_TYPE_LARGE -> R.style.btn_commonly_large_focused
            BUTTON_TYPE_MEDIUM -> R.style.btn_commonly_medium_focused
            BUTTON_TYPE_SMALL -> R.style.btn_commonly_small_focused
            BUTTON_TYPE_ERROR -> R.style.btn_commonly_large_error
            else -> R.style.btn_commonly_medium_focused
        }
        return SkinEngine.getStyleTypedArray(styleId, R.styleable.BaseSkinButtonBuilder)
    }

}

/**
 * These values are compared against the button_type attribute string in getFocusStyleAr.
 */
val BUTTON_TYPE_LARGE = "large"

val BUTTON_TYPE_MEDIUM = "medium"

val BUTTON_TYPE_SMALL = "small"

val BUTTON_TYPE_ERROR = "error"
