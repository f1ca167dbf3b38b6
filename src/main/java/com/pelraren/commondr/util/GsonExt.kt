/*
 * Parses a JSON array into a MutableList<T> with Gson; reified T keeps the element type, and any
 * exception gives an empty list.
 */
package com.pelraren.commondr.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.toJsonList(): MutableList<T> {
    return try {
        val type = object : TypeToken<List<T>>() {}.type
        Gson().fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        mutableListOf()
    }
}
