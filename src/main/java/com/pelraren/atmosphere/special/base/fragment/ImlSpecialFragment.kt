/*
 * Generic fragment base that owns one optional presenter and routes lifecycle and host commands to
 * it. A subclass supplies the presenter through createVideoPresenter. Resume starts playback.
 * Pause tears down the view's playback but keeps the presenter. Destroy, clear and
 * removeSpecialScenario release it through destroyVideo.
 */
package com.pelraren.atmosphere.special.base.fragment

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.pelraren.atmosphere.special.base.play.ImlPlayerView
import com.pelraren.atmosphere.special.base.play.ImlVideoPresenter
import com.pelraren.common.common.KLog

abstract class ImlSpecialFragment<VIEW : ImlPlayerView<SOURCE>, SOURCE : Any> : Fragment(),
    IFragmentControl {
    companion object {
        private const val TAG = "SP_TAGImlSpecialFragment"
    }

    /**
     * Null before a subclass assigns it and after destroyVideo; every use is a safe call, so calls
     * made then do nothing.
     */
    open var videoPresenter: ImlVideoPresenter<VIEW, SOURCE>? = null

    override fun onKeyEvent(keyEvent: KeyEvent) {
        KLog.d(TAG, "onKeyEvent: ")
        videoPresenter?.onKeyEvent(keyEvent)
    }

    override fun clear() {
        KLog.d(TAG, "clear: ")
        destroyVideo()
    }

    override fun removeSpecialScenario() {
        KLog.d(TAG, "removeSpecialScenario: ")
        destroyVideo()
    }

    override fun onResume() {
        super.onResume()
        KLog.d(TAG, "onResume: ")
        videoPresenter?.playVideo()
    }

    override fun onPause() {
        super.onPause()
        KLog.d(TAG, "onPause: ")
        // The reference is kept here, unlike in destroyVideo, so a later onResume can call
        // playVideo on the same presenter.
        videoPresenter?.destroyVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.d(TAG, "onDestroy: ")
        destroyVideo()
    }

    open fun destroyVideo() {
        KLog.d(TAG, "destroyVideo: ")
        videoPresenter?.destroyVideo()
        videoPresenter = null
    }

    abstract fun createVideoPresenter(): ImlVideoPresenter<VIEW, SOURCE>?

}
