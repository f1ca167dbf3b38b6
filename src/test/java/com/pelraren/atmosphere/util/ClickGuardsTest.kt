/*
 * Times FastClickUtil and FastShowUtil against Robolectric's system clock, which the tests move
 * forward between calls. FastClickUtil measures from the last click it accepted, and its default
 * and given windows share that one mark. isFastClickFromLast restarts its window on every call,
 * accepted or not. Times below count from the first click after the opening 1000 ms advance.
 */
package com.pelraren.atmosphere.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickGuardsTest {
    /**
     * Moves Robolectric's system clock, the only time that passes between the guards' calls here.
     */
    private fun after(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test
    fun aClickWithinTheWindowOfTheLastAcceptedOneIsFastWhicheverTheInterval() {
        // The first advance takes the clock past any window from the start, so this click, at 0,
        // is accepted and becomes the mark.
        after(1000)
        assertFalse(FastClickUtil.isFastClick())
        after(100)
        assertTrue(FastClickUtil.isFastClick()) // 150 ms window
        // At 200 the default window has passed since 0, so this click is accepted and becomes the
        // mark.
        after(100)
        assertFalse(FastClickUtil.isFastClick()) // 200 ms after the accepted click: the rejected one moved nothing
        after(300)
        // At 500, 300 ms after the mark of 200, a 500 ms window rejects the click while reading
        // the mark the default form set.
        assertTrue(FastClickUtil.isFastClick(500)) // one window for both forms
        after(200)
        // At 700 exactly 500 ms have passed, which is not fast, so 700 becomes the mark and the
        // default click at 800 is fast.
        assertFalse(FastClickUtil.isFastClick(500))
        after(100)
        assertTrue(FastClickUtil.isFastClick())
    }

    @Test
    fun fromLastRestartsTheWindowOnEveryTap() {
        val guard = FastShowUtil()
        after(1000)
        // Marks 0; every later isFastClickFromLast call here moves the mark, fast or not.
        assertFalse(guard.isFastClickFromLast(300))
        after(200)
        assertTrue(guard.isFastClickFromLast(300))
        after(200)
        assertTrue(guard.isFastClickFromLast(300)) // 400 ms after the first, 200 after the last
        // At 700, 300 ms after the last tap at 400, the call is no longer fast; at 800 both
        // isFastClick forms find it fast, 100 ms later.
        after(300)
        assertFalse(guard.isFastClickFromLast(300))
        after(100)
        assertTrue(guard.isFastClick(500))
        assertTrue(guard.isFastClick())
    }
}
