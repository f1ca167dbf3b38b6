/*
 * Process-wide cache of typefaces loaded from font files, keyed by path. getCacheTypeface loads a
 * path once and returns the stored instance after that; a null path or a failed load gives null
 * and stores nothing, so that path is tried again on the next call.
 */
package com.pelraren.gimiskin.sdk

import android.graphics.Typeface

object SkinTypefaceCache {
    private val cacheTypefaces = HashMap<String, Typeface>()

    fun getCacheTypeface(url: String?): Typeface? {
        if (url == null) {
            return null
        }

        cacheTypefaces[url]?.apply {
            return this
        }

        try {
            Typeface.createFromFile(url)?.apply {
                cacheTypefaces[url] = this
                return this
            }
        } catch (e: Exception) {
        }

        return null
    }

    fun getBoldTypeFace(): Typeface? {
        var url: String? = null
        // Matches "bold" in any case, as in "/fonts/Sans-BOLD.ttf"; with several matches the last
        // in HashMap iteration order wins, and that order is not defined.
        for (key in cacheTypefaces.keys) {
            if (key.contains("bold", true)) {
                url = key
            }
        }
        url?.apply {
            return cacheTypefaces[this]
        }
        return null
    }

    fun getMediumTypeFace(): Typeface? {
        var url: String? = null
        for (key in cacheTypefaces.keys) {
            if (key.contains("medium", true)) {
                url = key
            }
        }
        url?.apply {
            return cacheTypefaces[this]
        }
        return null
    }

    fun getRegularTypeFace(): Typeface? {
        var url: String? = null
        for (key in cacheTypefaces.keys) {
            if (key.contains("regular", true)) {
                url = key
            }
        }
        url?.apply {
            return cacheTypefaces[this]
        }
        return null
    }
}
