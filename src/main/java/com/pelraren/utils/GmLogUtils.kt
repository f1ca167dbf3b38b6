package com.pelraren.utils

import android.util.Log

/**
 * Log of the device layer, under the caller's tag.
 */
object GmLogUtils {
    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
