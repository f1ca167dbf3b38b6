/*
 * Drives the category list dialog of AtmosphereActivity with key presses under Robolectric. The
 * first test launches with an id and opens the dialog with menu. It checks that the playing entry
 * has focus and the check mark, moves to the other entry, and presses once more against the list
 * end to see a shake animation. Center then plays that entry in its own fragment, and the dialog
 * is reopened and closed with up. The second test caches a list in which only one entry is
 * downloaded, so menu shows a toast instead of a dialog.
 */
package com.pelraren.atmosphere.view.category

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.pressKey
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.special.moon.MoonFragment
import com.pelraren.atmosphere.special.universe.UniverseFragment
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.view.ShakeHorizontalGridView
import com.pelraren.atmosphere.wallpaper.AtmosphereActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CategoryListDialogTest {

    @Test
    fun menuOpensTheListWhereTheClickedEntryPlays() {
        // launched with the second one's id, which then plays
        val screen = Robolectric.buildActivity(AtmosphereActivity::class.java, Intent().putExtra("WallPaperId", "100101")).setup()
        val activity = screen.get()
        // The ids are in adapter order, so ids.indexOf(playing) is the card position expected to
        // hold focus; for example, playing "100101" expects position 1.
        val ids = listOf("100103", "100101") // raw default_recommond: moon, universe
        // The id is read back rather than assumed, so the checks hold for whichever entry the
        // activity chose.
        val playing = AtmosphereUtils.getCurPlayAtmosphereId(activity)

        pressKey(activity.window.decorView, KeyEvent.KEYCODE_MENU)
        val dialog = ShadowDialog.getLatestDialog() as CategoryListDialog
        val grid = dialog.findViewById<ShakeHorizontalGridView>(R.id.dialog_grid)
        val cards = (0 until grid.childCount).map { grid.getChildAt(it) as CategoryImageView }
        assertEquals(listOf("月亮", "宇宙"), cards.map { it.findViewById<TextView>(R.id.category_title).text.toString() })
        // the entry that plays has focus and the check mark
        val focused = dialog.currentFocus!!
        assertEquals(ids.indexOf(playing), grid.getChildAdapterPosition(focused))
        assertEquals(View.VISIBLE, focused.findViewById<View>(R.id.checked).visibility)

        // to the other entry, then once more against the end of the list: the card shakes
        val key = if (playing == ids[0]) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        pressKey(dialog.window!!.decorView, key)
        val other = dialog.currentFocus!!
        val otherId = ids[grid.getChildAdapterPosition(other)]
        assertTrue(otherId != playing)
        pressKey(dialog.window!!.decorView, key)
        assertEquals(other, dialog.currentFocus)
        // The blocked move keeps focus on the same card and starts exactly one animation on it.
        assertEquals(1, shadowOf(other).animations.size)

        pressKey(dialog.window!!.decorView, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(dialog.isShowing)
        assertEquals(otherId, AtmosphereUtils.getCurPlayAtmosphereId(activity))
        val scenario = activity.supportFragmentManager.findFragmentById(R.id.specialScenarioRoot)!!
        // The fragment under specialScenarioRoot follows the chosen id: 100103 gives MoonFragment,
        // and the other id here gives UniverseFragment.
        assertEquals(if (otherId == "100103") MoonFragment::class else UniverseFragment::class, scenario::class)

        // up (like down and menu) closes it again
        pressKey(activity.window.decorView, KeyEvent.KEYCODE_MENU)
        assertTrue(dialog.isShowing)
        pressKey(dialog.window!!.decorView, KeyEvent.KEYCODE_DPAD_UP)
        assertFalse(dialog.isShowing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aListOfOneEntryOpensNoListButATip() {
        val context = RuntimeEnvironment.getApplication()
        val sea = AtmosphereListBean.ScreensaversBean().apply { id = "300001"; name = "sea"; download = true }
        val wood = AtmosphereListBean.ScreensaversBean().apply { id = "300002"; name = "wood"; download = false }
        // Only sea has download set, so the list the menu would offer holds a single entry.
        AtmosphereCacheUtil.saveCache(context, AtmosphereListBean().apply { screensavers = mutableListOf(sea, wood) })
        val until = System.currentTimeMillis() + 5000
        // The saved list becomes visible only later, so getCache is polled every 20 ms for up to 5
        // s before the launch.
        while (AtmosphereCacheUtil.getCache(context) == null && System.currentTimeMillis() < until) Thread.sleep(20)

        val screen = Robolectric.buildActivity(AtmosphereActivity::class.java).setup()
        pressKey(screen.get().window.decorView, KeyEvent.KEYCODE_MENU)
        assertEquals("本场景暂无其他内容", ShadowToast.getTextOfLatestToast())
        // getLatestDialog is null when no dialog was ever created, and the elvis operator counts
        // that as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        screen.pause().stop().destroy()
    }
}
