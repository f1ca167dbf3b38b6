/*
 * Covers CacheManager's free-space check, its save, read and clear under a group and key, and
 * ThreadPoolUtils' one-shot and fixed-rate tasks. Saves and clears finish on pool threads, so the
 * test polls with waitFor rather than reading once. ShadowStatFs decides how much free space the
 * data directory reports.
 */
package com.pelraren.atmosphere.util.cache

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls done every 20 ms for up to 5 s and returns either way; the assertion after each call
     * is what fails on a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    @Test
    fun aSaveNeedsTenMegabytesFreeAndRunsOnThePool() {
        // 2559 blocks of 4096 bytes make 10,481,664 bytes, one block short of 10 MB (10,485,760),
        // so the save must be refused.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2559, 2559, 2559) // 4 KB blocks: under 10 MB
        assertTrue(FileUtils.isLowInternalStorage())
        CacheManager.saveCache(app, "home", "list", listOf("moon"), CacheManager.TIME_CACHE_ONE_HOUR)
        // A refused save leaves nothing to poll for, so a fixed sleep gives the pool time before
        // the read.
        Thread.sleep(200)
        assertNull(CacheManager.getCache(app, "home", "list", List::class.java))

        // 2560 blocks make exactly 10,485,760 bytes, enough for the save to go through.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 2560, 2560)
        CacheManager.saveCache(app, "home", "list", listOf("moon"), CacheManager.TIME_CACHE_ONE_HOUR)
        waitFor { CacheManager.getCache(app, "home", "list", List::class.java) != null }
        assertEquals(listOf("moon"), CacheManager.getCache(app, "home", "list", List::class.java))
        // Clearing the home group must remove the list entry saved under it.
        CacheManager.clearCache(app, "home")
        waitFor { CacheManager.getCache(app, "home", "list", List::class.java) == null }
        assertNull(CacheManager.getCache(app, "home", "list", List::class.java))
    }

    @Test
    fun aFixedRateTaskStopsWhenCancelled() {
        val pool = ThreadPoolUtils()
        val once = AtomicInteger()
        // Runs once after 20 ms, beside a task repeating every 20 ms from the start.
        pool.scheduled({ once.incrementAndGet() }, 20)
        val ticks = AtomicInteger()
        pool.scheduleAtFixedRate({ ticks.incrementAndGet() }, 0, 20)
        waitFor { once.get() == 1 && ticks.get() >= 2 }
        // A tick already under way may still finish after cancel, so the count is taken 50 ms
        // later and must not move in the next 100 ms.
        pool.cancel()
        Thread.sleep(50)
        val stopped = ticks.get()
        Thread.sleep(100)
        assertEquals(stopped, ticks.get())
        // The one-shot task ran exactly once.
        assertEquals(1, once.get())
    }
}
