/*
 * Presenter that supplies a UniverseView, made with the presenter's own context, as the player
 * view it exposes through videoView.
 */
package com.pelraren.atmosphere.special.universe

import android.content.Context

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.play.BaseVideoPresenter
import com.pelraren.atmosphere.special.base.play.ImlPlayerView

class UniversePresenter(context: Context) : BaseVideoPresenter(context) {
    override var videoView: ImlPlayerView<AtmosphereListBean.ScreensaversBean>? = UniverseView(context)
}
