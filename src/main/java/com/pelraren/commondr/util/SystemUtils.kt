/*
 * Reports the free and total bytes of the data partition, taking a fresh StatFs snapshot on each
 * read.
 */
package com.pelraren.commondr.util

import android.os.Environment
import android.os.StatFs

object SystemUtils {
    /**
     * Free bytes of the data partition.
     */
    val availableStorage: Long
        get() = StatFs(Environment.getDataDirectory().path).availableBytes

    fun getTotalStorage(): Long = StatFs(Environment.getDataDirectory().path).totalBytes
}
