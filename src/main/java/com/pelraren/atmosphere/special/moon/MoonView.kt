/*
 * Drives a screensaver that has no video of its own: a looping sound read from a local path, plus
 * a full-size mask view. playVideo stops any current sound and rebuilds the player if destroyVideo
 * dropped it. It then attaches a one-shot state listener, fades the mask in and starts the sound,
 * and the listener fades the mask out once playback is ready. bgSoundUrl keeps the path so a
 * rebuilt player gets it again, and destroyVideo clears both the player and the mask, which
 * playVideo re-inflates when needed.
 */
package com.pelraren.atmosphere.special.moon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.base.IPlayStateListener
import com.pelraren.atmosphere.special.base.IVideoPresenter
import com.pelraren.atmosphere.special.base.STATE_READY_MEDIA_PLAY
import com.pelraren.atmosphere.special.base.bean.CommonPlayInfo
import com.pelraren.atmosphere.special.base.play.BasePlayerView
import com.pelraren.atmosphere.special.media.SoundPlayer
import com.pelraren.atmosphere.util.toast
import com.pelraren.common.common.KLog

/**
 * Plays only looping background sound through a SoundPlayer. The videoMask view fades in before
 * playback starts and fades out on the first ready state.
 */
class MoonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    private var soundBgPlayer: IVideoPresenter<SimpleExoPlayer, CommonPlayInfo, IPlayStateListener>? = null
    /**
     * Last non-empty localPath passed to setPlaySource; kept so initPlayer can give it to a new
     * player after destroyVideo.
     */
    private var bgSoundUrl: String? = null
    private var viewPropertyAnimator: ViewPropertyAnimator? = null
    private var runningAnimation = false
    private var animatorEndMast: ViewPropertyAnimator? = null
    /**
     * True while no fade-out is running; it is set false when the fade-out starts and true again
     * when it ends, so endMaskAnimation ignores calls in between.
     */
    private var endAnimFinish = true
    private var firstEnter = true

    init {
        // At construction bgSoundUrl is still null, so this only creates the player; the source
        // arrives later through setPlaySource.
        initPlayer()
        LayoutInflater.from(context).inflate(R.layout.view_mask, this)
    }

    override fun initPlayer() {
        KLog.d(TAG, " initPlayer ")
        if (soundBgPlayer == null) {
            soundBgPlayer = SoundPlayer(context)
            // Matters only on a rebuild: after destroyVideo the stored path is applied to the new
            // player, so a path set earlier plays again without another setPlaySource call.
            if (!bgSoundUrl.isNullOrEmpty()) {
                soundBgPlayer?.setPlaySource(CommonPlayInfo().apply {
                    url = bgSoundUrl
                    repeatMode = Player.REPEAT_MODE_ONE
                })
            }
        }
    }

    override fun setPlaySource(playSource: AtmosphereListBean.ScreensaversBean?) {
        KLog.d(TAG, " setPlaySource playSource:$playSource")
        // A null source or an empty localPath leaves bgSoundUrl and the player's current source
        // unchanged.
        playSource?.let { source ->
            if (!source.localPath.isNullOrEmpty()) {
                bgSoundUrl = source.localPath
                soundBgPlayer?.setPlaySource(CommonPlayInfo().apply {
                    url = bgSoundUrl
                    repeatMode = Player.REPEAT_MODE_ONE
                })
            }
        }
    }

    override fun playVideo() {
        KLog.d(TAG, " initPlayer   bgSoundUrl:$bgSoundUrl")
        // Stopping first and then calling initPlayer means a repeated playVideo restarts from a
        // stopped player, and a destroyed player is recreated with the stored path.
        stopVideo()
        initPlayer()
        // With no path, nothing plays and the mask is not faded in.
        if (bgSoundUrl.isNullOrEmpty()) {
            return
        }
        // The listener is set before playback starts so the first ready state is not missed.
        soundBgPlayer?.listener = (object : IPlayStateListener {
            override fun onPlayerStateChanged(playbackState: Int, any: Any) {
                // Only the first ready state fades the mask. Removing the listener keeps later
                // ready states from calling endMaskAnimation again.
                if (playbackState == STATE_READY_MEDIA_PLAY) {
                    endMaskAnimation()
                    soundBgPlayer?.listener = null
                }
            }

            override fun onPlayerError(error: Exception, any: Any) {
                toast(R.string.play_error)
                KLog.d(TAG, " playVideo onPlayerError error:${error.message}")
                soundBgPlayer?.listener = null
            }
        })
        // destroyVideo removes all child views, so the mask has to be inflated again when it is
        // gone.
        if (findViewById<View>(R.id.videoMask) == null) {
            LayoutInflater.from(context).inflate(R.layout.view_mask, this)
        }
        startMaskAnimation()
        soundBgPlayer?.playVideo()
    }

    override fun pauseVideo() {
        KLog.d(TAG, " pauseVideo ")
        soundBgPlayer?.pauseVideo()
    }

    override fun restartVideo() {
        KLog.d(TAG, " restartVideo ")
        soundBgPlayer?.restartVideo()
    }

    override fun stopVideo() {
        KLog.d(TAG, " stopVideo ")
        soundBgPlayer?.stopVideo()
    }

    override fun stopAndDestroyPlayer() {
        KLog.d(TAG, " stopAndDestroyPlayer ")
        soundBgPlayer?.stopAndDestroyPlayer()
    }

    override fun destroyVideo() {
        KLog.d(TAG, " destroyVideo ")
        soundBgPlayer?.destroyVideo()
        soundBgPlayer = null
        removeAllViews()
    }

    private fun startMaskAnimation() {
        KLog.d(TAG, "startMaskAnimation ")
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator?.cancel()
        }
        // Fades the mask to opaque over 3 ms, after cancelling any earlier fade-in held in this
        // field.
        viewPropertyAnimator = findViewById<View>(R.id.videoMask).animate().alpha(1f).setDuration(3)
    }

    private fun endMaskAnimation() {
        if (!endAnimFinish) return
        if (animatorEndMast != null) {
            animatorEndMast?.cancel()
        }
        KLog.d(TAG, "endMaskAnimation ")

        // A 600 ms fade to transparent, started only from the ready-state listener in playVideo.
        animatorEndMast = findViewById<View>(R.id.videoMask).animate().alpha(0f).setDuration(600)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        KLog.d(TAG, "endMaskAnimation onAnimationStart ")
                        endAnimFinish = false
                    }

                    // Restores endAnimFinish, then detaches the listener and drops the reference
                    // so the next call builds a fresh animator.
                    override fun onAnimationEnd(animation: Animator) {
                        KLog.d(TAG, "endMaskAnimation onAnimationEnd")
                        runningAnimation = false
                        endAnimFinish = true
                        firstEnter = false
                        animatorEndMast?.setListener(null)
                        animatorEndMast?.cancel()
                        animatorEndMast = null
                    }
                })
    }

    companion object {
        private const val TAG = "SP_TAGMoonView"
    }
}
