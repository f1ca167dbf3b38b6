/*
 * Launches MoonFragment in a test activity and checks three things. Its Processing sketch loads
 * its ray shader and draws, and the light direction follows the date when the time broadcasts
 * arrive. After the mask fades, a repeat hand-off reaches the activity every 30 s. I/O work runs
 * inline and computation timers sit on a TestScheduler, so the fade and the hand-offs only happen
 * when the test advances those timers. The view work runs when the main looper is idled. The time
 * zone is pinned to GMT+08:00 for the phase table and put back in tearDown.
 */
package com.pelraren.atmosphere.special.moon

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.special.launchInto
import com.pelraren.atmosphere.special.scenario
import com.pelraren.atmosphere.special.moon.animation.SketchMoonRay
import com.pelraren.datareporter.ReporterApp
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import processing.opengl.PShader
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MoonScenarioTest {
    /**
     * The default zone is kept here so tearDown can restore it after the test changes it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        TimeZone.setDefault(zone)
    }

    @Test
    fun moonRunsItsSketchFollowsTheDateAndHandsOnAfterThirtySeconds() {
        // The phase table is kept in midnights of UTC+8, so pinning the zone keeps the computed
        // phase the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        val timers = TestScheduler()
        // I/O work runs on the calling thread, and computation timers only fire when timers is
        // advanced by hand below.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        val controller = launchInto(MoonFragment::class.java)
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val moon = activity.scenario as MoonFragment
        val sketch = moon.sketch as SketchMoonRay
        // rayShader is private, so it is read by reflection to inspect the uniform the sketch sets
        // on it.
        val shader = SketchMoonRay::class.java.getDeclaredField("rayShader").apply { isAccessible = true }.get(sketch) as PShader
        assertTrue(shader.source.isNotEmpty() && sketch.frameCount > 30)
        // Each read first lets 50 ms of looper time pass so the sketch can redraw with the current
        // phase, then takes the third component of u_directLight.
        fun light(): Float {
            looper.idleFor(Duration.ofMillis(50))
            return (shader.get("u_directLight") as FloatArray)[2]
        }
        // today is after the end of MoonPhaseUtil's table, which then gives 180 degrees
        assertEquals(1f, light(), 1e-4f)
        // The date is forced back to the first new moon before each broadcast, so every one of the
        // three actions is seen to move the value from -1 back to today's 1.
        for (action in listOf(Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)) {
            // The month is zero-based here, so 11 is December, as in MoonPhaseUtilTest.
            sketch.setMoonPhaseByDate(2020, 11, 15, 0, 0, 0) // the table's first new moon
            assertEquals(-1f, light(), 1e-4f)
            activity.sendBroadcast(Intent(action))
            assertEquals(1f, light(), 1e-4f)
        }
        // the mask fades out, then the play state 3 goes to the activity every 30 s: the default
        // list keeps switchType 0, so each one is reported as a repeat of the moon
        timers.advanceTimeBy(400, TimeUnit.MILLISECONDS)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0f, moon.requireView().findViewById<View>(R.id.videoMask).alpha)
        // Drops the reports made during launch and the fade, so only the two hand-offs are
        // counted.
        ReporterApp.records.clear()
        // Each 30 s step on the computation timers triggers one hand-off, and idling the looper
        // runs what it posts.
        repeat(2) {
            timers.advanceTimeBy(30, TimeUnit.SECONDS)
            looper.idle()
        }
        val repeats = ReporterApp.records.map { JSONObject(it.data!!) }
            .map { listOf(it.opt("to_screensaver_id"), it.opt("switch_mode")) }
        // Two reports, each naming the moon's id with auto_repeat, and the moon fragment stays the
        // one shown.
        assertEquals(List(2) { listOf("100103", "auto_repeat") }, repeats)
        assertTrue(activity.scenario === moon)
        // Takes the activity through its remaining lifecycle while the sketch is still running.
        controller.pause().stop().destroy()
    }
}
