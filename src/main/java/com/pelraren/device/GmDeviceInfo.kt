/*
 * Exposes device identity values (serial number, MAC addresses, model name, board platform and
 * chip), mostly by wrapping manager and property lookups in simpleCatch. The m-prefixed properties
 * call those getters again on every read and turn null into an empty string. mSerialNumber
 * differs: it passes "" as the default to getSerialNumber.
 */
package com.pelraren.device

import android.content.Context
import com.pelraren.gmuiapi.manager.GimiCommonManager
import com.pelraren.gmuiapi.manager.GimiConfigManager
import com.pelraren.gmuiapi.manager.GmFactoryManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.utils.GmDeviceUtils
import com.pelraren.utils.GmProductUtils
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

    val mSerialNumber: String? get() = getSerialNumber("")
    val mMacAddress: String get() = GmDeviceUtils.getMac("") ?: ""
    val mDeviceName: String get() = getDeviceName() ?: ""
    val mPlatform: String get() = getPlatform() ?: ""
    val mChip: String get() = getCurrentChip()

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
        val globalConfig = GimiConfigManager.getGlobalConfig()
        globalConfig?.let {
            // getString throws when the global config lacks a model field or is not valid JSON; a
            // null config yields null.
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

    /**
     * Input kinds in the order of the platform's source numbers; HDMI is the first of its four
     * ports.
     */
    const val HDMI = "HDMI"

    /**
     * Builds a new list on each call; HDMI sits at index 3.
     */
    @JvmStatic
    fun getInputs() = listOf("VGA", "ATV", "AV", HDMI)

    /**
     * These factories return lambdas, so the lookups run inside simpleCatch rather than before it
     * is called.
     */
    private fun gmDeviceInfoSerialNumber(): () -> String? = { GmFactoryManager.getSerialNumber() }

    private fun gmDeviceInfoPlatform(): () -> String? = { GmProductUtils.getProp("ro.board.platform") }

    private fun gmDeviceInfoCurrentChip(): () -> String? = { GimiCommonManager.getCurrentChip() }
}
