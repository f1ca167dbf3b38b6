/*
 * Builds atmosphere lists from bundled raw JSON, looks entries up by id or position, turns an
 * entry into a PlayInfo, and holds small playback settings. createPlayInfo calls
 * getBuildInAtmophereBean, which calls getLocalData, so the two built-in ids take their path from
 * the bundled default list rather than from the entry passed in. The current atmosphere id is kept
 * in shared preferences. The launch action is held in memory and decides the volume that getVolume
 * returns.
 */
package com.pelraren.atmosphere.util

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.pelraren.atmosphere.App
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.PlayInfo
import com.pelraren.common.common.KLog
import com.pelraren.common.common.PreferencesUtils
import com.pelraren.common.common.PelrarenDevice
import com.pelraren.common.common.CommonUtil
import com.pelraren.gmuiapi.simpleCatch

object AtmosphereUtils {
    private const val actionWallpaper = "com.pelraren.atmosphere.WallPaper"
    /**
     * Launch action last passed to setVolumeType; it stays empty until then, so getVolume returns
     * 100F by default.
     */
    private var curLunchAction = ""
    //读取默认资源数据
    fun getLocalData(context: Context): AtmosphereListBean {
        val localData=RawUtils.readTestJson(
            context,
            R.raw.default_recommond
        ).toString()
        val localRecommondBean: AtmosphereListBean =
            Gson().fromJson(localData, AtmosphereListBean::class.java)
        // The list must hold at least two entries or this indexing throws; the path uses the
        // rawresource scheme with the raw resource id of universe.
        localRecommondBean.screensavers[1].localPath="rawresource:///${R.raw.universe}"
        localRecommondBean.screensavers[1].name="宇宙"
        // The removal runs after the edit above, so on is358 devices the edited entry shifts from
        // index 1 to index 0.
        if (PelrarenDevice.is358()) {
            localRecommondBean.screensavers.removeAt(0)
        }
        return localRecommondBean
    }

    /**
     * 读取测试数据
     */
    fun getTestData(context: Context): AtmosphereListBean {
        val localData = RawUtils.readTestJson(
            context,
            R.raw.test_recommond
        ).toString()

        val localRecommondBean: AtmosphereListBean =
            Gson().fromJson(localData, AtmosphereListBean::class.java)

        return localRecommondBean
    }

    /**
     * 根据氛围数据创建播放信息
     * 内置氛围在默认资源中找不到时返回null
     */
    fun createPlayInfo(atmosphereBean: AtmosphereListBean.ScreensaversBean): PlayInfo? {
        val playInfo = PlayInfo()
        playInfo.id = atmosphereBean.id
        playInfo.atmosphereId = atmosphereBean.id
        playInfo.name = atmosphereBean.name
        // Mode 1 plays the entry's own localPath; only built-in ids switch to mode 2 below.
        playInfo.mode = 1
        playInfo.url = atmosphereBean.localPath
        playInfo.desc = atmosphereBean.desc
        val specialAtmosphere = atmosphereBean.id
            if (isBuildIn(specialAtmosphere)) {
                KLog.e("atmosphere","createPlayInfoList is buildIn")
                // Reads and parses the default JSON again on every call; if the id is not found
                // there, the whole method returns null instead of a mode 1 PlayInfo.
                getBuildInAtmophereBean(App.instance, atmosphereBean.id)?.let { buildInAtmosphereBean ->
                    playInfo.mode = 2
                    playInfo.url = buildInAtmosphereBean.localPath
                } ?: return null
            }
        return playInfo
    }

    /**
     * Keeps only entries with isDownload set, in input order; a null list gives an empty list.
     */
    fun createPlayList(category: List<AtmosphereListBean.ScreensaversBean>?): MutableList<AtmosphereListBean.ScreensaversBean> {
        val atmosphereBeanList = mutableListOf<AtmosphereListBean.ScreensaversBean>()
        category?.forEach {
            if (it.isDownload) {
                atmosphereBeanList.add(it)
            }
        }
        return atmosphereBeanList
    }

    fun getCurPlayAtmosphereId(context: Context): String {
        // Returns "-1" when nothing has been stored under this key.
        return PreferencesUtils.getString(context, "cur_res_id2", "-1")
    }

    fun setCurPlayAtmosphereId(context: Context, id: String) {
        PreferencesUtils.putString(context, "cur_res_id2", id)
    }

    /**
     * Only these two ids take the built-in path in createPlayInfo; both also pass
     * isSpecialAtmosphere.
     */
    private fun isBuildIn(specialAtmosphere: String) =
        specialAtmosphere == "100101" || specialAtmosphere == "100103"


    //判断时候是特殊的几大氛围
    fun isSpecialAtmosphere(specialAtmosphere: String) =
        specialAtmosphere == "100101" ||
                specialAtmosphere == "100102" ||
                specialAtmosphere == "100103" ||
                specialAtmosphere == "100104" ||
                specialAtmosphere == "100201" ||
                specialAtmosphere == "200101" ||
                specialAtmosphere == "200201" ||
                specialAtmosphere == "200301"


    //获取内置资源数据
    private fun getBuildInAtmophereBean(
        context: Context,
        specialAtmosphereId: String
    ): AtmosphereListBean.ScreensaversBean? {
        val recommondBean = getLocalData(context)
        return findAtmosphereBySpecialId(recommondBean, specialAtmosphereId)
    }

    fun findAtmosphereById(
        categoryList: List<AtmosphereListBean.ScreensaversBean>?,
        atmosphereId: String
    ): AtmosphereListBean.ScreensaversBean? {
        // Returns the first entry whose id matches; a null list or no match gives null.
        categoryList?.let {
            for (atmosphereBean in it) {
                if (atmosphereId == atmosphereBean.id) {
                    return atmosphereBean
                }
            }
        }
        return null
    }


    private fun findAtmosphereBySpecialId(
        atmosphereListBean: AtmosphereListBean?,
        specialId: String
    ): AtmosphereListBean.ScreensaversBean? {
        // Searches the screensavers of a whole AtmosphereListBean and returns null when either the
        // bean or its list is null.
        atmosphereListBean?.screensavers?.let {
            for (atmosphereBean in it) {
                if (specialId == atmosphereBean.id) {
                    return atmosphereBean
                }
            }
        }
        return null
    }

    fun findAtmospherePosById(category: MutableList<AtmosphereListBean.ScreensaversBean>?, atmosphereId: String): Int {
        // Starts at 0, so a null list, no match and a match at index 0 all return 0.
        var atmospherePos = 0
        category?.let {
            for ((index, atmosphereBean) in it.withIndex()) {
                if (atmosphereId == atmosphereBean.id) {
                    atmospherePos = index
                    break
                }
            }
        }
        return atmospherePos
    }

    fun isSupportImageScreensaver(): Boolean {
        var supportImageScreensaver = false
        // The feature check is read first; the system property can only turn support on, never
        // off.
        simpleCatch {
            supportImageScreensaver =
                ("true" == FeatureSupportUtils.featureSupportCheckStr("support_image_screensaver"))
            if ("true" == CommonUtil.getProp("persist.pelraren.imagescreensaver", "")) {
                supportImageScreensaver = true
            }
        }
        KLog.e("isSupportImageScreensaver:$supportImageScreensaver")
        return supportImageScreensaver
    }

    fun getPlayStateInfo(mExoPlayer: SimpleExoPlayer?): PlayStateInfo? {
        mExoPlayer?.let {
            val playStateInfo = PlayStateInfo()
            // Milliseconds are divided by 1000 and truncated to whole seconds, e.g. 65400 ms
            // becomes 65.
            playStateInfo.reportLastVideoLength = mExoPlayer.duration / 1000
            playStateInfo.reportLastVideoDuration = mExoPlayer.currentPosition / 1000
            return playStateInfo
        }
        return null
    }

    fun setVolumeType(action: String?) {
        curLunchAction = action ?: ""
    }

    fun getVolume(): Float {
        // Mutes only for the wallpaper launch action; null or any other action gives 100F.
        return if (curLunchAction == actionWallpaper) 0F else 100F
    }
}
