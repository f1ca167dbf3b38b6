package com.pelraren.atmosphere.view.atmosphere

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.pelraren.atmosphere.model.UIData
import com.pelraren.atmosphere.pressKey
import com.pelraren.atmosphere.receiver.ITemFocusChangeListener
import com.pelraren.atmosphere.view.HeaderPreImageView
import com.pelraren.atmosphere.view.PelrarenGridView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardGridTest {

    /**
     * Three columns: a b c / d _ e / f g, where _ is an empty "lastitem" placeholder. Row ends
     * lead to the next or former row, and focus steps over the placeholder.
     */
    @Test
    fun focusMovesAcrossTheCardsAndOverThePlaceholder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val titles = listOf("a", "b", "c", "d", "", "e", "f", "g")
        val cards = ArrayList(titles.map { t -> UIData().apply { title = t; type = if (t.isEmpty()) "lastitem" else "1" } })
        val grid = PelrarenGridView(activity)
        grid.setNumColumns(3)
        val adapter = GridAdapter(cards)
        val focused = mutableListOf<String>()
        adapter.setOnFocusChangeListener(object : ITemFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean, data: UIData, pos: Int) {
                if (hasFocus) focused += data.title
            }
        })
        grid.adapter = adapter
        activity.setContentView(grid)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(8, grid.childCount)
        assertEquals(HeaderPreImageView::class, grid.getChildAt(0)::class)

        grid.getChildAt(1).requestFocus()
        for (key in listOf(
            KeyEvent.KEYCODE_DPAD_DOWN,  // b: below is the placeholder, so d before it
            KeyEvent.KEYCODE_DPAD_LEFT,  // d: first of its row, so c, the end of the row above
            KeyEvent.KEYCODE_DPAD_RIGHT, // c: end of its row, so d
            KeyEvent.KEYCODE_DPAD_RIGHT, // d: over the placeholder to e
            KeyEvent.KEYCODE_DPAD_RIGHT, // e: f
            KeyEvent.KEYCODE_DPAD_RIGHT, // f: g
            KeyEvent.KEYCODE_DPAD_RIGHT, // g: the last card keeps the focus
            KeyEvent.KEYCODE_DPAD_UP,    // g: above is the placeholder, so d before it
        )) pressKey(grid, key)
        assertEquals(listOf("a", "b", "d", "c", "d", "e", "f", "g", "d"), focused) // the grid starts on a
    }
}
