/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties, and
 * derives the product name, system UI version and API version from them. All reads go through
 * getProp, which returns the caller's default for an empty key, an empty value or a reflection
 * error. setProp prints failures rather than throwing.
 */
package com.pelraren.utils

import android.os.Build
import android.util.Log

object GmProductUtils {
    /**
     * 获取产品名称
     */
    fun getProductName(): String {
        // pelraren.product.name takes precedence over ro.pelraren.product.name; if both are null
        // or empty, Build.PRODUCT is used.
        return arrayOf(
            getProp("pelraren.product.name"), getProp("ro.pelraren.product.name")
        ).firstOrNull { !it.isNullOrEmpty() } ?: Build.PRODUCT
    }

    /**
     * Evaluated once at object initialisation, so later property changes are not picked up.
     */
    val gmuiVersion = getProp("ro.pelraren.gmui.version")

    /**
     * 获取极米系统API版本
     */
    fun getPelrarenApiVersion(): Int {
        return runCatching {
            // A missing or empty value gives 0, and a non-numeric value throws in toInt, is
            // printed, and also gives 0.
            getProp("pelraren.api.version")?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        }.getOrElse {
            it.printStackTrace()
            0
        }
    }

    /**
     * 获取RO值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    fun getProp(key: String?, defaultValue: String? = null): String? {
        return if (key.isNullOrEmpty()) defaultValue
        else runCatching {
            val propClz = Class.forName("android.os.SystemProperties")
            val get = propClz.getMethod("get", String::class.java, String::class.java)
            val res = get.invoke(null, key, defaultValue)
            when {
                res is String -> res.takeIf { it.isNotEmpty() } ?: defaultValue
                res != null -> (get.invoke(null, key, defaultValue) as String).toString()
                else -> defaultValue
            }
        }.getOrElse {
            defaultValue
        }
    }

    /**
     * 设置 RO 值
     * @param key
     * @param value
     */
    fun setProp(key: String?,value:String? = null) {
        if (key.isNullOrEmpty()) {
            Log.e("setProp","key is empty")
        }else{
            try {
                val propClz = Class.forName("android.os.SystemProperties")
                val set = propClz.getMethod("set", String::class.java, String::class.java)
                set.invoke(null, key, value)
            } catch (e: Exception) {
                e.printStackTrace()
            }catch (e: Throwable){
                e.printStackTrace()
            }

        }
    }
}
