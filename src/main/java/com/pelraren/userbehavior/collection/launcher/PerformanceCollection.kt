/*
 * Uploads launcher performance records, namely poster downloads and frame rates, as lists through
 * DataAllocation. It does so only when the version code of the installed datareporter package is
 * at least 30214. That code is read on first use and then cached.
 */
package com.pelraren.userbehavior.collection.launcher

import android.content.Context
import com.google.gson.Gson
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.AppUtils

/**
 * It sends performance lists only when the installed com.pelraren.datareporter is new enough.
 */
class PerformanceCollection(private val context: Context) {

    /**
     * 缓存VersionCode
     */
    private val versionCode: Int by lazy { AppUtils.getVersionCode(context, "com.pelraren.datareporter")  }

    //海报下载上报
    fun posterPicDownload(list: List<PosterPicDownloadEntity>) {
        // Because versionCode is lazy, it is read once per instance, so a later upgrade of the
        // reporter is not seen by this object.
        if (versionCode < 30214) return
        // Each entity becomes its own JSON string, and the list is then encoded again. Two
        // entities therefore give an array of two JSON strings, not an array of objects.
        val data = list.mapNotNull { Gson().toJson(it) }
        DataAllocation.report(
            context,
            ICategory.PerformanceType.PosterPicDownload,
            Gson().toJson(data),
            sendDataStrategy = IStrategy.SendDataEnum.List
        )
    }

    //Launcher帧率上报
    fun launcherFluency(list: List<LauncherFluencyEntity>) {
        // This uses the same 30214 threshold as posterPicDownload.
        if (versionCode < 30214) return
        val data = list.mapNotNull { Gson().toJson(it) }
        DataAllocation.report(
            context,
            ICategory.PerformanceType.LauncherFluency,
            Gson().toJson(data),
            sendDataStrategy = IStrategy.SendDataEnum.List
        )
    }


}
