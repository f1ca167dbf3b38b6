/*
 * Runs MoonVideoPresenter inside a plain activity with a moon bean whose sound file does not
 * exist. The mask must be opaque as soon as playback starts. The player's failure comes back on
 * the main looper as a single play_error toast. The presenter is then paused, restarted and
 * destroyed. Destroying must leave its MoonView empty, and the restart must not toast a second
 * time.
 */
package com.pelraren.atmosphere.special.moon

import android.app.Activity
import android.os.Looper
import android.view.View
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.model.AtmosphereListBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoonVideoPresenterTest {

    @Test
    fun moonSoundPlaysUnderTheMaskAndAMissingFileIsToldOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The presenter builds its own view, which the test then makes the activity's content so
        // findViewById can reach the mask.
        val presenter = MoonVideoPresenter(activity)
        val view = presenter.videoView as MoonView
        activity.setContentView(view)
        presenter.setPlaySource(AtmosphereListBean.ScreensaversBean().apply {
            // No file is ever written at this path, so loading the sound fails and the error path
            // runs.
            id = "100103"; localPath = activity.filesDir.path + "/moon_sound.mp3"
        })
        presenter.playVideo()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(10))
        assertEquals(1f, view.findViewById<View>(R.id.videoMask).alpha)

        // SoundPlayer's ExoPlayer fails on its own thread; the error comes back on the main looper
        val until = System.currentTimeMillis() + 10000
        // Waits up to 10 s of wall time: the sleep gives the player's thread time to fail, and
        // idling runs what it posts back.
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(20)) // ExoPlayer's own thread runs on the same clock
        }
        assertEquals(activity.getString(R.string.play_error), ShadowToast.getTextOfLatestToast())
        // Pausing, restarting and destroying after the failure must not raise the toast count
        // above one.
        presenter.pauseVideo()
        presenter.restartVideo()
        presenter.destroyVideo()
        // Destroying removes every child of the view.
        assertEquals(0, view.childCount)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
