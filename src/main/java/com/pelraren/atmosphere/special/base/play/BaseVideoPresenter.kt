/*
 * Presenter base with its view and source types fixed to screensaver entries.
 */
package com.pelraren.atmosphere.special.base.play

import android.content.Context
import com.pelraren.atmosphere.model.AtmosphereListBean

abstract class BaseVideoPresenter(
    context: Context
) :
    ImlVideoPresenter<ImlPlayerView<AtmosphereListBean.ScreensaversBean>, AtmosphereListBean.ScreensaversBean>(
        context
    ) {

}
