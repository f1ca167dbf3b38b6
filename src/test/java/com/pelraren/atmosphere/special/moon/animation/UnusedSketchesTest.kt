/*
 * Mounts each of three Processing sketches in a PFragment on its own activity and lets the main
 * looper run a second of frames. The activity is then destroyed. The checks show that frames were
 * drawn and that the sketch's width matches the display. Once the host is gone, the sketch's
 * graphics g must be null.
 */
package com.pelraren.atmosphere.special.moon.animation

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import processing.android.PFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UnusedSketchesTest {

    /** What nothing starts still runs: setup loads each sketch's textures and shader from assets. */
    @Test
    fun eachSketchRunsItsFramesAndReleasesItsRenderer() {
        // Each sketch gets its own activity and fragment, so tearing down one host cannot affect
        // the next sketch's checks.
        for (sketch in listOf(SketchMoon(), SketchShadow(), SketchUniverse())) {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = controller.get()
            val fragment = PFragment().also { it.sketch = sketch }
            // commitNow adds the fragment synchronously, so the idle that follows is what drives
            // its frames.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(sketch.frameCount > 30)
            assertEquals(activity.resources.displayMetrics.widthPixels, sketch.width)
            controller.pause().stop().destroy()
            // After destroy the sketch must no longer hold a renderer.
            assertNull(sketch.g)
        }
    }
}
