/*
 * A FrameLayout that stacks an ExoPlayer PlayerView, a text animation view and a mask, and plays
 * one progressive URL with the sound muted until the mask has faded out. playVideo checks the
 * source, creates the player through initPlayer if needed, stops what was playing, fades the mask
 * in and then prepares the new media. When the player reports READY, endMaskAnimation fades the
 * mask out, raises the volume as the fade starts and shows the description text when it ends.
 * Player events are turned into one shared PlayStateInfo that is pushed to PlayStateManger and the
 * listener. The player callbacks and the animator listeners share firstEnter, endAnimFinish and
 * the animator fields, and destroyPlayer resets them.
 */
package com.pelraren.atmosphere.special.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.manager.communication.PlayStateManger
import com.pelraren.atmosphere.receiver.listener.OnGetPlayStateListener
import com.pelraren.atmosphere.special.base.IPlayStateListener
import com.pelraren.atmosphere.special.base.IVideoPresenter
import com.pelraren.atmosphere.special.base.bean.CommonPlayInfo
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.media.MediaUtils
import com.pelraren.atmosphere.view.TextAnimView
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.DeviceUtils
import com.pelraren.common.common.KLog

/**
 * Implements OnGetPlayStateListener so PlayStateManger can ask for getPlayState; it is registered
 * when initPlayer creates a player and removed in destroyVideo.
 */
class VideoPlayer : FrameLayout, IVideoPresenter<PlayerView, CommonPlayInfo, IPlayStateListener>,
    OnGetPlayStateListener {
    private val TAG = "SP_TAG" + VideoPlayer::class.java.simpleName
    /**
     * Stays true from playVideo until the resume seek has been done or the fade-out has finished,
     * so later READY events do not seek again.
     */
    private var firstEnter = true
    override var videoView: PlayerView? = null
    override var source: CommonPlayInfo? = null
    override var listener: IPlayStateListener? = null//播放状态监听
    private var player: SimpleExoPlayer? = null
    private var viewPropertyAnimator: ViewPropertyAnimator? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Whichever layout is chosen must contain playerView, because the player and videoView are
        // looked up by that id.
        val layoutId = if (DeviceUtils.isAndroid0()) {
            R.layout.view_exoplayer
        } else {
            R.layout.view_exoplayer_texture
        }
        LayoutInflater.from(context).inflate(layoutId, this)
        // FrameLayout draws later children on top, so the text view and the mask sit above the
        // video.
        LayoutInflater.from(context).inflate(R.layout.view_text_anim, this)
        LayoutInflater.from(context).inflate(R.layout.view_mask, this)
        videoView = findViewById(R.id.playerView)
        AutoUtils.auto(this)
    }

    private var animatorEndMast: ViewPropertyAnimator? = null
    override fun initPlayer() {
        KLog.d(TAG, "initPlayer mExoPlayer: $player")
        // The player is built only once; later calls skip this block and only reapply the repeat
        // mode below.
        if (player == null) {
            PlayStateManger.addGetPlayStateListener(this)
            val adaptiveTrackSelection = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(adaptiveTrackSelection)
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
            player?.volume = 0f;
            player?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, playbackState: Int
                ) {
                    KLog.d(TAG, "onPlayerStateChanged: playbackState: $playbackState,playWhenReady: $playWhenReady  source!!.lastPlayPosition:${source?.lastPlayPosition}")
                    // Resume from the last saved position once the player is ready
                    if (firstEnter && source != null && source!!.lastPlayPosition > 0 && playbackState == Player.STATE_READY && playWhenReady) {
                        // Cleared before seeking, because the seek buffers and then reports READY
                        // again, which would otherwise seek again.
                        firstEnter = false
                        player?.seekTo(source!!.lastPlayPosition)
                    }
                    dealPlayState(playbackState, playWhenReady)
                    // This runs on every READY event, and endMaskAnimation returns early while a
                    // fade-out is already under way.
                    if (playbackState == Player.STATE_READY) {
                        endMaskAnimation()
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    KLog.e(TAG, "onPlayerError: $error")
                    listener?.onPlayerError(error, "")
                    // Errors are published as raw state 4 instead of going through
                    // MediaUtils.getPlayState.
                    playStateInfo.playState = 4
                    PlayStateManger.updatePlayState(playStateInfo)
                }

                override fun onPositionDiscontinuity(reason: Int) {
                    super.onPositionDiscontinuity(reason)
                    KLog.d(TAG, "onPositionDiscontinuity: $reason")
                    // With REPEAT_MODE_ONE the player loops and never ends, so each discontinuity
                    // is reported as state 3. The reason is not checked, so a seek also counts.
                    // The length is in seconds: a duration of 12500 ms gives 12.
                    if (player?.repeatMode == Player.REPEAT_MODE_ONE) {
                        PlayStateManger.updatePlayState(playStateInfo.also {
                            it.playState = 3
                            player?.duration?.let { duration ->
                                it.reportLastVideoLength = duration / 1000
                            }
                        })
                        listener?.onPlayerStateChanged(3, true)
                    }
                }

            })
            KLog.d(TAG, "setPlaySource  repeatMode player:${player}   source!!.repeatMode：${source!!.repeatMode}")
            findViewById<PlayerView>(R.id.playerView).player = player
            findViewById<PlayerView>(R.id.playerView).resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
        // Runs on every call, so the repeat mode of a newly set source also reaches a player that
        // already exists.
        if (source != null) {
            val repeatMode = source!!.repeatMode
            player?.repeatMode = repeatMode
        }
    }

    override fun getPlayState(): PlayStateInfo? {
        // Read from the live player, so the result reflects a null player after destroyPlayer.
        return AtmosphereUtils.getPlayStateInfo(player)
    }

    /**
     * The same playStateInfo object is changed and sent again each time; only playState is set
     * here.
     */
    private fun dealPlayState(playbackState: Int, playWhenReady: Boolean) {
        val transformPlayState = MediaUtils.getPlayState(playbackState)
        listener?.onPlayerStateChanged(transformPlayState, playWhenReady)
        playStateInfo.playState = transformPlayState
        PlayStateManger.updatePlayState(playStateInfo)
    }

    override fun setPlaySource(playSource: CommonPlayInfo?) {
        KLog.d(TAG, "setPlaySource  playSource:  $playSource")
        this.source = playSource
    }

    private val playStateInfo: PlayStateInfo by lazy {
        PlayStateInfo()
    }

    /**
     * Builds a progressive source from a single URL; no adaptive manifest is involved.
     */
    private fun buildVideoSource(url: String): ProgressiveMediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, "com.pelraren.atmosphere.App")
        )
        val extractorsFactory = DefaultExtractorsFactory()
        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(Uri.parse(url))
    }

    private fun checkSourceIsInvalid(): Boolean {
        // A null source, a null url or an empty url makes playVideo return without doing anything.
        return source?.url.isNullOrEmpty()
    }

    override fun playVideo() {
        KLog.d(TAG, "playVideo ")
        if (checkSourceIsInvalid()) {
            return
        }
        // Order matters: initPlayer makes sure a player exists, stopVideo drops the old media, the
        // mask covers the old frame, and playWhenReady is set before prepare so playback starts as
        // soon as the player is READY.
        firstEnter = true
        runningAnimation = true
        KLog.d(TAG, "playVideo start")
        // Mutes a player that already exists; a new one is muted inside initPlayer.
        player?.volume = 0f;
        initPlayer()
        stopVideo()
        startMaskAnimation()
        player?.playWhenReady = true
        player?.prepare(buildVideoSource(source!!.url!!))
    }

    override fun pauseVideo() {
        KLog.d(TAG, "pauseVideo")
        // runCatching swallows any exception thrown by the player here.
        runCatching {
            player?.playWhenReady = false
        }
    }

    override fun restartVideo() {
        runCatching {
            KLog.d(TAG, "restartVideo")
            player?.playWhenReady = true
        }
    }

    override fun stopVideo() {
        KLog.d(TAG, "stopVideo")
        runCatching {
            videoView?.onPause()
            player?.stop()
        }
    }

    /**
     * Unlike destroyVideo, this keeps the view and the PlayStateManger registration.
     */
    override fun stopAndDestroyPlayer() {
        runCatching {
            videoView?.onPause()
            destroyPlayer()
        }
    }

    override fun destroyVideo() {
        KLog.d(TAG, " ===== destroyVideo")
        runCatching {
            PlayStateManger.removeGetPlayStateListener(this)
            destroyPlayer()
            videoView?.onPause()
            videoView?.removeAllViews()
            videoView = null
        }
    }

    /**
     * The listeners are cleared before cancel so that the fade-out's onAnimationEnd does not show
     * text or change flags. endAnimFinish is then reset by hand because that callback will not
     * run.
     */
    private fun destroyPlayer() {
        player?.let {
            it.stop()
            it.release()
            player = null
        }
        viewPropertyAnimator?.setListener(null)
        viewPropertyAnimator?.cancel()
        viewPropertyAnimator = null
        animatorEndMast?.setListener(null)
        animatorEndMast?.cancel()
        animatorEndMast = null
        endAnimFinish = true
    }

    private fun startMaskAnimation() {
        KLog.d(TAG, "startMaskAnimation ")
        findViewById<TextAnimView>(R.id.textAnimView)?.hideTextAnim()
        // View.animate() returns the view's single ViewPropertyAnimator, so this cancel also stops
        // a pending fade-out. The start delay of 0 overrides the 250 ms that endMaskAnimation left
        // on the same animator.
        viewPropertyAnimator?.cancel()
        viewPropertyAnimator = findViewById<View>(R.id.videoMask).animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(0)

    }

    private var runningAnimation = false

    override fun onKeyEvent(keyEvent: KeyEvent) {
    }

    /**
     * True while no fade-out is running. It is set false only when the fade actually starts, after
     * its delay, and set true again when it ends or in destroyPlayer.
     */
    private var endAnimFinish = true

    /**
     * Example: READY at t=0 fades the mask from its current alpha to 0 between 250 ms and 850 ms.
     * The volume is raised at 250 ms and the text appears at 850 ms.
     */
    private fun endMaskAnimation() {
        if (!endAnimFinish) return
        animatorEndMast?.cancel()
        KLog.d(TAG, "endMaskAnimation ")
        animatorEndMast = findViewById<View>(R.id.videoMask)!!.animate()
            .alpha(0f)
            .setDuration(600)
            .setStartDelay(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    KLog.d(TAG, "endMaskAnimation onAnimationStart  source?.volume:${source?.volume}")
                    endAnimFinish = false
                    // The volume comes from AtmosphereUtils.getVolume(), not from the
                    // source.volume that is logged above.
                    player?.volume = AtmosphereUtils.getVolume()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    KLog.d(TAG, "endMaskAnimation onAnimationEnd")
                    runningAnimation = false
                    endAnimFinish = true
                    firstEnter = false
                    // Clears the listener on the shared animator so that the next fade-in does not
                    // run these callbacks again.
                    animatorEndMast?.setListener(null)
                    animatorEndMast?.cancel()
                    animatorEndMast = null
                    findViewById<TextAnimView>(R.id.textAnimView)?.showTextAnim(source?.des)
                }
            })
    }
}
