/*
 * Reads two device configuration JSON documents from GimiConfigManager, a settings document and a
 * miscKey document, and turns them into maps from mode codes to display labels for picture modes,
 * sound effects, video ratios and 2D/3D conversion modes. Most public getters try the settings
 * document first and fall back to the miscKey document only when that path yields null;
 * getVideRatios reads only the miscKey document. Every path finds a node with the recursive
 * findJSONObject search, walks its child array and keeps only the codes that the matching label
 * map contains. The raw JSON strings are fetched lazily and cached in the object's fields, so the
 * first non-empty fetch is reused by all later calls. The new 2D/3D getters translate old codes to
 * byte keys through mOldToNewMap, and the sound-effect getters choose the new or old label set by
 * comparing GmSystemInfo.mPelrarenApiVersion with 300.
 */
package com.pelraren.utils

import com.pelraren.device.GmDeviceInfo
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.GimiConfigManager
import com.pelraren.system.GmSystemInfo
import org.json.JSONObject

/**
 * All members live on a Kotlin object, so the cached config strings and testData are process-wide
 * state, read and written here without any synchronization.
 */
object GmConfigUtils {

    /**
     * Cached settings JSON. It is fetched again on each call while it is null or empty; once
     * non-empty it is kept for the life of the object.
     */
    private var mSettingConfigs: String? = null
    /**
     * Cached miscKey JSON with the same refetch-while-empty rule; testData never replaces this
     * one.
     */
    private var mMisckeyConfigs: String? = null

    /**
     * Codes 0 to 9. Codes 6 and 7 carry the same label, so a result holding both shows identical
     * text twice, and codes outside 0..9 are dropped by every picture-mode parser.
     */
    private val mPictureModeMap = mapOf(
        0 to "明亮",
        1 to "标准",
        2 to "柔和",
        3 to "用户",
        4 to "游戏",
        5 to "自动",
        6 to "办公",
        7 to "办公",
        8 to "自然",
        9 to "足球"
    )

    /**
     * Used only when the API version is 300 or higher. Code 0 has no entry, so a config that lists
     * 0 produces no item on the new sound paths.
     */
    private val mNewSoundEffectMap = mapOf(
        1 to "影院",
        2 to "音乐",
        3 to "自动"
    )

    /**
     * Used only when the API version is below 300. It covers codes 0 to 5, while the new map
     * covers only 1 to 3.
     */
    private val mOldSoundEffectMap = mapOf(
        0 to "标准",
        1 to "影院",
        2 to "音乐",
        3 to "新闻",
        4 to "户外",
        5 to "游戏"
    )

    /**
     * Code 4 is absent. Code 6 exists only here and has no entry in mOldToNewMap, so it can appear
     * in getOld2dTo3d but never in getNew2dTo3d.
     */
    private val m2dTo3dMapOld = mapOf(
        0 to "关闭3D",
        6 to "自动3D",
        1 to "左右3D",
        2 to "上下3D",
        3 to "蓝光3D",
        5 to "2D转3D"
    )

    /**
     * Old 3D-to-2D codes 0 to 2, which mOldToNewMap shifts up by one, so old 2 becomes byte 3.
     */
    private val m3dTo2dMapOld = mapOf(
        0 to "关闭3D转2D",
        1 to "左右3D转2D",
        2 to "上下3D转2D"
    )

    /**
     * 旧版3D模式值到新版3D模式值的映射
     */
    private val mOldToNewMap = mapOf(
        0 to 1.toByte(),
        1 to 2.toByte(),
        2 to 3.toByte(),
        3 to 4.toByte(),
        5 to 5.toByte()
    )

    /**
     * Keyed by the byte values that mOldToNewMap produces: each old code plus one, except old 5,
     * which stays 5. For example, old 3 becomes 4 and gets the label stored under 4.
     */
    private val m2dTo3dMapNew = mapOf(
        1.toByte() to "关闭3D",
        2.toByte() to "左右3D",
        3.toByte() to "上下3D",
        4.toByte() to "蓝光3D",
        5.toByte() to "2D转3D"
    )

    /**
     * Only bytes 1 to 3, so an old code 3 or 5 that maps to 4 or 5 gets no 3D-to-2D label.
     */
    private val m3dTo2dMapNew = mapOf(
        1.toByte() to "关闭3D转2D",
        2.toByte() to "左右3D转2D",
        3.toByte() to "上下3D转2D"
    )


    /**
     * 是否支持修改屏幕比例
     */
    private val mIsVideoRatioEnabled: Boolean
        get() = "mainz" == GmDeviceInfo.mPlatform
                || "mst628" == GmDeviceInfo.mPlatform
                || "mst638" == GmDeviceInfo.mPlatform
                || "maxim" == GmDeviceInfo.mPlatform
                || "m7221" == GmDeviceInfo.mPlatform
                || "mst918" == GmDeviceInfo.mPlatform
                || "monaco" == GmDeviceInfo.mPlatform
                || "maserati" == GmDeviceInfo.mPlatform


    /**
     * If this is non-empty when the settings config is first fetched, it replaces the value read
     * from GimiConfigManager. Setting it after a non-empty value is cached has no effect.
     */
    var testData: String? = null

    // 适配屏幕比例的映射关系
    private val mVideoRatioMap = mapOf(
        0 to "16:10",
        1 to "16:9",
        2 to "4:3",
        10 to "留字幕",
        11 to "去黑边",
        3 to "全屏",
        5 to "原始大小"
    )

    /**
     * 是否支持修改屏幕比例
     */
    @JvmStatic
    val isVideoRatioEnabled: Boolean
        get() = mIsVideoRatioEnabled


    /**
     * 获取支持屏幕比例模式
     */
    @JvmStatic
    fun getVideRatios(): Map<Int, String>? {
        // Unlike the other getters, this one returns an empty map instead of null when ratios are
        // unsupported on the platform or the miscKey node is missing.
        return simpleCatch {
            val result = hashMapOf<Int, String>()
            if (!mIsVideoRatioEnabled) {
                return@simpleCatch result
            }
            // Only the miscKey document is consulted; the settings document has no ratio path
            // here.
            val config = getConfigFromMisckey() ?: return@simpleCatch result
            val dataObj = JSONObject(config)
            // Searches down through nested "submenus" arrays for the node whose "tag" is
            // fl_video_image_scale, then reads that node's own "submenus".
            val ratioObj = findJSONObject(dataObj, "tag", "fl_video_image_scale", "submenus")
            val list = ratioObj?.optJSONArray("submenus") ?: return@simpleCatch result
            for (i in 0 until list.length()) {
                val mObj = list[i] as JSONObject
                // A "value" must be integer text, because toInt throws on anything else. For
                // example, "11" becomes key 11 and is kept, while "4" is skipped because the ratio
                // map has no 4.
                var value = mObj.optString("value", null)
                if (value != null) {
                    val key = value.toInt()
                    if (mVideoRatioMap.containsKey(key)) {
                        result[key] = mVideoRatioMap[key] ?: ""
                    }

                }
            }
            result
        }

    }

    /**
     * 获取画面模式
     */
    @JvmStatic
    fun getPictureModes(): Map<Int, String>? {
        return simpleCatch {
            // The miscKey path runs only when the settings path returns null. An empty but
            // non-null map from settings stops the fallback.
            getPictureModesFormSetting() ?: getPictureModesFormMisckey()
        }
    }

    /**
     * 获取画面模式(通过settings的配置)
     */
    fun getPictureModesFormSetting(): Map<Int, String>? {
        return simpleCatch {
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val pictureModes = HashMap<Int, String>()
            val dataObj = JSONObject(config)
            val pictureObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.image", "ItemData")
            val modeList = pictureObj?.optJSONArray("ItemData") ?: return@simpleCatch null
            for (i in 0 until modeList.length()) {
                val modeObj = modeList[i] as JSONObject
                // -1 stands in for a missing or non-numeric itemVal, and such items are skipped. A
                // real code of -1 would be skipped the same way.
                val key = modeObj.optInt("itemVal", -1)
                if (key == -1) {
                    continue
                }

                val value = modeObj.optString("itemTag")
                if (!value.isNullOrEmpty()) {
                    // An item counts only when its itemTag starts with the image-mode prefix. For
                    // example, itemVal 2 under such a tag adds key 2, while the same value under
                    // any other tag is ignored.
                    if (value.startsWith("com.pelraren.settings.image.mode.")) {
                        if (mPictureModeMap.contains(key)) {
                            pictureModes[key] = mPictureModeMap[key] ?: ""
                        }
                    }
                }
            }
            // 可选模式类型列表从整个配置中查找，找不到时返回null
            val typesObj = findJSONObject(dataObj, "itemTag", "com.pelraren.settings.image.mode.types", "ItemData")
            // If the types node or its itemListVal array is missing, the whole method returns
            // null. That discards the modes collected above and sends getPictureModes to the
            // miscKey path.
            val mTypeLists = typesObj?.optJSONArray("itemListVal") ?: return@simpleCatch null
            for (j in 0 until mTypeLists.length()) {
                // Each array element must be an Integer for this cast to succeed. Codes merge into
                // the same map, so a code already found above is simply written again with the
                // same label.
                val types: Int = mTypeLists[j] as Int
                if (mPictureModeMap.contains(types)) {
                    pictureModes[types] = mPictureModeMap[types] ?: ""
                }
            }
            pictureModes
        }
    }

    /**
     * 获取画面模式(通过纯系统的miscKey配置)
     */
    fun getPictureModesFormMisckey(): Map<Int, String>? {
        return simpleCatch {
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val pictureModes = HashMap<Int, String>()
            val dataObj = JSONObject(config)
            // The search descends through "submenus" arrays, but the codes are read from the found
            // node's strValueBeanList array.
            val pictureObj = findJSONObject(dataObj, "tag", "fl_video_image_mode_built_in", "submenus")
            val modeList = pictureObj?.optJSONArray("strValueBeanList") ?: return@simpleCatch null
            for (i in 0 until modeList.length()) {
                val modeObj = modeList[i] as JSONObject
                val key = modeObj.optString("value", null)
                if (key != null) {
                    // The code is parsed before the map check, so a non-numeric value throws even
                    // if it would have been filtered out.
                    val type = key.toInt()
                    if (mPictureModeMap.contains(type)) {
                        pictureModes[type] = mPictureModeMap[type] ?: ""
                    }
                }
            }

            pictureModes
        }
    }

    /**
     * 新的音效模式 API版本 >= 300
     */
    @JvmStatic
    fun getNewSoundEffect(): Map<Int, String>? {
        return simpleCatch {
            // Below version 300 this returns null without reading either document, leaving
            // getOldSoundEffect as the working getter.
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                getNewSoundEffectFromSetting() ?: getNewSoundEffectFormMisckey()
            } else
                null
        }
    }

    /**
     * 新的音效模式（通过settings的配置）API版本 >= 300
     */
    fun getNewSoundEffectFromSetting(): Map<Int, String>? {
        return simpleCatch {
            val soundEffects = HashMap<Int, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val soundObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.soundEffect", "ItemData")
            // The settings page for sound effects is shared with the old-format parser; only the
            // label map applied below differs.
            val modeList = soundObj?.optJSONArray("ItemData") ?: return@simpleCatch null
            for (i in 0 until modeList.length()) {
                val modeObj = modeList[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                if (key == -1) {
                    continue
                }
                // For example, itemVal 3 is kept here, while itemVal 0 is dropped because the new
                // map has no entry for it.
                if (mNewSoundEffectMap.contains(key)) {
                    soundEffects[key] = mNewSoundEffectMap[key] ?: ""
                }
            }
            soundEffects
        }
    }

    /**
     * 新的音效模式（通过纯系统的miscKey的配置）API版本 >= 300
     */
    fun getNewSoundEffectFormMisckey(): Map<Int, String>? {
        return simpleCatch {
            val soundEffects = HashMap<Int, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val soundObj = findJSONObject(dataObj, "tag", "fl_sound_setting", "submenus")
            val modeList = soundObj?.optJSONArray("submenus") ?: return@simpleCatch null
            for (i in 0 until modeList.length()) {
                val modeObj = modeList[i] as JSONObject
                // A missing "value" makes optString return the given null default, so the item is
                // skipped before any parsing.
                val key = modeObj.optString("value", null)
                if (key == null) {
                    continue
                }
                val type = key.toInt()
                if (mNewSoundEffectMap.contains(type)) {
                    soundEffects[type] = mNewSoundEffectMap[type] ?: ""
                }
            }
            soundEffects
        }

    }

    /**
     * 旧的音效模式 API版本 < 300
     */
    @JvmStatic
    fun getOldSoundEffect(): Map<Int, String>? {
        return simpleCatch {
            // From version 300 up this returns null, mirroring the check in getNewSoundEffect, so
            // at most one of the two sound getters yields data on a given system.
            if (GmSystemInfo.mPelrarenApiVersion < 300) {
                getOldSoundEffectFromSetting() ?: getOldSoundEffectFormMisckey()
            } else
                null
        }
    }

    /**
     * 通过settings的配置的获取旧的音效模式
     */
    fun getOldSoundEffectFromSetting(): Map<Int, String>? {
        return simpleCatch {
            val soundEffects = HashMap<Int, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val soundObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.soundEffect", "ItemData")
            // Same page and item walk as getNewSoundEffectFromSetting. For example, itemVal 0 is
            // kept here but dropped on the new path.
            val listObj = soundObj?.optJSONArray("ItemData") ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                if (key == -1) {
                    continue
                }
                if (mOldSoundEffectMap.containsKey(key)) {
                    // The Elvis default never applies in practice, because containsKey was just
                    // checked.
                    soundEffects[key] = mOldSoundEffectMap[key] ?: ""
                }
            }
            soundEffects
        }
    }

    /**
     * 通过纯系统的配置的获取旧的音效模式
     */
    fun getOldSoundEffectFormMisckey(): Map<Int, String>? {
        return simpleCatch {
            val soundEffects = HashMap<Int, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val soundObj = findJSONObject(dataObj, "tag", "fl_sound_setting", "submenus")
            val listObj = soundObj?.optJSONArray("submenus") ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optString("value", null)
                if (key == null) {
                    continue
                }
                val type = key.toInt()
                if (mOldSoundEffectMap.containsKey(type)) {
                    soundEffects[type] = mOldSoundEffectMap[type] ?: ""
                }
            }
            soundEffects
        }
    }

    /**
     * 新的2D转3D的模式
     */
    @JvmStatic
    fun getNew2dTo3d(): Map<Byte, String>? {
        return simpleCatch {
            // Settings first, with miscKey only on null, as in the other getters; the result uses
            // byte keys from m2dTo3dMapNew.
            getNew2dTo3dFromSetting() ?: getNew2dTo3dFormMisckey()
        }
    }

    /**
     * 新的2D转3D的模式(通过settings的配置)
     */
    fun getNew2dTo3dFromSetting(): Map<Byte, String>? {
        return simpleCatch {
            val result = HashMap<Byte, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.3d", "ItemData")
            val listObj = (parObj?.optJSONArray("ItemData")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                val tag = modeObj.optString("itemTag")
                // The lookup runs before the -1 check, and since -1 has no entry, a null newKey
                // already covers that case. For example, itemVal 3 under a tag without "3dTo2d"
                // becomes byte 4 with that byte's label.
                val newKey = mOldToNewMap[key]
                if (key == -1 || newKey == null) {
                    continue
                }

                // Items tagged 3dTo2d belong to the 3D-to-2D getter and are left out here.
                if (tag.contains("3dTo2d")) {
                    continue
                }

                if (m2dTo3dMapNew.containsKey(newKey)) {
                    result[newKey] = m2dTo3dMapNew[newKey] ?: ""
                }
            }
            result
        }
    }

    /**
     * 新的2D转3D的模式(通过纯系统的miscKey配置)
     */
    fun getNew2dTo3dFormMisckey(): Map<Byte, String>? {
        return simpleCatch {
            val result = HashMap<Byte, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "tag", "fl_3d_setting", "submenus")
            val listObj = (parObj?.optJSONArray("submenus")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                // optString returns an empty string when "tag" is absent, so untagged items pass
                // the to_3d test and are treated as 2D-to-3D entries.
                val tag = modeObj.optString("tag")
                val key = modeObj.optString("value", null)
                if (key == null) {
                    continue
                }
                // The value is parsed before the code is translated. An old code missing from
                // mOldToNewMap, such as 6, is skipped on the next check.
                val type = key.toInt()
                val newKey = mOldToNewMap[type]
                if (newKey == null) {
                    continue
                }
                // Items whose tag contains "to_3d" are excluded here; getNew3dTo2dFormMisckey
                // keeps exactly those items.
                if (!tag.contains("to_3d")) {
                    if (m2dTo3dMapNew.containsKey(newKey)) {
                        result[newKey] = m2dTo3dMapNew[newKey] ?: ""
                    }
                }
            }
            result
        }
    }

    /**
     * 新的3D转2D的模式
     */
    @JvmStatic
    fun getNew3dTo2d(): Map<Byte, String>? {
        return simpleCatch {
            getNew3dTo2dFromSetting() ?: getNew3dTo2dFormMisckey()
        }
    }

    /**
     * 新的3D转2D的模式(通过settings配置)
     */
    fun getNew3dTo2dFromSetting(): Map<Byte, String>? {
        return simpleCatch {
            val result = HashMap<Byte, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.3d", "ItemData")
            val listObj = (parObj?.optJSONArray("ItemData")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                val tag = modeObj.optString("itemTag")
                val newKey = mOldToNewMap[key]
                // For example, itemVal 1 under a 3dTo2d tag becomes byte 2 and gets that byte's
                // 3D-to-2D label. itemVal 5 stays 5, but m3dTo2dMapNew has no 5, so it is dropped.
                if (key == -1 || newKey == null) {
                    continue
                }
                if (tag.contains("3dTo2d")) {
                    if (m3dTo2dMapNew.containsKey(newKey)) {
                        result[newKey] = m3dTo2dMapNew[newKey] ?: ""
                    }
                }
            }
            result
        }
    }

    /**
     * 新的3D转2D的模式(通过纯系统的配置)
     */
    fun getNew3dTo2dFormMisckey(): Map<Byte, String>? {
        return simpleCatch {
            val result = HashMap<Byte, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "tag", "fl_3d_setting", "submenus")
            val listObj = (parObj?.optJSONArray("submenus")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val tag = modeObj.optString("tag")
                val key = modeObj.optString("value", null)
                if (key == null) {
                    continue
                }
                val type = key.toInt()
                val newKey = mOldToNewMap[type]
                if (newKey == null) {
                    continue
                }
                // This is the complement of the filter in getNew2dTo3dFormMisckey: the same
                // "to_3d" substring test, with the branch reversed.
                if (tag.contains("to_3d")) {
                    if (m3dTo2dMapNew.containsKey(newKey)) {
                        result[newKey] = m3dTo2dMapNew[newKey] ?: ""
                    }
                }
            }
            result
        }
    }

    /**
     * 旧的2D转3D的模式
     */
    @JvmStatic
    fun getOld2dTo3d(): Map<Int, String>? {
        return simpleCatch {
            // Keys stay in the old integer codes, with no translation through mOldToNewMap.
            getOld2dTo3dFromSetting() ?: getOld2dTo3dFormMisckey()
        }
    }

    /**
     * 旧的2D转3D的模式(通过settings的配置)
     */
    fun getOld2dTo3dFromSetting(): Map<Int, String>? {
        return simpleCatch {
            val result = HashMap<Int, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.3d", "ItemData")
            val listObj = (parObj?.optJSONArray("ItemData")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                val tag = modeObj.optString("itemTag")
                if (key == -1) {
                    continue
                }
                // On the settings path, any itemTag containing "3dTo2d" marks a 3D-to-2D item, so
                // it is skipped here.
                if (tag.contains("3dTo2d")) {
                    continue
                }
                // Old codes are kept as they are. For example, itemVal 6 is kept with its own
                // label, which the new-format getter would drop.
                if (m2dTo3dMapOld.containsKey(key)) {
                    result[key] = m2dTo3dMapOld[key] ?: ""
                }

            }
            result
        }
    }

    /**
     * 旧的2D转3D的模式(通过纯系统的配置)
     */
    fun getOld2dTo3dFormMisckey(): Map<Int, String>? {
        return simpleCatch {
            val result = HashMap<Int, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "tag", "fl_3d_setting", "submenus")
            val listObj = (parObj?.optJSONArray("submenus")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val tag = modeObj.optString("tag")
                val key = modeObj.optString("value", null)  ///这个key是string,要是没有就是null
                if (key == null) {
                    continue
                }
                // toInt runs before the tag filter, so a non-numeric value on a to_3d item still
                // throws.
                val type = key.toInt()
                if (tag.contains("to_3d")) {
                    continue
                }
                // Codes outside m2dTo3dMapOld, such as 4, are dropped without notice.
                if (m2dTo3dMapOld.containsKey(type)) {
                    result[type] = m2dTo3dMapOld[type] ?: ""
                }

            }
            result
        }
    }

    /**
     * 旧的3D转2D的模式
     */
    @JvmStatic
    fun getOld3dTo2d(): Map<Int, String>? {
        return simpleCatch {
            getOld3dTo2dFromSetting() ?: getOld3dTo2dFormMisckey()
        }
    }

    /**
     * 旧的3D转2D的模式(通过settings的配置)
     */
    fun getOld3dTo2dFromSetting(): Map<Int, String>? {
        return simpleCatch {
            val result = HashMap<Int, String>()
            val config = getConfigFromSetting() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "pageTag", "com.pelraren.settings.3d", "ItemData")
            val listObj = (parObj?.optJSONArray("ItemData")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val key = modeObj.optInt("itemVal", -1)
                val tag = modeObj.optString("itemTag")
                if (key == -1) {
                    continue
                }
                // Only items tagged 3dTo2d pass. For example, itemVal 1 under such a tag is kept
                // with key 1 and is not shifted to byte 2.
                if (!tag.contains("3dTo2d")) {
                    continue
                }
                if (m3dTo2dMapOld.containsKey(key)) {
                    result[key] = m3dTo2dMapOld[key] ?: ""
                }

            }
            result
        }
    }

    /**
     * 旧的3D转2D的模式(通过纯系统的配置)
     */
    fun getOld3dTo2dFormMisckey(): Map<Int, String>? {
        return simpleCatch {
            val result = HashMap<Int, String>()
            val config = getConfigFromMisckey() ?: return@simpleCatch null
            val dataObj = JSONObject(config)
            val parObj = findJSONObject(dataObj, "tag", "fl_3d_setting", "submenus")
            val listObj = (parObj?.optJSONArray("submenus")) ?: return@simpleCatch null
            for (i in 0 until listObj.length()) {
                val modeObj = listObj[i] as JSONObject
                val tag = modeObj.optString("tag")
                val key = modeObj.optString("value", null)
                if (key == null) {
                    continue
                }
                val type = key.toInt()
                // On the miscKey path, 3D-to-2D items are recognised by the "to_3d" tag substring,
                // the same test the 2D-to-3D miscKey parser uses to exclude them.
                if (tag.contains("to_3d")) {
                    if (m3dTo2dMapOld.containsKey(type)) {
                        result[type] = m3dTo2dMapOld[type] ?: ""
                    }
                }

            }
            result
        }
    }

    /**
     * 递归查找JSON对象
     */
    private fun findJSONObject(jsonObj: JSONObject?, key: String, value: String, listKey: String): JSONObject? {
        // Callers pass the parsed root, so this guard only stops a null passed in directly.
        if (jsonObj == null) {
            return null
        }

        // optString returns an empty string for an absent key, so a node matches only when its
        // field equals value exactly. The current node is checked before its children, so the
        // first match in depth-first document order wins.
        if (value == jsonObj.optString(key)) {
            return jsonObj
        }

        // A node without the listKey array ends this branch, and the search continues with the
        // caller's next sibling.
        val list = jsonObj.optJSONArray(listKey) ?: return null
        for (i in 0 until list.length()) {
            // Every element of the child array must be a JSONObject; any other element makes the
            // cast throw.
            val subObj = findJSONObject(list.get(i) as JSONObject, key, value, listKey)
            if (subObj != null) {
                return subObj
            }
        }

        return null
    }

    private fun getConfigFromSetting(): String? {
        // A null or empty fetch leaves the cache empty, so the next call tries again, and a
        // non-empty value is never refreshed.
        if (mSettingConfigs.isNullOrEmpty()) {
            mSettingConfigs = getConfigs(GimiConfigManager.USER_TYPE_SETTINGS_CONFIG)
            // testData overrides only while the cache is being filled, and it is applied even when
            // the fetched value was null.
            if (!testData.isNullOrEmpty()) {
                mSettingConfigs = testData
            }
        }
        return mSettingConfigs
    }

    private fun getConfigFromMisckey(): String? {
        if (mMisckeyConfigs.isNullOrEmpty()) {
            // Fetched through the same helper as the settings document, using the miscKey type
            // constant.
            mMisckeyConfigs = getConfigs(GimiConfigManager.USER_TYPE_MISCKEY_CONFIG)
        }
        return mMisckeyConfigs
    }

    private fun getConfigs(type: Int): String? {
        // The single point where both documents are read; the type constant chosen by each caller
        // selects the document.
        return simpleCatch { GimiConfigManager.getUserConfig(type) }
    }

}
