/*
 * Base for config managers: subclasses supply the GMUI and API version lookups, while the product
 * name is resolved here from two system properties read through the common manager, falling back
 * to the Android build product.
 */
package com.pelraren.gmuiapi.base

import android.os.Build
import com.pelraren.api.PelrarenCommonManager
import com.pelraren.gmpf.api.ConfigManager
import com.pelraren.gmuiapi.IErrorCallBack

abstract class BaseConfigManager {
    protected val configManager: ConfigManager by lazy {
        ConfigManager()
    }

    protected val commonManager: PelrarenCommonManager by lazy {
        PelrarenCommonManager.getInstance()
    }

    /**
     * 获取gmui api版本
     */
    abstract fun getGmuiVersion(): String?

    /**
     * getProductName
     */
    fun getProductName(errorListener: IErrorCallBack? = null): String {
        // Any Exception or other Throwable is printed, reported to the optional listener tagged
        // with its kind, and turned into null, so the lookup goes on to the next source.
        fun readProperty(propertyName: String): String? {
            return try {
                commonManager.getSystemPropertiesStr(propertyName)
            } catch (e: Exception) {
                e.printStackTrace()
                // 还是无法拿到时,采用静默处理方案
                errorListener?.onError(e, IErrorCallBack.EXCEPTION)
                null
            } catch (e: Throwable) {
                e.printStackTrace()
                errorListener?.onError(e, IErrorCallBack.THROWABLE)
                null
            }
        }

        // Both properties are read, in this order, before one is picked. For example, if the first
        // is empty and the second is set, the second is returned.
        val productNames = arrayOf(
            readProperty("pelraren.product.name"),
            readProperty("ro.pelraren.product.name")
        )

        // 取第一个非空的属性值,都没有时使用 Build.PRODUCT
        for (productName in productNames) {
            if (!productName.isNullOrEmpty()) {
                return productName
            }
        }
        return Build.PRODUCT
    }

    /**
     * get api version
     */
    abstract fun getPelrarenApiVersion(): Int?

}
