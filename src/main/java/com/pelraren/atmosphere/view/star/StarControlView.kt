/*
 * Adds ShootingStar children to this FrameLayout on request, each stretched to fill it and handed
 * this layout as its parent group.
 */
package com.pelraren.atmosphere.view.star

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

class StarControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG: String = "StarControlView"
    }


    fun addShootingStar() {
        Log.d(TAG, "addShootingStar")
        val shootingStar = ShootingStar(context)
        // The star gets this layout before addView, so it already knows its parent once attached.
        shootingStar.setParentGroup(this)
        addView(shootingStar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }


}
