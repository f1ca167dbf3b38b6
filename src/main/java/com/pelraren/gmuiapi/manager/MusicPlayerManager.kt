/*
 * Exposes a singleton wrapper around the gmpf MusicPlayerManager that forwards auto-play, mode and
 * priority getters and setters, status sync and listener registration. Each of these operations
 * has two overloads. One runs the delegate call through catchWithListener together with an
 * IErrorCallBack, and the other runs it through simpleCatch with no callback. The delegate is
 * fetched lazily on first use, so callers need no setup step before any method.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmpf.listener.MusicPlayerListener
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object MusicPlayerManager {
    /**
     * Resolved through getInstance on the first access from any method here, then reused by every
     * later call; Kotlin's default lazy mode is synchronized, so concurrent first calls do not
     * race.
     */
    internal val musicPlayerManager: com.pelraren.gmpf.api.MusicPlayerManager by lazy {
        com.pelraren.gmpf.api.MusicPlayerManager.getInstance()
    }


    /**
     * Returns whatever catchWithListener yields for the delegate's value, and the result type is
     * nullable Boolean.
     */
    fun getMusicPlayerAutoPlay(errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({
            musicPlayerManager.getMusicPlayerAutoPlay()
        }, errorListener)
    }

    fun getMusicPlayerMode(errorListener: IErrorCallBack?): Byte? {
        return catchWithListener({
            musicPlayerManager.getMusicPlayerMode()
        }, errorListener)
    }

    fun getMusicPlayerPriority(errorListener: IErrorCallBack?): Byte? {
        return catchWithListener({
            musicPlayerManager.getMusicPlayerPriority()
        }, errorListener)
    }

    /**
     * A null autoPlay makes !! throw NullPointerException inside the block, so it reaches
     * catchWithListener as a failure of the call rather than before it. The Byte? setters below
     * work the same way.
     */
    fun setMusicPlayerAutoPlay(autoPlay: Boolean?, errorListener: IErrorCallBack?) {
        catchWithListener({
            musicPlayerManager.setMusicPlayerAutoPlay(autoPlay!!)
        }, errorListener)
    }

    fun setMusicPlayerMode(mode: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({
            musicPlayerManager.setMusicPlayerMode(mode!!)
        }, errorListener)
    }

    fun setMusicPlayerPriority(priority: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({
            musicPlayerManager.setMusicPlayerPriority(priority!!)
        }, errorListener)
    }

    fun syncMusicPlayerStatus(status: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({
            musicPlayerManager.syncMusicPlayerStatus(status!!)
        }, errorListener)
    }

    /**
     * Unlike the other setters, listener is passed on without !!, so a null value goes straight to
     * the delegate.
     */
    fun setMusicPlayerListener(listener: MusicPlayerListener?, errorListener: IErrorCallBack?) {
        catchWithListener({
            musicPlayerManager.setMusicPlayerListener(listener)
        }, errorListener)
    }

    /**
     * This overload has no callback, so any failure is handled by simpleCatch alone.
     */
    fun getMusicPlayerAutoPlay(): Boolean? {
        return simpleCatch {
            musicPlayerManager.getMusicPlayerAutoPlay()
        }
    }

    fun getMusicPlayerMode(): Byte? {
        return simpleCatch {
            musicPlayerManager.getMusicPlayerMode()
        }
    }

    fun getMusicPlayerPriority(): Byte? {
        return simpleCatch {
            musicPlayerManager.getMusicPlayerPriority()
        }
    }

    fun setMusicPlayerAutoPlay(autoPlay: Boolean?) {
        simpleCatch {
            musicPlayerManager.setMusicPlayerAutoPlay(autoPlay!!)
        }
    }

    fun setMusicPlayerMode(mode: Byte?) {
        simpleCatch {
            musicPlayerManager.setMusicPlayerMode(mode!!)
        }
    }

    fun setMusicPlayerPriority(priority: Byte?) {
        simpleCatch {
            musicPlayerManager.setMusicPlayerPriority(priority!!)
        }
    }

    fun syncMusicPlayerStatus(status: Byte?) {
        simpleCatch {
            musicPlayerManager.syncMusicPlayerStatus(status!!)
        }
    }

    fun setMusicPlayerListener(listener: MusicPlayerListener?) {
        simpleCatch {
            musicPlayerManager.setMusicPlayerListener(listener)
        }
    }

    /**
     * Only this simpleCatch form exists; no overload takes an IErrorCallBack.
     */
    fun isBootSounderMode(): Boolean? {
        return simpleCatch {
            musicPlayerManager.isBootSounderMode()
        }
    }
}
