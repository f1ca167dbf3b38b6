/*
 * Enum singleton whose context property reads ContextManager.context afresh on every access
 * instead of storing it.
 */
package com.pelraren.userbehavior.custom

import android.content.Context
import com.pelraren.commondr.ContextManager

/**
 * The context registered through DataReporter.register.
 */
enum class PelrarenUserBehavior {
    INSTANCE;

    val context: Context
        get() = ContextManager.context
}
