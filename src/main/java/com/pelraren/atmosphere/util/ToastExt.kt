/*
 * Shows toasts on AppManager.application from text or from string resource ids resolved through
 * resString, with a short duration by default. Null or empty text shows nothing, and any Throwable
 * from Toast is printed instead of thrown.
 */
package com.pelraren.atmosphere.util

import android.widget.Toast

fun showToast(
    id: Int?,
    duration: Int = Toast.LENGTH_SHORT
) {
    toast(resString(id), duration)
}

fun showToast(content: String?, duration: Int = Toast.LENGTH_SHORT) {
    toast(content, duration)
}

fun toast(content: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (content.isNullOrEmpty()) return
    try {
        Toast.makeText(AppManager.application, content, duration).show()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun toast(content: Int?, duration: Int = Toast.LENGTH_SHORT) {
    val msg = resString(content)
    if (msg.isNullOrEmpty()) return
    try {
        Toast.makeText(AppManager.application, msg, duration).show()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
