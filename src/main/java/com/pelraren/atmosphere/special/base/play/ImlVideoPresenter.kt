/*
 * Presenter base that forwards playback control, source setting and key events to its player view.
 * Each call except restartVideo and onKeyEvent logs first. A null videoView turns the call into a
 * no-op, and initPlayer only logs. source and listener are stored properties from the presenter
 * interface. setPlaySource hands its value to the view without writing source.
 */
package com.pelraren.atmosphere.special.base.play

import android.content.Context
import android.view.KeyEvent
import com.pelraren.atmosphere.special.base.IPlayStateListener
import com.pelraren.atmosphere.special.base.IVideoPresenter
import com.pelraren.common.common.KLog

/**
 * context is a public property, so subclasses and callers can read it.
 */
abstract class ImlVideoPresenter<VIEW : ImlPlayerView<SOURCE>, SOURCE>(
    val context: Context
) :
    IVideoPresenter<VIEW, SOURCE, IPlayStateListener> {

    companion object {
        private const val TAG = "SP_TAGBaseVideoPresenter"
    }

    override var source: SOURCE? = null
    override var listener: IPlayStateListener? = null


    override fun setPlaySource(playSource: SOURCE?) {
        KLog.d(TAG, " setPlaySource ")
        videoView?.setPlaySource(playSource)
    }


    override fun initPlayer() {
        KLog.d(TAG, " initPlayer ")
    }

    override fun playVideo() {
        KLog.d(TAG, " playVideo ")
        videoView?.playVideo()
    }

    override fun pauseVideo() {
        KLog.d(TAG, " pauseVideo ")
        videoView?.pauseVideo()
    }

    override fun stopVideo() {
        KLog.d(TAG, " stopVideo ")
        videoView?.stopVideo()
    }

    override fun destroyVideo() {
        KLog.d(TAG, " destroyVideo ")
        videoView?.destroyVideo()
    }

    override fun stopAndDestroyPlayer() {
        KLog.d(TAG, " stopAndDestroyPlayer ")
        videoView?.stopAndDestroyPlayer()
    }

    override fun restartVideo() {
        videoView?.restartVideo()
    }

    override fun onKeyEvent(keyEvent: KeyEvent) {
        videoView?.onKeyEvent(keyEvent)
    }

}
