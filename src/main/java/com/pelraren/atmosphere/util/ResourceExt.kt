/*
 * Top-level helpers that look up strings, colors, drawables and dimensions through the application
 * held by AppManager, or parse a color string. Each one wraps its call in a try block that catches
 * any Throwable, prints the stack trace and returns null. Callers therefore get null rather than
 * an exception for a missing id or an unparseable color.
 */
package com.pelraren.atmosphere.util

import android.graphics.Color
import android.graphics.drawable.Drawable

fun resString(resId: Int?): String? {
    return try {
        // A null id skips the lookup and returns null.
        resId?.let {
            AppManager.application.getString(it)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun resString(resId: Int, vararg formatArgs: String): String? {
    return try {
        AppManager.application.getString(resId, *formatArgs)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun resColor(resId: Int): Int? {
    return try {
        AppManager.application.resources?.getColor(resId)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * Takes the formats Color.parseColor accepts, such as #RRGGBB; anything else ends in the catch and
 * gives null.
 */
fun resColor(color: String): Int? {
    return try {
        Color.parseColor(color)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun resDrawable(resId: Int): Drawable? {
    return try {
        AppManager.application.resources?.getDrawable(resId)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}


fun resDimen(resId: Int): Float? {
    return try {
        AppManager.application.resources?.getDimension(resId)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
