/*
 * Shows a looping screensaver video with a star overlay that reacts to the centre key. The
 * constructor creates the VideoPlayer and stacks it under a StarControlView, with both filling the
 * view. setPlaySource turns the bean into a looping source and keeps the bean, so playVideo can
 * rebuild the player, the views and the source after destroyVideo has dropped them.
 */
package com.pelraren.atmosphere.special.universe

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

import com.google.android.exoplayer2.Player
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.datareporter.AtmosDataReporter
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.IPlayStateListener
import com.pelraren.atmosphere.special.base.bean.CommonPlayInfo
import com.pelraren.atmosphere.special.base.play.BasePlayerView
import com.pelraren.atmosphere.special.media.VideoPlayer
import com.pelraren.atmosphere.util.toast
import com.pelraren.atmosphere.view.star.StarControlView
import com.pelraren.common.common.KLog
import com.pelraren.common.common.StringUtils

class UniverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    private var videoView: VideoPlayer? = null
    private var startControlView: StarControlView? = null
    private var bean: AtmosphereListBean.ScreensaversBean? = null
    private var videoUrl: String? = null
    /**
     * Raw-resource URL used when a source has no video; setPlaySource writes it into the bean's
     * localPath.
     */
    private val testVideoUrl = "rawresource:///${R.raw.universe}" // 测试视频url

    init {
        initPlayer()
        initView()
    }

    private fun initView() {
        KLog.d(TAG, " initView ")
        // The video is added before the star control view, so the stars are drawn above it.
        addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        startControlView = StarControlView(context)
        addView(startControlView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun initPlayer() {
        KLog.d(TAG, " initPlayer ")
        if (videoView == null) {
            videoView = VideoPlayer(context)
            // State changes are ignored; an error shows a toast once and then detaches the
            // listener, so later errors are not reported here.
            videoView?.listener = (object : IPlayStateListener {
                override fun onPlayerStateChanged(playbackState: Int, any: Any) {

                }

                override fun onPlayerError(error: Exception, any: Any) {
                    toast(R.string.play_error)
                    KLog.d(TAG, " playVideo onPlayerError error:${error.message}")
                    videoView?.listener = null
                }
            })
        }
    }

    override fun setPlaySource(playSource: AtmosphereListBean.ScreensaversBean?) {
        KLog.d(TAG, " setPlaySource playSource:$playSource")
        bean = playSource
        // Changes the caller's bean: a non-null source with an empty video gets localPath set to
        // testVideoUrl, and videoUrl is then filled from it.
        if (StringUtils.isEmpty(playSource?.video) && playSource != null) {
            playSource.localPath = testVideoUrl // 测试数据，没有视频url
        }
        playSource?.let {
            // A non-null source that has a video but an empty localPath leaves videoUrl and the
            // player's source unchanged.
            if (!playSource.localPath.isNullOrEmpty()) {
                videoUrl = playSource.localPath
                videoView?.setPlaySource(CommonPlayInfo().apply {
                    url = videoUrl
                    repeatMode = Player.REPEAT_MODE_ONE
                    des = playSource.desc
                })
            }
        }
    }

    override fun playVideo() {
        KLog.d(TAG, " playVideo videoUrl:$videoUrl ")
        stopVideo()
        // After destroyVideo both the player and the child views are gone; this block rebuilds
        // them and reapplies the saved bean, which makes the initPlayer call after it a no-op.
        if (videoView == null) {
            initPlayer()
            initView()
            setPlaySource(bean)
        }
        initPlayer()
        // Without a URL the player stays stopped and is not restarted.
        if (videoUrl.isNullOrEmpty()) {
            return
        }
        videoView?.playVideo()
    }

    override fun pauseVideo() {
        KLog.d(TAG, " pauseVideo ")
        videoView?.pauseVideo()
    }

    override fun restartVideo() {
        KLog.d(TAG, " restartVideo ")
        videoView?.restartVideo()
    }

    override fun stopVideo() {
        KLog.d(TAG, " stopVideo ")
        videoView?.stopVideo()
    }

    override fun stopAndDestroyPlayer() {
        KLog.d(TAG, " stopAndDestroyPlayer ")
        videoView?.stopAndDestroyPlayer()
    }

    override fun destroyVideo() {
        KLog.d(TAG, " destroyVideo ")
        videoView?.destroyVideo()
        videoView = null
        removeAllViews()
    }

    override fun onKeyEvent(keyEvent: KeyEvent) {
        KLog.d(TAG, " onKeyEvent ")
        // Acts only when the D-pad centre key is released: it adds a shooting star and reports a
        // meteor interaction with the bean's name and id, which are null if no source was set.
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                startControlView?.addShootingStar()
                AtmosDataReporter.videoScreensaverInteract(bean?.name,bean?.id,"meteor")
            }
        }
    }

    companion object {
        private const val TAG = "SP_TAGUniverseView"
    }
}
