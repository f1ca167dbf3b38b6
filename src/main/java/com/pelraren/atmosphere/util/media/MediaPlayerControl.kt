/*
 * Wraps a single, lazily created MediaPlayer that loops whatever it plays. play resets the player,
 * sets a file path or content URI and prepares it synchronously; onPrepared then starts it, so
 * calling play alone starts the sound. resume and pause act only when isPlaying says a change is
 * needed. stop releases the player, so it must be the last call made on this object.
 */
package com.pelraren.atmosphere.util.media

import android.media.MediaPlayer
import android.net.Uri

import com.pelraren.atmosphere.App

class MediaPlayerControl : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private val mMediaPlayer by lazy {
        MediaPlayer().apply {
            setOnPreparedListener(this@MediaPlayerControl)
            setOnCompletionListener(this@MediaPlayerControl)
            //需要循环播放
            isLooping = true
        }
    }

    /**
     * A null or blank path is ignored, and any current playback keeps running.
     */
    fun play(path: String?) {
        if (path == null || path.isBlank()) {
            return
        }
        // Exceptions from setDataSource or prepare are printed and swallowed, which leaves the
        // player reset with no source.
        try {
            mMediaPlayer.reset()
            mMediaPlayer.setDataSource(path)
            mMediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play(uri: Uri?) {
        if (uri == null) {
            return
        }
        try {
            mMediaPlayer.reset()
            // The URI is resolved through the application instance's context.
            mMediaPlayer.setDataSource(App.instance, uri)
            mMediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resume() {
        try {
            if (!mMediaPlayer.isPlaying) {
                mMediaPlayer.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        try {
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop() {
        try {
            mMediaPlayer.pause()
            mMediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release runs even when pause or stop throws.
            mMediaPlayer.release()
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        mMediaPlayer.start()
    }

    companion object {
        private const val TAG = "MediaPlayerControl"
    }
}
