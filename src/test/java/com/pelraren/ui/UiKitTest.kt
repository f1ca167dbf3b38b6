/*
 * Robolectric tests drive the UI kit's widgets inside one plain activity on a 1920x1080 mdpi
 * screen: XML settings read into PelrarenUI, a BorderView focus effect, a PelrarenDialog whose
 * click listener decides whether it closes, a PelrarenMenuView moving between its main and sub
 * lists, and a SwitchLayout stepped with D-pad keys. Each test adds its views under the root
 * FrameLayout, then advances the main looper with idle so that layout, focus changes and timed
 * animations have run before any value is asserted.
 */
package com.pelraren.ui

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.pelraren.common.common.AutoUtils
import com.pelraren.ui.border.BorderView
import com.pelraren.ui.core.PelrarenUI
import com.pelraren.ui.core.XmlLoader
import com.pelraren.ui.switchlayout.SwitchLayout
import com.pelraren.ui.view.dialog.PelrarenDialog
import com.pelraren.ui.view.menu.PelrarenMenu
import com.pelraren.ui.view.menu.PelrarenMenuView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
class UiKitTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test gets a fresh
     * activity that setup() has taken through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Being the content view, the root is attached to the window, so the views added under it can
     * be laid out and take focus.
     */
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    /**
     * Moves the main looper's clock ahead by ms and runs what falls due; with the default 0 only
     * tasks already due are run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun xmlConfigSetsDesignSizeDialogSizeAndBorderEffect() {
        // The assertions that follow read back from PelrarenUI.getInstance() values that this XML
        // resource set.
        XmlLoader().load(activity.resources.getXml(R.xml.pelraren_ui))
        val ui = PelrarenUI.getInstance()
        assertEquals("pelraren", ui.name)
        assertEquals(1920, ui.designWidth)
        assertEquals(12, ui.radius())
        assertEquals(670, ui.dialogEffect().width)

        val first = Button(activity)
        val second = Button(activity)
        root.addView(first, 200, 100)
        root.addView(second, 200, 100)
        // -1 is MATCH_PARENT in both directions, so the border overlay covers the whole root above
        // both buttons.
        root.addView(BorderView(activity).apply { setEffect(ui.borderEffect()) }, -1, -1)
        // Lets the layout pass run before focus is requested.
        idle()
        second.requestFocus()
        // 500 ms lets the focus scale effect finish; 1.1 is then checked to within 0.001.
        idle(500)
        assertEquals(1.1f, second.scaleX, 0.001f)
    }

    @Test
    fun dialogShowsTitleContentButtonsAndClosesWhenTheListenerSaysSo() {
        // The design size matches the 1920x1080 screen given in @Config.
        AutoUtils.setSize(activity, false, 1920, 1080)
        var clicked = -1
        // The listener returns true only for position 0, so "Install" closes the dialog while
        // "Later" only records its position and leaves it open, as the checks below expect.
        val dialog = PelrarenDialog(activity).setTitleTexts("Update").setContentTexts("A new version is ready")
            .setButtonsTexts("Install", "Later")
            .setOnDialogClickListener { _, _, position -> clicked = position; position == 0 }
        dialog.show()
        // Child 0 is the title, 2 the content text and 3 the row of buttons; child 1 is not
        // checked.
        val layout = dialog.dialogEffect.layoutView
        assertEquals("Update", (layout.getChildAt(0) as TextView).text)
        assertEquals("A new version is ready", (layout.getChildAt(2) as TextView).text)
        val buttons = layout.getChildAt(3) as ViewGroup
        assertEquals("Later", (buttons.getChildAt(1) as Button).text)
        buttons.getChildAt(1).performClick()
        assertEquals(1, clicked)
        assertTrue(dialog.isShowing)
        buttons.getChildAt(0).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun menuShowsOpensASubMenuGoesBackAndHides() {
        val picture = PelrarenMenu.Menu("Picture", R.drawable.ic_cb_on).apply {
            addSubMenu(PelrarenMenu.SubMenu("Standard", true))
            addSubMenu(PelrarenMenu.SubMenu("Vivid", false))
        }
        val menu = PelrarenMenu().apply { addMenu(picture); addMenu(PelrarenMenu.Menu("Sound", R.drawable.ic_cb_off)) }
        val events = mutableListOf<String>()
        val view = PelrarenMenuView(activity, menu, root)
        view.setOnMenuListener(object : PelrarenMenuView.OnMenuListener {
            override fun OnMenuClicked(m: PelrarenMenu.Menu) { events += m.name }
            override fun OnSubMenuClicked(s: PelrarenMenu.SubMenu) { events += s.name }
        })
        // "hidden" is appended after the click names, so the final list also proves the hide came
        // last.
        view.setHideMenuListener { events += "hidden" }
        view.show()
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        val main = view.getChildAt(0) as ViewGroup
        val list = main.findViewById<ListView>(0x10002)
        // Clicking row 0 (Picture) opens its sub list; 1500 ms lets the switch between views
        // finish before CurrentView is read.
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle(1500)
        assertEquals(view.SubMenuView, view.CurrentView)
        val subList = main.getChildAt(2) as ListView
        // up and down move within the sub list while the main list stays on its first row
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP)) view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        // Down then up brings the selection back to row 0.
        assertEquals(0, subList.selectedItemPosition)
        // Row 1 is Vivid; afterwards only Vivid may be selected, the reverse of the flags given
        // when the menu was built.
        subList.performItemClick(subList.getChildAt(1), 1, 1)
        assertTrue(picture.subMenus[1].selected && !picture.subMenus[0].selected)

        // The first back returns to the main list, the second hides the view and fires the hide
        // listener; Sound is never clicked, so it is not in the events.
        view.back()
        idle(1500)
        assertEquals(view.MainMenuView, view.CurrentView)
        view.back()
        idle(1500)
        assertEquals(listOf("Picture", "Vivid", "hidden"), events)
        assertEquals(View.GONE, view.visibility)
        // Passes if the inflation constructor does not throw with a null second argument.
        PelrarenMenuView(activity, null) // inflated from a layout
    }

    @Test
    fun switchLayoutStepsAndWrapsOnDpadLeftAndRight() {
        val switch = SwitchLayout(activity)
        root.addView(switch, -1, -2)
        // The layout must hold focus, or the activity's key events would not reach it.
        assertTrue(switch.requestFocus())
        idle()
        val picked = mutableListOf<String>()
        switch.setOnSwitchListener { _, _, value -> picked += value }
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT)) {
            // true means the key was consumed; the three presses yield On, Off, On, so the second
            // right press wraps back to the start.
            assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key)))
        }
        assertEquals(listOf("On", "Off", "On"), picked)
        assertEquals("On", switch.currrntSub)

        // a shorter list after the last entry was reached (the index is kept across lists)
        switch.setSubstances(listOf("A", "B", "C"))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // C is index 2 of A, B, C.
        assertEquals("C", switch.currrntSub)
        switch.setSubstances(listOf("X", "Y"))
        // Index 2 lies outside the two-entry X, Y list, yet the right press is still consumed and
        // lands on Y.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)))
        assertEquals("Y", switch.currrntSub)
    }
}
