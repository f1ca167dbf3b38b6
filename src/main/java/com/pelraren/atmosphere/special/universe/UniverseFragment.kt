/*
 * Screensaver fragment whose presenter is a UniversePresenter built on the fragment's context;
 * when the fragment has no context, for example before it is attached, it returns null instead of
 * a presenter.
 */
package com.pelraren.atmosphere.special.universe

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.fragment.BaseSpecialFragment
import com.pelraren.atmosphere.special.base.play.ImlPlayerView
import com.pelraren.atmosphere.special.base.play.ImlVideoPresenter

class UniverseFragment(bean: AtmosphereListBean.ScreensaversBean) : BaseSpecialFragment(bean) {

    override fun createVideoPresenter(): ImlVideoPresenter<ImlPlayerView<AtmosphereListBean.ScreensaversBean>, AtmosphereListBean.ScreensaversBean>? {
        return context?.let { UniversePresenter(it) }
    }
}
