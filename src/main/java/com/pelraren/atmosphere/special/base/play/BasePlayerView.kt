/*
 * Concrete player view fixed to screensaver entries; it adds nothing and inherits the no-op
 * controls.
 */
package com.pelraren.atmosphere.special.base.play

import android.content.Context
import android.util.AttributeSet
import com.pelraren.atmosphere.model.AtmosphereListBean

open class BasePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImlPlayerView<AtmosphereListBean.ScreensaversBean>(context, attrs, defStyleAttr) {

}
