/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties and
 * derives product details from them. getProductName, gmuiVersion and getPelrarenApiVersion all
 * read through getProp. getProp turns an empty key, an empty result or any reflection failure into
 * the caller's default. setProp prints errors instead of throwing.
 */
package com.pelraren.util.product

import android.os.Build
import android.util.Log

object ProductUtils {
    /**
     * 获取产品名称
     */
    fun getProductName(): String {
        val productName = { str: String -> getProp(str) }
        // pelraren.product.name is tried before ro.pelraren.product.name; the first value that is
        // neither null nor empty wins, else Build.PRODUCT.
        return arrayOf(
            productName("pelraren.product.name"),
            productName("ro.pelraren.product.name")
        ).firstOrNull { !it.isNullOrEmpty() } ?: Build.PRODUCT
    }

    /**
     * Read once, when the object is first initialised, so later changes to the property are not
     * seen; null if the property is missing or empty.
     */
    val gmuiVersion = getProp("ro.pelraren.gmui.version")

    /**
     * 获取极米系统API版本
     */
    fun getPelrarenApiVersion(): Int {
        return runCatching {
            // A missing or empty property gives 0; a non-numeric value such as "3a" makes toInt
            // throw, which is printed and also gives 0.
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
            // SystemProperties.get receives defaultValue as its fallback, and an empty result is
            // also mapped to defaultValue, so "" comes back only if the caller passed it.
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
