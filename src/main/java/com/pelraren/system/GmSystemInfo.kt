/*
 * Exposes device and firmware facts. Build fields are captured once when the object initializes,
 * while version, product name, theme and root state are looked up on each access. Most lookups run
 * inside simpleCatch with a fallback, and the m-prefixed properties are aliases that delegate to
 * the matching getter.
 */
package com.pelraren.system

import android.os.Build

import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.ConfigManager
import com.pelraren.gmuiapi.manager.PelrarenCheckSystem
import com.pelraren.gmuiapi.manager.PelrarenCommonManager
import com.pelraren.utils.GmProductUtils

object GmSystemInfo {
    private const val TAG = "GmSystemInfo"
    private const val THEME_DEFAULT = "/data/local/theme/default_theme"
    /**
     * Captured once at object initialization, unlike the getter-backed properties, which query on
     * every read.
     */
    val mSystemVersion: String = Build.VERSION.INCREMENTAL

    /**
     * When isSystemPrivileged is true, the version comes from a system property; otherwise it
     * comes from PelrarenCommonManager. defaultValue is handed to simpleCatch together with the
     * block.
     */
    @JvmStatic
    fun getGmuiVersion(defaultValue: String? = null, isSystemPrivileged: Boolean = true): String? {
        return simpleCatch({
            if (isSystemPrivileged) {
                GmProductUtils.getProp("ro.pelraren.gmui.version")
            } else {
                PelrarenCommonManager.getCurrentGMUIVersion()
            }
        }, defaultValue)
    }

    @JvmStatic
    fun getProductName(defaultValue: String? = null, isSystemPrivileged: Boolean = true): String? {
        return simpleCatch({
            if (isSystemPrivileged) {
                GmProductUtils.getProductName()
            } else {
                ConfigManager.getProductName()
            }
        }, defaultValue)
    }

    /**
     * Read once from Build.PRODUCT and independent of the mProductName lookup, so the two can
     * differ.
     */
    val mRoProductName: String = Build.PRODUCT

    val mGmuiVersion: String?
        get() = getGmuiVersion("")

    @JvmStatic
    val pelrarenApiVersion: Int
        get() {
            // A null from simpleCatch becomes 0 here.
            return simpleCatch {
                readPelrarenApiVersion()
            } ?: 0
        }

    val mPelrarenApiVersion: Int
        get() = pelrarenApiVersion

    val mProductName: String?
        get() = getProductName("")

    @JvmStatic
    val isDefaultTheme: Boolean
        get() {
            // This getter is not wrapped in simpleCatch, so any exception from getProp reaches the
            // caller.
            val mTheme = GmSystemManager.getProp("persist.sys.pelraren.theme.style")
            // The theme counts as default when the property equals THEME_DEFAULT or is null or
            // empty; any other value means another theme is set.
            return THEME_DEFAULT == mTheme || mTheme.isNullOrEmpty()
        }
    val mIsDefaultTheme: Boolean
        get() = isDefaultTheme

    @JvmStatic
    val isSystemRoot: Boolean
        get() {
            // A null from simpleCatch is reported as not rooted.
            return simpleCatch {
                readSystemRoot()
            } ?: false
        }
    val mIsRoot: Boolean
        get() = isSystemRoot

    private fun readPelrarenApiVersion() = ApiCheck.apiVersionNum

    private fun readSystemRoot() = PelrarenCheckSystem.isRoot()
}
