/*
 * Adds a skinnable icon to SkinButtonView: the icon and tint are kept as resource ids, looked up
 * through SkinEngine with the app resources as fallback, and looked up again in resetViewSkin so
 * they follow the active skin. Icons are sized to the text size and set as compound drawables with
 * the style's icon padding. Only the left icon is held in mDrawable, so tinting needs
 * setDrawableLeft or a reset first.
 */
package com.pelraren.gimiskin.sdk

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

class SkinIconButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinButtonView(context, attrs, defStyleAttr) {

    /**
     * Unset until setDrawableLeft or a reset with a stored id, which is why the tint code checks
     * isInitialized.
     */
    private lateinit var mDrawable: Drawable

    private var drawableId: Int? = null
    private var tintColorId: Int? = null

    fun setDrawableLeft(id: Int): SkinIconButtonView {
        drawableId = id
        mDrawable = SkinEngine.getDrawable(id) ?: resources.getDrawable(id)
        // Width and height are capped at the text size in pixels: textSize 42 with a 48x32 icon
        // gives bounds 0,0,42,32.
        mDrawable.setBounds(0, 0, Math.min(textSize.toInt(), mDrawable.intrinsicWidth), Math.min(textSize.toInt(), mDrawable.intrinsicHeight))
        compoundDrawablePadding = defStyle.iconPadding.toInt()
        setCompoundDrawables(mDrawable, null, null, null)
        return this
    }

    fun setDrawableRight(id: Int) : SkinIconButtonView{
        drawableId = id
        val drawable = SkinEngine.getDrawable(id) ?: resources.getDrawable(id)
        drawable.setBounds(0, 0, Math.min(textSize.toInt(), drawable.intrinsicWidth), Math.min(textSize.toInt(), drawable.intrinsicHeight))
        compoundDrawablePadding = defStyle.iconPadding.toInt()
        setCompoundDrawables(null, null, drawable, null)
        return this
    }

    fun setDrawableTintColor(id: Int): SkinIconButtonView {
        tintColorId = id
        // Without a left icon the id is only stored and applied on the next resetViewSkin.
        if (this::mDrawable.isInitialized) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setTint(SkinEngine.getColor(id))
            } else {
                mDrawable.setColorFilter(SkinEngine.getColor(id), PorterDuff.Mode.SRC_ATOP)
            }
        }
        return this
    }

    override fun resetViewSkin() {
        drawableId?.apply {
            mDrawable = SkinEngine.getDrawable(this) ?: resources.getDrawable(this)
            mDrawable.setBounds(0, 0, Math.min(textSize.toInt(), mDrawable.intrinsicWidth), Math.min(textSize.toInt(), mDrawable.intrinsicHeight))
            // The reload is a new Drawable, so it fills the left slot only when one is shown,
            // keeps the other slots, and is tinted again below.
            val current = compoundDrawables
            if (current[0] != null) {
                setCompoundDrawables(mDrawable, current[1], current[2], current[3])
            }
        }
        tintColorId?.apply {
            if (this@SkinIconButtonView::mDrawable.isInitialized) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mDrawable.setTint(SkinEngine.getColor(this))
                } else {
                    mDrawable.setColorFilter(SkinEngine.getColor(this), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }
}
