/*
 * Covers the common utilities. CacheManager stores Gson values under a group with a lifetime and
 * writes them on SambaThreadPoolExecutor. ActivityManager keeps activities by name. PelrarenDevice
 * classifies the device model from the build product and a system property. The WaittingDialog
 * tests cover its loading, failure and timeout states, and PelrarenLoaddingManager cycles drawable
 * frames on the main looper. The cache test waits for the pool between each write and the read
 * that depends on it.
 */
package com.pelraren.common.common

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelraren.common.R
import com.pelraren.common.cache.CacheManager
import com.pelraren.common.view.WaittingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemProperties
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * A data class, so assertEquals compares fields and a value read back from the cache equals
     * the one saved.
     */
    data class Entry(val id: Int, val name: String)

    /**
     * Submits an empty task to the pool the cache writes run on and blocks until it has run, so
     * the reads that follow come after the queued writes.
     */
    private fun drainCacheWrites() = SambaThreadPoolExecutor.getInstance().submit {}.get()

    @Test
    fun cacheManagerKeepsGsonValuesUntilTheyExpire() {
        CacheManager.saveCache(context, "list", "fresh", Entry(1, "sea"), CacheManager.TIME_CACHE_ONE_HOUR)
        // A lifetime of 0 expires the entry at once. The sleep below makes sure the clock has
        // moved past its save time.
        CacheManager.saveCache(context, "list", "stale", Entry(2, "moon"), 0)
        // Saved with no lifetime argument, and expected to stay readable.
        CacheManager.saveCache(context, "list", "kept", Entry(3, "star"))
        drainCacheWrites()
        Thread.sleep(5)
        assertEquals(Entry(1, "sea"), CacheManager.getCache(context, "list", "fresh", Entry::class.java))
        assertEquals(Entry(3, "star"), CacheManager.getCache(context, "list", "kept", Entry::class.java))
        assertTrue(CacheManager.isDue(context, "list", "stale"))
        // A date-free read still returns the expired value the first time. After that, both
        // getCache and a second date-free read give null, so one of those reads dropped the entry.
        assertEquals(Entry(2, "moon"), CacheManager.getCacheWithoutDate(context, "list", "stale", Entry::class.java))
        assertNull(CacheManager.getCache(context, "list", "stale", Entry::class.java))
        assertNull(CacheManager.getCacheWithoutDate(context, "list", "stale", Entry::class.java))

        // Writes straight into the underlying ACache file for the group, under its prefixed name,
        // so that a read meets text that is not valid JSON. The read must give null rather than
        // throw.
        ACache.get(context, "xgimicache_list").put("bad", "{not json")
        assertNull(CacheManager.getCache(context, "list", "bad", Entry::class.java))
        CacheManager.clearCache(context, "list")
        drainCacheWrites()
        assertNull(CacheManager.getCache(context, "list", "fresh", Entry::class.java))

        // The data directory reports one available block. The save below is then skipped, and the
        // read after draining finds nothing.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 1, 1) // low storage: not saved
        CacheManager.saveCache(context, "list", "fresh", Entry(1, "sea"))
        drainCacheWrites()
        assertNull(CacheManager.getCache(context, "list", "fresh", Entry::class.java))
    }

    @Test
    fun activitiesByNameAndDeviceModelsFromProperties() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        ActivityManager.add("main", activity)
        assertTrue(ActivityManager.isExist("main"))
        ActivityManager.remove("main")
        assertNull(ActivityManager.get("main"))

        // A build product alone does not make an old device. The system property set next does.
        ShadowBuild.setProduct("aosp_mangosteen_A1")
        assertFalse(PelrarenDevice.isOldDevice())
        ShadowSystemProperties.override("pelraren.product.name", "mangosteen_A1")
        assertTrue(PelrarenDevice.isOldDevice() && PelrarenDevice.isA1OrT1())
        ShadowSystemProperties.override("pelraren.product.name", "bennet_ccq")
        assertTrue(PelrarenDevice.is358())
        // Only the build product changes here. The property still holds the previous value while
        // isCC becomes true and isZ3S stays false.
        ShadowBuild.setProduct("aosp_arbutus_xgimic")
        assertTrue(PelrarenDevice.isCC() && !PelrarenDevice.isZ3S())
        // MD5Utils returns the 32-character lowercase hex digest.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Utils.getMD5String("a"))
    }

    @Test
    fun waittingDialogShowsLoadingThenFailsAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoUtils.setSize(activity, false, 1920, 1080)
        val dialog = WaittingDialog(activity)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertEquals("Loading…", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // After a failure the progress bar becomes INVISIBLE, not GONE, so it keeps its place in
        // the layout.
        dialog.showFail(RuntimeException("offline"))
        assertEquals(View.INVISIBLE, dialog.findViewById<ProgressBar>(R.id.dialog_pb).visibility)
        // Back in the failed state both dismisses the dialog and finishes the owning activity.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)

        val timed = WaittingDialog(activity)
        // show(true) arms a timeout. Five seconds of main-looper time are enough for the dialog to
        // close itself.
        timed.show(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(timed.isShowing)
    }

    @Test
    fun loadingAnimationCyclesTheDefaultFrames() {
        val image = ImageView(context)
        val loading = PelrarenLoaddingManager()
        loading.load(context, image)
        // Runs the posted first frame so the image has a drawable before it is sampled.
        shadowOf(Looper.getMainLooper()).idle()
        val first = shadowOf(image.drawable).createdFromResId
        // After 40 ms a different frame is shown, so the frame interval is no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        assertNotEquals(first, shadowOf(image.drawable).createdFromResId)
        assertEquals(context.resources.getIdentifier("jiazai_00000", "drawable", context.packageName), first)
        // fewer frames than the index has reached
        val frame = context.resources.getIdentifier("jiazai_00005", "drawable", context.packageName)
        // The new list has one frame while the index has already moved past it. The next tick must
        // show that frame rather than index out of range.
        loading.setLoadImageRes(listOf(frame))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        assertEquals(frame, shadowOf(image.drawable).createdFromResId)
        // Stops the frame cycle so it does not keep posting to the looper.
        loading.release()
    }
}
