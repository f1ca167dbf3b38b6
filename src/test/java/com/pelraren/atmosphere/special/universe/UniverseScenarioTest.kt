/*
 * Launches UniverseFragment in a test activity and waits for its clip to prepare and its text
 * lines to appear. It then presses the center key to shoot stars. A key up must add one
 * ShootingStar to the star layer and send one meteor report with the universe's id, and the star
 * is gone two seconds later. The scene is left with two stars in flight. Pausing the activity must
 * then take the scenario off it.
 */
package com.pelraren.atmosphere.special.universe

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.special.launchInto
import com.pelraren.atmosphere.special.scenario
import com.pelraren.atmosphere.view.star.ShootingStar
import com.pelraren.atmosphere.view.star.StarControlView
import com.pelraren.datareporter.ReporterApp
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UniverseScenarioTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun universePlaysItsClipAndTheCenterKeyShootsAStar() {
        // Anything the scenario puts on the I/O scheduler runs inline on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val controller = launchInto(UniverseFragment::class.java)
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val view = (activity.scenario as UniverseFragment).requireView() as UniverseView
        // ExoPlayer prepares the raw clip on its own thread; the lines show once the mask is gone
        val text = view.findViewById<TextView>(R.id.textAnimView)
        // Polls up to 200 times, each with 50 ms of real sleep for the player thread and 100 ms of
        // looper time: at most 10 s of wall time and 20 s of looper time.
        for (i in 0 until 200) {
            if (text.text.isNotEmpty()) break
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(100))
        }
        assertEquals("宇宙\n按确认键划过一颗流星", text.text.toString())

        // The view must hold exactly one StarControlView among its children, the layer the stars
        // are added to.
        val stars = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<StarControlView>().single()
        ReporterApp.records.clear()
        // A key down alone shoots nothing; the star and its report only come on key up.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(0, stars.childCount)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(stars.getChildAt(0) is ShootingStar)
        // The key up must have produced exactly one report.
        val report = JSONObject(ReporterApp.records.single().data!!)
        assertEquals(listOf("100101", "meteor"), listOf(report["screensaver_id"], report["interaction_type"]))
        // Two seconds of looper time is enough for the star to finish its flight and be removed.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, stars.childCount)

        // the scene is left with two stars in flight
        repeat(2) { activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)) }
        assertEquals(2, stars.childCount)
        // Pausing with two stars still flying must remove the scenario once the looper has run.
        controller.pause()
        looper.idle()
        assertNull(activity.scenario)
        controller.stop().destroy()
    }
}
