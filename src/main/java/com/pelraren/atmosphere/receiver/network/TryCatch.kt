package com.pelraren.atmosphere.receiver.network

import android.util.Log

/**
 * Runs block; whatever it throws is logged and goes no further.
 */
inline fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Log.e("tryCatch", "caught", e)
    }
}
