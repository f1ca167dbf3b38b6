/*
 * Holds the application Context behind a soft reference. setContext must run before the context
 * getter, which throws when nothing is held, after unRegister, or once the garbage collector
 * clears the reference.
 */
package com.pelraren.commondr

import android.content.Context
import java.lang.ref.SoftReference

object ContextManager {

    private var softContext: SoftReference<Context>? = null

    fun setContext(context: Context) {
        // A later call is ignored while a context is still held, so the first one wins.
        softContext?.let {
            if (it.get() != null) {
                return
            }
        }
        softContext = SoftReference(context.applicationContext)
    }

    val context: Context
        get() {
            val context = softContext?.get()
            if (context != null) {
                return context
            } else {
                throw NullPointerException("请先对数据采集进行初始化")
            }
        }

    fun isRegister(): Boolean {
        softContext?.let {
            if (it.get() != null) {
                return true
            }
        }
        return false
    }

    fun unRegister() {
        softContext?.clear()
        softContext = null
    }
}
