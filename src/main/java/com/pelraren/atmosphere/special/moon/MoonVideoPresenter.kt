/*
 * Gives BaseVideoPresenter a MoonView, created with the same context, as its player view.
 */
package com.pelraren.atmosphere.special.moon

import android.content.Context

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.play.BaseVideoPresenter
import com.pelraren.atmosphere.special.base.play.ImlPlayerView

class MoonVideoPresenter(context: Context) : BaseVideoPresenter(context) {

    override var videoView: ImlPlayerView<AtmosphereListBean.ScreensaversBean>? = MoonView(context)


}
