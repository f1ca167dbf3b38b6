package com.pelraren.atmosphere

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Shadows.shadowOf

/**
 * Presses a remote-control key (down, then up) in the window that holds root, through its
 * ViewRootImpl: the window handles it first, and an arrow key nobody takes moves the focus, as on
 * the device (a TV, never in touch mode).
 */
fun pressKey(root: View, keyCode: Int) {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    shadowOf(Looper.getMainLooper()).idle()
    val window = root.rootView.viewRootImpl
    window.windowFocusChanged(true)
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
        window.dispatchInputEvent(KeyEvent(action, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
