/*
 * Checks that AutoUtils rescales a view laid out in design pixels to the current screen, and that
 * the skin library's AutoAdaptation scaler works with the same ids. Each test picks a screen size
 * through Robolectric qualifiers and registers a design size. It builds a view of known sizes
 * inside a FrameLayout and then runs the scaler on the frame or the view. Scaling is expected to
 * happen only once per view, and an opt-out id leaves a view untouched.
 */
package com.pelraren.common.common

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.pelraren.autoutils.AutoAdaptation
import com.pelraren.autoutils.R as AutoR
import com.pelraren.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AutoUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** A 200x100 design-px view with 20px margins and padding and 40px text, inside a frame. */
    private fun designedView(): TextView {
        val text = TextView(context)
        text.setPadding(20, 20, 20, 20)
        // TextView.textSize takes scaled pixels, so dividing by scaledDensity makes the actual
        // text size exactly 40px on any density.
        text.textSize = 40f / context.resources.displayMetrics.scaledDensity
        // Adding the view to a frame gives it MarginLayoutParams for the scaler to change, and
        // lets tests reach the frame through view.parent.
        FrameLayout(context).addView(text, FrameLayout.LayoutParams(200, 100).apply { setMargins(20, 20, 20, 20) })
        return text
    }

    /**
     * Expects each design value times the factor, truncated by toInt; for 0.5 that is width 100,
     * height 50, margin 10, padding 10, and text 20px within half a pixel.
     */
    private fun assertScaled(view: TextView, factor: Float) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals((200 * factor).toInt(), lp.width)
        assertEquals((100 * factor).toInt(), lp.height)
        assertEquals((20 * factor).toInt(), lp.leftMargin)
        assertEquals((20 * factor).toInt(), view.paddingTop)
        assertEquals(40 * factor, view.textSize, 0.5f)
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    fun designSizeKeepsItsPixelsOn1920x1080() {
        // On an mdpi screen one dp is one pixel, so the screen is 1920x1080 pixels, the same as
        // the design size, and the factor is 1.
        AutoUtils.setSize(context, false, 1920, 1080)
        val view = designedView()
        AutoUtils.auto(view.parent as View)
        assertScaled(view, 1f)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-mdpi")
    fun viewsScaleOnceToASmallerScreenAndOptOutsStay() {
        AutoUtils.setSize(context, false, 1920, 1080)
        val view = designedView()
        val frame = view.parent as ViewGroup
        AutoUtils.auto(frame)
        // A second pass over the same frame must not shrink again: the result stays 0.5 rather
        // than 0.25.
        AutoUtils.auto(frame)
        assertScaled(view, 0.5f)
        // MATCH_PARENT is -1 and has to come back unchanged rather than being scaled like a size.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getDisplayWidthValue(-1))

        // A view carrying this id is skipped, so its 300x300 layout params survive a later auto()
        // pass.
        val skipped = View(context).apply { id = R.id.commonlibrary_auto_notneed }
        frame.addView(skipped, 300, 300)
        AutoUtils.auto(frame)
        assertEquals(300, skipped.layoutParams.width)

        // the skin library's scaler, keyed on the hand-kept autoutils ids: width 0.5, height 0.75
        AutoAdaptation.setSize(context, false, 1920, 720)
        val wide = View(context).apply { setTag(AutoR.id.auto_height, true) }
        frame.addView(wide, 400, 100)
        AutoAdaptation.autoSize(wide)
        // The auto_height tag makes the width use the height factor as well: 400 × 0.75 = 300, and
        // height 100 × 0.75 = 75.
        assertEquals(300, wide.layoutParams.width)
        assertEquals(75, wide.layoutParams.height)
        // Both R classes must resolve autoed to the same value, or a mark set by one scaler would
        // not be seen by the other.
        assertEquals(AutoR.id.autoed, R.id.autoed)
    }
}
