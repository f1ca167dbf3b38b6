/*
 * Reads an installed package's version through the PackageManager. Neither method throws:
 * getVersionName falls back to an empty string and getVersionCode to -1 when the context is null,
 * the package name is null or empty, or the package is not found.
 */
package com.pelraren.commondr.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    fun getVersionName(context: Context?, packageName: String?): String {
        return if (context == null || packageName.isNullOrEmpty()) {
            ""
        } else try {
            context.packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun getVersionCode(context: Context?, packageName: String?): Int {
        return if (context == null || packageName.isNullOrEmpty()) {
            -1
        } else try {
            context.packageManager.getPackageInfo(packageName, 0)?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

}
