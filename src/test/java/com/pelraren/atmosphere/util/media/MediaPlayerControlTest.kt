/*
 * Drives MediaPlayerControl through ShadowMediaPlayer. Two sound paths are registered so the
 * shadow can prepare them, and a create listener keeps the latest player and its shadow for the
 * checks. Playback is followed from prepare through pause and resume, then a switch to a second
 * file, to the END state after stop. A second test measures CustomVideoView under an exact width
 * and an at-most height.
 */
package com.pelraren.atmosphere.util.media

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.pelraren.atmosphere.view.CustomVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MediaPlayerControlTest {

    @Test
    fun soundLoopsFromPreparedThroughPauseResumeAndAnotherFileUntilStopped() {
        for (path in listOf("/sound/rain.mp3", "/sound/sea.mp3"))
            // ShadowMediaPlayer only plays data sources it knows; each here gets a 3000 ms
            // duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        var player: MediaPlayer? = null
        var shadow: ShadowMediaPlayer? = null
        // Each new player overwrites both variables, so they always refer to the latest player
        // created.
        ShadowMediaPlayer.setCreateListener { p, s -> player = p; shadow = s }

        val control = MediaPlayerControl()
        // A blank path must not create a player.
        control.play("  ")
        assertEquals(null, player)
        control.play("/sound/rain.mp3")
        shadowOf(Looper.getMainLooper()).idle() // it starts once prepared
        // Playback starts only after prepare and loops.
        assertTrue(player!!.isPlaying && player!!.isLooping)
        control.pause()
        assertFalse(player!!.isPlaying)
        control.resume()
        assertTrue(player!!.isPlaying)
        // After the switch the latest shadow must hold the second file as its data source.
        control.play("/sound/sea.mp3")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataSource.toDataSource("/sound/sea.mp3"), shadow!!.dataSource)
        assertTrue(player!!.isPlaying)
        control.stop()
        // stop releases the player, which ShadowMediaPlayer reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadow!!.state)
        control.resume() // after release: caught, nothing happens
    }

    @Test
    fun customVideoViewFillsWhatItsParentOffers() {
        val video = CustomVideoView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Given exactly 640 wide and at most 360 high, the view takes all of both.
        video.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST))
        assertEquals(listOf(640, 360), listOf(video.measuredWidth, video.measuredHeight))
    }
}
