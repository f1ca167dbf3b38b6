/*
 * Plays audio through a single ExoPlayer SimpleExoPlayer held in videoView, driven by a
 * CommonPlayInfo source. A caller sets the source with setPlaySource and then calls playVideo,
 * which creates the player on first use, stops what is playing, applies the source's volume and
 * repeat mode, and prepares a progressive media source built from the source URL. Player state
 * changes are mapped through MediaUtils.getPlayState and passed to the listener, and errors go to
 * the listener too. The pause, restart and stop methods all act on that same player, and
 * destroyVideo releases it and clears videoView so the next playVideo builds a new one.
 */
package com.pelraren.atmosphere.special.media

import android.content.Context
import android.net.Uri
import android.view.KeyEvent

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pelraren.atmosphere.special.base.IPlayStateListener
import com.pelraren.atmosphere.special.base.IVideoPresenter
import com.pelraren.atmosphere.special.base.bean.CommonPlayInfo
import com.pelraren.atmosphere.util.media.MediaUtils
import com.pelraren.common.common.KLog

class SoundPlayer(val context: Context) :
    IVideoPresenter<SimpleExoPlayer, CommonPlayInfo, IPlayStateListener> {
    companion object {
        private const val TAG = "SP_TAGSoundPlayer"
    }


    override var source: CommonPlayInfo? = null
    override var videoView: SimpleExoPlayer? = null
    override var listener: IPlayStateListener? = null

    /**
     * The event listener is attached only when the player is created, so repeated calls never
     * stack listeners. The repeat mode is applied on every call, so a source set later still takes
     * effect.
     */
    override fun initPlayer() {
        KLog.d(TAG,"initPlayer videoView: $videoView")
        //初始化播放器，自动选择合适的解码器
        if (videoView == null) {
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(trackSelectionFactory)
            videoView = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
            videoView?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    KLog.d(
                        TAG,
                        "onPlayerStateChanged: playbackState: $playbackState,playWhenReady: $playWhenReady"
                    )
                    dealPlayState(playbackState, playWhenReady)
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    KLog.e(TAG, "onPlayerError: $error")
                    listener?.onPlayerError(error,"")
                }
            })
        }
        source?.repeatMode?.let { repeatMode ->
            videoView?.repeatMode = repeatMode
        }
    }

    private fun dealPlayState(playbackState: Int, playWhenReady: Boolean) {
        listener?.onPlayerStateChanged(
            MediaUtils.getPlayState(playbackState),
            playWhenReady
        )

    }


    override fun setPlaySource(playSource: CommonPlayInfo?) {
        KLog.d(TAG, "setPlaySource  playSource:  $playSource")
        source = playSource
    }

    override fun playVideo() {
        KLog.d(TAG,"playVideo ")
        // When the URL is null or empty this returns before initPlayer, so no player is created
        // and any current playback keeps going.
        if (checkSourceIsInvalid()) return
        KLog.d(TAG,"playVideo start source?.volume:${source}?.volume")
        initPlayer()
        // 播放前先初始化
        stopVideo()

        if (source == null) {
            videoView?.volume = 1.0f
        } else {
            videoView?.volume = source!!.volume
        }

        // Setting playWhenReady before prepare makes playback start as soon as the player is
        // ready, with no separate start call.
        videoView?.playWhenReady = true
        videoView?.prepare(buildVideoSource(source!!.url!!))
    }




    /**
     * A new data source factory and extractor set is built on each call. The extractor matching
     * the container format is picked from the default set when the player reads the stream.
     */
    private fun buildVideoSource(
        url: String
    ): ProgressiveMediaSource {
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, "com.pelraren.atmosphere.App")
        )
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(Uri.parse(url))
    }


    /**
     * Returns true when the source is null or its URL is null or empty.
     */
    private fun checkSourceIsInvalid(): Boolean {
        if (source?.url.isNullOrEmpty()) {
            return true
        }
        return false
    }

    override fun pauseVideo() {
        KLog.d(TAG,"pauseVideo")
        // runCatching swallows any exception the player call throws, so the caller never sees it.
        kotlin.runCatching {
            videoView?.playWhenReady = false
        }
    }

    override fun restartVideo() {
        kotlin.runCatching {
            videoView?.playWhenReady = true
        }
    }

    override fun stopVideo() {
        KLog.d(TAG,"stopVideo")
        kotlin.runCatching {
            videoView?.stop()
        }
    }

    /**
     * This only delegates to destroyVideo, so stopping and destroying are the same step here.
     */
    override fun stopAndDestroyPlayer() {
        destroyVideo()
    }

    override fun destroyVideo() {
        KLog.d(TAG,"destroyVideo")
        kotlin.runCatching {
            videoView?.apply {
                stop()
                release()
                // Inside apply this assigns the outer videoView property. A released player cannot
                // be reused, so clearing it makes initPlayer create a fresh instance.
                videoView = null
            }
        }
    }

    /**
     * Key events are ignored.
     */
    override fun onKeyEvent(keyEvent: KeyEvent) {
    }
}
