/*
 * Binds a screensaver entry to the shared fragment lifecycle: on view creation it builds the
 * subclass's presenter, gives it the entry, and returns the presenter's view as the fragment's
 * root.
 */
package com.pelraren.atmosphere.special.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.play.ImlPlayerView
import com.pelraren.atmosphere.special.base.play.ImlVideoPresenter
import com.pelraren.common.common.KLog

abstract class BaseSpecialFragment(val bean: AtmosphereListBean.ScreensaversBean) :
    ImlSpecialFragment<ImlPlayerView<AtmosphereListBean.ScreensaversBean>, AtmosphereListBean.ScreensaversBean>() {
    companion object {
        private const val TAG = "SP_TAGBaseSpecialFragment"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        KLog.d(TAG, "onCreateView: ")
        // With no attached context the block is skipped and null is returned, so no presenter
        // exists and the parent's onResume plays nothing.
        return context?.let {
            // Assigned before use so that the parent's onResume and onKeyEvent can reach playback
            // later.
            videoPresenter = createVideoPresenter()
            videoPresenter?.setPlaySource(bean)
            videoPresenter!!.videoView
        }
    }
}
