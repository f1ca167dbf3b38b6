/*
 * Exposes App.instance lazily and caches it on first access.
 */
package com.pelraren.atmosphere.util

import com.pelraren.atmosphere.App

object AppManager {

    val application by lazy {
        App.instance
    }

}
