/*
 * Playback contract covering player setup and teardown, video play, pause, stop and restart, key
 * events and a typed source.
 */
package com.pelraren.atmosphere.special.base

import android.view.KeyEvent

interface IPlayControl<SOURCE> {
    fun initPlayer()

    fun stopAndDestroyPlayer()

    fun playVideo()

    fun pauseVideo()

    fun stopVideo()

    fun destroyVideo()

    fun restartVideo()

    fun onKeyEvent(keyEvent: KeyEvent)

    fun setPlaySource(playSource: SOURCE?)
}
