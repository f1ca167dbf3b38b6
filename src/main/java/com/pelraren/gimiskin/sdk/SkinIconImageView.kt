/*
 * Image view whose tint follows skin changes: setTintColorRes registers a forever-observer on
 * SkinChangeReceiver.skinChangeLiveData that reads the colour from SkinEngine again on each
 * change, and onDetachedFromWindow removes it.
 */
package com.pelraren.gimiskin.sdk

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer

class SkinIconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private lateinit var mTintObserver: Observer<String>

    fun setTintColorRes(colorId: Int) {
        // Dropping the previous observer keeps one registration per view, so an older colour id
        // stops being applied.
        if (this::mTintObserver.isInitialized) {
            SkinChangeReceiver.skinChangeLiveData.removeObserver(mTintObserver)
        }
        mTintObserver = Observer {
            setTintColor(SkinEngine.getColor(colorId))
        }
        SkinChangeReceiver.skinChangeLiveData.observeForever(mTintObserver)
    }

    override fun onDetachedFromWindow() {
        if (this::mTintObserver.isInitialized) {
            SkinChangeReceiver.skinChangeLiveData.removeObserver(mTintObserver)
        }
        super.onDetachedFromWindow()
    }

    fun setTintColor(color: Int) {
        // A colour of -1 is skipped and leaves the current tint; a null drawable is skipped too.
        if (color != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable?.setTint(color)
            } else {
                drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
