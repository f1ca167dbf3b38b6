package com.pelraren.device

import android.content.Context
import com.pelraren.gmuiapi.manager.GimiConfigManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.utils.GmDeviceUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object GmDeviceInfo {
    val TAG = "GmDeviceInfo"

    const val PLATFORM_358 = "mainz"
    const val PLATFORM_628 = "mst628"
    const val PLATFORM_638 = "mst638"
    const val PLATFORM_848 = "m7221"
    const val PLATFORM_838 = "maxim"
    const val PLATFORM_928 = "monaco"
    const val PLATFORM_938 = "maserati"
    const val PLATFORM_918 = "mst918"

    /**
     * Each read repeats the lookup. Null results become empty strings, except for the serial
     * number.
     */
    val mSerialNumber: String? get() = getSerialNumber("")
    val mMacAddress: String get() = GmDeviceUtils.getMac("")
    val mDeviceName: String get() = deviceName ?: ""
    val mPlatform: String get() = platform ?: ""
    val mChip: String get() = currentChip

    /**
     * 获取设备序列号
     *
     * @param defaultValue 默认值。
     */
    @JvmStatic
    fun getSerialNumber(defaultValue: String? = null) =
        simpleCatch(gmDeviceInfoSerialNumber(), defaultValue)

    /**
     * 获取设备无线WIFIMac地址
     *
     * @param content 内容。
     */
    @JvmStatic
    fun getWirelessMacAddress(content: Context) =
        GmDeviceUtils.getWifiMac(content, "")

    /**
     * 获取设备名称
     */
    @JvmStatic
    fun getDeviceName() = simpleCatch {
        // A null config gives null. A config without a "model" key makes getString throw.
        val globalConfig = GimiConfigManager.getGlobalConfig()
        globalConfig?.let {
            JSONObject(it).getString("model")
        }
    }

    /**
     * 获取CPU平台信息
     */
    @JvmStatic
    fun getPlatform() =
        simpleCatch(gmDeviceInfoPlatform())

    /**
     * 获取当前芯片
     */
    @JvmStatic
    fun getCurrentChip() =
        simpleCatch(gmDeviceInfoCurrentChip()) ?: ""
}
