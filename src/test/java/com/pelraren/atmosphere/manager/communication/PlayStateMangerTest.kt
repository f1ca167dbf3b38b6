/*
 * Exercises the two registries of PlayStateManger. updatePlayState pushes each state to the
 * play-state listeners, and onGetPlayStateListener asks the providers for the current state. It is
 * a plain JUnit test, and it removes the providers it added because the manager's registries
 * persist beyond the test.
 */
package com.pelraren.atmosphere.manager.communication

import com.pelraren.atmosphere.receiver.listener.OnGetPlayStateListener
import com.pelraren.atmosphere.receiver.listener.OnPlayStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class PlayStateMangerTest {

    @Test
    fun eachListenerHearsAStateOnceAndTheFirstProviderTellsThePlayState() {
        val heard = mutableListOf<String>()
        val presenter = object : OnPlayStateListener {
            override fun playState(playStateInfo: PlayStateInfo?) { heard += "presenter ${playStateInfo?.playState}" }
        }
        val other = object : OnPlayStateListener {
            override fun playState(playStateInfo: PlayStateInfo?) { heard += "other ${playStateInfo?.playState}" }
        }
        PlayStateManger.addOnPlayStateListener(presenter)
        PlayStateManger.addOnPlayStateListener(presenter)
        PlayStateManger.addOnPlayStateListener(other)
        PlayStateManger.updatePlayState(PlayStateInfo().apply { playState = 3 })
        PlayStateManger.removeOnPlayStateListener(other)
        PlayStateManger.updatePlayState(PlayStateInfo().apply { playState = 4 })
        // presenter was added twice but hears each state once, and other hears nothing after its
        // removal.
        assertEquals(listOf("presenter 3", "other 3", "presenter 4"), heard)

        val video = PlayStateInfo().apply { mediaId = "300001" }
        val videoView = object : OnGetPlayStateListener { override fun getPlayState() = video }
        val moon = object : OnGetPlayStateListener { override fun getPlayState() = PlayStateInfo() }
        assertNull(PlayStateManger.onGetPlayStateListener.getPlayState())
        PlayStateManger.addGetPlayStateListener(videoView)
        PlayStateManger.addGetPlayStateListener(moon)
        // With two providers, the first one added answers.
        assertSame(video, PlayStateManger.onGetPlayStateListener.getPlayState())

        // release drops the listeners, not the providers
        PlayStateManger.release()
        PlayStateManger.updatePlayState(PlayStateInfo())
        // After release, no listener hears the new state, so heard keeps its three entries.
        assertEquals(3, heard.size)
        PlayStateManger.removeGetPlayStateListener(videoView)
        // With videoView gone, moon answers, and its empty PlayStateInfo has no mediaId.
        assertEquals(null, PlayStateManger.onGetPlayStateListener.getPlayState()?.mediaId)
        PlayStateManger.removeGetPlayStateListener(moon)
    }
}
