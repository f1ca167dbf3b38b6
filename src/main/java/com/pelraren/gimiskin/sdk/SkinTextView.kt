/*
 * Text view that takes its size, colour and font from a style resolved through SkinEngine, then
 * adapts size, margins and padding with AutoAdaptation on its first attach. In the constructor the
 * style found in the XML attributes is applied first and the defStyleAttr style after it, so the
 * latter wins for any value both set; with neither, the cached font named by R.string.medium is
 * used. Both setStyle overloads read the same three attributes and recycle their TypedArray, so
 * the array must not be used afterwards.
 */
package com.pelraren.gimiskin.sdk

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.pelraren.autoutils.AutoAdaptation

open class SkinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var afterAuto: Boolean = false

    init {
        if (attrs != null) {
            if (attrs.styleAttribute != 0) {
                setStyle(SkinEngine.getStyleTypedArray(attrs.styleAttribute, R.styleable.SkinTextView))
            } else {
                // When styleAttribute is 0 the raw attribute list is scanned for a style entry; a
                // later match overwrites an earlier one.
                var id = 0
                for (i in 0 until attrs.attributeCount) {
                    if (attrs.getAttributeName(i) == "style") {
                        // value has the form "@<resource id>"
                        id = attrs.getAttributeValue(i).substring(1).toInt()
                    }
                }
                if (id != 0) setStyle(SkinEngine.getStyleTypedArray(id, R.styleable.SkinTextView))
            }
        }

        if (defStyleAttr != 0) {
            setStyle(SkinEngine.getStyleTypedArray(defStyleAttr, R.styleable.SkinTextView))
        }

        if (attrs == null && defStyleAttr == 0) {
            typeface = SkinTypefaceCache.getCacheTypeface(resources.getString(R.string.medium))
        }
        setTag(R.id.autoed, true)
        includeFontPadding = false
    }

    override fun onAttachedToWindow() {
        // afterAuto limits adaptation to the first attach, so a view detached and attached again
        // is not scaled twice.
        if (!afterAuto) {
            afterAuto = true
            // A width above 0 is a fixed pixel width; MATCH_PARENT and WRAP_CONTENT are negative
            // and skip autoSize.
            if (layoutParams.width > 0) {
                AutoAdaptation.autoSize(this)
            }
            AutoAdaptation.autoMargin(this)
            AutoAdaptation.autoPadding(this)
        }

        super.onAttachedToWindow()
    }

    fun setTextWeight(fontUrl: String) {
        typeface = SkinTypefaceCache.getCacheTypeface(fontUrl)
    }

    fun setStyle(styleId: Int) {
        val array = context.obtainStyledAttributes(styleId, R.styleable.SkinTextView)

        var fontUrl = array.getString(R.styleable.SkinTextView_gimi_font_weight)
        var textColor = array.getColor(R.styleable.SkinTextView_android_textColor, 0)
        // A missing size or colour leaves the current one. The size is cut to an int before
        // scaling, so 15.6px becomes 15.
        var textSize = array.getDimension(R.styleable.SkinTextView_android_textSize, 0F)

        if (array.hasValue(R.styleable.SkinTextView_android_textSize)) setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoAdaptation.getDisplayHeightValue(textSize.toInt()).toFloat())
        if (array.hasValue(R.styleable.SkinTextView_android_textColor)) setTextColor(textColor)
        fontUrl?.apply {
            typeface = SkinTypefaceCache.getCacheTypeface(this)
        }

        array.recycle()
    }

    /**
     * A null array is ignored; any other array is recycled here, so the caller hands over
     * ownership.
     */
    fun setStyle(ar: TypedArray?) {
        if (ar == null) {
            return
        }

        var fontUrl = ar.getString(R.styleable.SkinTextView_gimi_font_weight)
        var textColor = ar.getColor(R.styleable.SkinTextView_android_textColor, 0)
        var textSize = ar.getDimension(R.styleable.SkinTextView_android_textSize, 0F)

        if (ar.hasValue(R.styleable.SkinTextView_android_textSize)) setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoAdaptation.getDisplayHeightValue(textSize.toInt()).toFloat())
        if (ar.hasValue(R.styleable.SkinTextView_android_textColor)) setTextColor(textColor)
        fontUrl?.apply {
            typeface = SkinTypefaceCache.getCacheTypeface(this)
        }

        ar.recycle()
    }
}
