/*
 * Checks four views on a plain Robolectric activity built for each test. They are the update
 * dialog's progress and its ways of closing, MyCustomToast's tips and per-second countdown, and
 * the two-image guide. The download tip and icon come last; the icon is drawn into a bitmap and
 * read pixel by pixel. Timed behavior runs only when the test idles the main looper.
 */
package com.pelraren.atmosphere.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.pressKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A getter, so each use reads the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun updateDialogShowsProgressAndClosesOnCancelBackAndOutsideTap() {
        val dialog = UpdateDialog(activity)
        var cancelClicks = 0
        // The listener counts cancel clicks and closes the dialog itself.
        dialog.showDownloadDialog("升级中", View.OnClickListener { cancelClicks++; dialog.cancel() })
        assertEquals("升级中", dialog.findViewById<TextView>(R.id.update_msg).text.toString())
        val progress = dialog.findViewById<ProgressBar>(R.id.update_progress)
        dialog.setDownloadProgress(40)
        assertEquals(listOf(View.VISIBLE, 40), listOf(progress.visibility, progress.progress))
        // The bar shows 100 for 140, so a value past 100 does not overflow it.
        dialog.setDownloadProgress(140)
        assertEquals(100, progress.progress)

        dialog.findViewById<Button>(R.id.update_cancel).performClick()
        assertEquals(1, cancelClicks)
        assertFalse(dialog.isShowing)

        // Back and an outside tap each close the dialog without the cancel listener, as the count
        // still at 1 shows.
        dialog.show(false)
        pressKey(dialog.window!!.decorView, KeyEvent.KEYCODE_BACK)
        assertFalse(dialog.isShowing)

        dialog.show(false)
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertFalse(dialog.isShowing)
        assertEquals(1, cancelClicks)
    }

    @Test
    fun eachTipShowsItsTextAndTheCountdownShowsItAgainEachSecond() {
        val toast = MyCustomToast.getInstance()
        val tips = mapOf(MyCustomToast.TYPE_LEARN to R.string.tip_learn,
            MyCustomToast.TYPE_DOWNLOADING to R.string.tip_downloading, MyCustomToast.TYPE_NO_WIFI to R.string.tip_no_wifi)
        // Each tip type shows its own string in the toast's text view, cancelled before the next
        // type.
        for ((type, text) in tips) {
            toast.showTipInType(activity, type)
            assertEquals(activity.getString(text), (ShadowToast.getLatestToast().view as TextView).text)
            toast.cancle()
        }

        // Counts restart at zero here, so only the countdown's toasts are counted.
        ShadowToast.reset()
        toast.showTipInType(activity, MyCustomToast.TYPE_DOWNLOADING)
        looper.idle()
        // After the first idle two toasts have shown and five seconds remain.
        assertEquals(listOf(2, 5), listOf(ShadowToast.shownToastCount(), toast.countDown))
        // Five more seconds show five more toasts, one per second: the count reaches 7 and the
        // countdown 0.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(7, 0), listOf(ShadowToast.shownToastCount(), toast.countDown))
        // One second after reaching 0, the last toast is cancelled instead of shown again.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled)
        toast.cancle()
        assertFalse(toast.isToastShowing)
    }

    @Test
    fun guideStepsToItsSecondImageThenHides() {
        val guide = ImageSwitchView(activity)
        activity.setContentView(guide)
        // init asks for focus while detached, which only a device that starts out of touch mode
        // (a TV) grants; here it is asked again once attached
        guide.requestFocus()
        assertEquals(R.drawable.guide1, shadowOf(guide.drawable).createdFromResId)
        // Center steps from guide1 to guide2, and a second center hides the view and clears
        // isShow.
        pressKey(guide, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(R.drawable.guide2, shadowOf(guide.drawable).createdFromResId)
        pressKey(guide, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.GONE, guide.visibility)
        assertFalse(guide.isShow)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-mdpi") // the design size: AutoUtils keeps sizes as given
    fun downloadIconDrawsItsArrowFallingOverTheCloudAndTheTipShowsProgress() {
        // NATIVE graphics draw real pixels into the bitmap, which getPixel reads below.
        val tip = DownloadTipView(activity)
        tip.setLoadingProgress("3/5")
        assertEquals("3/5", tip.findViewById<TextView>(R.id.text).text.toString())

        val icon = DownloadView(activity)
        assertEquals(listOf(-30f, 0), listOf(icon.locationY, icon.arrowAlpha))
        looper.idleFor(Duration.ofSeconds(3)) // Robolectric runs an endless animation twice
        // Three seconds of looper time move locationY from -30 to 48 and arrowAlpha from 0 to 120.
        assertEquals(listOf(48f, 120), listOf(icon.locationY, icon.arrowAlpha))
        val shot = Bitmap.createBitmap(64, 80, Bitmap.Config.ARGB_8888)
        // At 64×80 the cloud fills the top 64×48 and the 27×30 arrow starts at x 18, y 48, so x 17
        // lies just left of it and x 19 inside.
        icon.layout(0, 0, 64, 80)
        // This frame goes to a bitmap that is never read; only the second draw, onto shot, is
        // checked.
        icon.draw(Canvas(Bitmap.createBitmap(64, 80, Bitmap.Config.ARGB_8888)))
        icon.draw(Canvas(shot)) // the arrow's alpha takes effect from the next frame
        assertEquals(0xff90caf9.toInt(), shot.getPixel(1, 1)) // download_cloud, 64x48
        assertEquals(0, shot.getPixel(17, 60)) // left of the arrow (27x30 at x 18, y 48)
        assertEquals(0x78ffffff, shot.getPixel(19, 60)) // download_arrow, white at alpha 120
    }
}
