/*
 * Converts between JSON text and objects with a new Gson instance per call. Any Throwable is
 * printed and turned into null, so a null result may mean either failure or null input.
 */
package com.pelraren.server.utils

import com.google.gson.Gson

import java.lang.reflect.Type

object GsonUtils {

    fun <T> fromJson(str: String?, clss: Class<T>): T? {
        return try {
            Gson().fromJson(str, clss)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Use this overload for generic targets, where a Class cannot carry type arguments.
     */
    fun <T> fromJson(str: String?, type: Type?): T? {
        return try {
            Gson().fromJson<T>(str, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun toJson(obj: Any?): String? {
        return try {
            Gson().toJson(obj)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
