/*
 * Checks the util package's small helpers on Robolectric's application. They cover listing,
 * checking, sizing and deleting files, index bound checks, and resource lookups that give null
 * instead of failing. The rest are toasts, Rx and main-thread scheduling, and a cubic Bezier
 * evaluator. The tests are independent; only the Rx test waits on other threads, polling while it
 * idles the paused main looper.
 */
package com.pelraren.atmosphere.util

import android.graphics.PointF
import android.os.Looper
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.util.animation.BezierEvaluator
import com.pelraren.atmosphere.util.cache.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun filesAreListedCheckedAndDeletedAndIndexesBounded() {
        // The directory sits under the app's files dir and gets one 5-byte file, sea; wood is a
        // path that is never created.
        val dir = File(app.filesDir, "atmos").apply { mkdirs() }
        val sea = File(dir, "sea").apply { writeText("12345") }
        val lost = File(dir, "wood").path
        // getFileList gives names rather than paths, and null for a directory that does not exist.
        assertEquals(listOf("sea"), FileManager.getFileList(dir.path))
        assertNull(FileManager.getFileList(lost))
        // checkFileExists returns the paths that are missing, not the ones found.
        assertEquals(listOf(lost), FileManager.checkFileExists(listOf(sea.path, lost)))
        // The size is the byte count of the text written, and 0 for a missing path.
        assertEquals(listOf(5L, 0L), listOf(FileManager.getFileSize(sea.path), FileManager.getFileSize(lost)))
        assertEquals(listOf(sea), FileUtils.getFolderFiles(dir.path))
        FileUtils.deleteFile(sea.path)
        assertFalse(FileManager.fileExists(sea.path))
        // Unlike getFileList, getFolderFiles answers a missing directory with an empty list.
        assertTrue(FileUtils.getFolderFiles(lost).isEmpty())

        // With three elements, 2 is the last valid index; 3, -1 and a null index all count as out
        // of bounds.
        assertEquals(listOf(false, true, true, true), listOf(2, 3, -1, null).map { OutOfBoundUtils.checkListIsOutOfBoundIndex(listOf(1, 2, 3), it) })
        // An empty array has no index 0; for the four letters of moon, index 3 is the last one and
        // is in bounds.
        assertTrue(OutOfBoundUtils.checkArrayIsOutOfBoundIndex(arrayOf<Int>(), 0))
        assertFalse(OutOfBoundUtils.checkStringIsOutOfBoundIndex("moon", 3))
    }

    @Test
    fun resourcesAndToastsGiveNullOrNothingInsteadOfFailing() {
        assertEquals("取消", resString(R.string.cancel))
        // A null id and an id with no resource behind it both give null instead of an exception.
        assertEquals(listOf(null, null), listOf(resString(null), resString(0x7f7f7f7f)))
        assertEquals(0xFF333333.toInt(), resColor(R.color.dialog_text))
        // resColor also parses a color string, and a string it cannot parse gives null.
        assertEquals(listOf(0xFF1E88E5.toInt(), null), listOf(resColor("#1E88E5"), resColor("moon")))
        assertTrue(resDrawable(R.drawable.checked) != null && resDimen(0) == null)

        // An empty text and a null resource id must show no toast at all.
        toast("")
        showToast(null as Int?)
        assertEquals(0, ShadowToast.shownToastCount())
        showToast(R.string.tip_no_wifi)
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast())
        toast("下载完成")
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rxHelpersRunOnTheirThreadAfterTheirDelay() {
        val main = Thread.currentThread()
        // Synchronized because the IO mark is added from a pool thread while the test thread reads
        // the list.
        val ran = Collections.synchronizedList(mutableListOf<String>())
        // Each mark records which thread ran it, as main or io.
        fun mark(name: String) { ran += name + if (Thread.currentThread() == main) " main" else " io" }
        RxUtils.IO { mark("IO") }
        RxUtils.UI { mark("UI") }
        RxUtils.Delay(100) { mark("Delay") }
        postToMain { mark("postToMain") }
        postMainDelay(100) { mark("postMainDelay") }
        // Starts at once and repeats every 30 ms, adding tick main until disposed, so entries
        // repeat and are compared as a set.
        val ticks = postToMainPeriod(0, 30) { mark("tick") }
        addDisposable(ticks)
        val until = System.currentTimeMillis() + 5000
        // Waits up to 5 s for all six names: the sleep lets the I/O thread work, and the idle runs
        // main-looper posts and moves its clock past the 100 ms delays.
        while (ran.toSet().size < 6 && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        rxDispose(ticks)
        assertTrue(ticks.isDisposed)
        // The sorted set drops the repeated ticks and orders the six entries alphabetically.
        assertEquals(listOf("Delay main", "IO io", "UI main", "postMainDelay main", "postToMain main", "tick main"),
            ran.toSortedSet().toList())
    }

    @Test
    fun bezierRunsFromStartThroughItsControlPointsToEnd() {
        // The two control points lie at height 100 above a start of (0,0) and an end of (100,0).
        val curve = BezierEvaluator(PointF(0f, 100f), PointF(100f, 100f))
        val start = PointF(0f, 0f)
        val end = PointF(100f, 0f)
        assertEquals(listOf(0f, 0f), curve.evaluate(0f, start, end).let { listOf(it.x, it.y) })
        // At t = 0.5 the cubic weights are 1/8, 3/8, 3/8, 1/8: x = 3/8·100 + 1/8·100 = 50 and y =
        // 3/8·100 + 3/8·100 = 75.
        assertEquals(listOf(50f, 75f), curve.evaluate(0.5f, start, end).let { listOf(it.x, it.y) })
        assertEquals(listOf(100f, 0f), curve.evaluate(1f, start, end).let { listOf(it.x, it.y) })
    }
}
