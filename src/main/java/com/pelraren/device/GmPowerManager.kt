/*
 * Answers battery and power queries: battery support from the global config JSON, live battery
 * status, adapter state, the auto-shutdown time from a system property, and the battery level.
 * Each call runs inside simpleCatch, and ?: substitutes false or the caller's default when
 * simpleCatch yields null.
 */
package com.pelraren.device

import com.pelraren.gmuiapi.gmui.GMUIPowerManager
import com.pelraren.gmuiapi.manager.GimiConfigManager
import com.pelraren.gmuiapi.manager.PowerManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.system.GmSystemInfo
import com.pelraren.system.GmSystemManager
import com.pelraren.utils.GmLogUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object GmPowerManager {

    private const val TAG = "GmPowerManager"
    /**
     * 电池使用比例
     */
    interface OnPowerCallBack {
        fun onCallBack(code: Int, text: String)
    }

    /**
     * 是否支持电池
     */
    @JvmStatic
    fun isSupportBattery() = simpleCatch {
        // The config is logged before parsing. A null config ends as false via ?:, while a missing
        // or non-boolean "isBattery" key makes getBoolean throw inside simpleCatch.
        GimiConfigManager.getGlobalConfig()?.let {
            GmLogUtils.d(TAG, it)
            JSONObject(it).getBoolean("isBattery")
        }
    } ?: false

    /**
     * 获取电池实时状态
     */
    @JvmStatic
    fun getMcuBatteryStatus() = simpleCatch { PowerManager.getMcuBatteryStatus() }

    @JvmStatic
    fun isAdapterConnected() = simpleCatch { PowerManager.isAdapterPowered() } ?: false

    /**
     * 获取自动关机时间
     */
    @JvmStatic
    fun getShutdownTime(defaultTime: Long): Long {
        return simpleCatch {
            // defaultTime is passed as the property default string, so an unset property with 3600
            // yields 3600. Non-numeric text makes toLong throw inside simpleCatch.
            GmSystemManager.getProp("pelraren.window.sdtime", defaultTime.toString())?.toLong()
        } ?: defaultTime
    }

    @JvmStatic
    fun getPower(callback: OnPowerCallBack?) {
        // The callback is handed straight to GMUIPowerManager, and nothing is returned here.
        simpleCatch { GMUIPowerManager.getPower(callback) }
    }

    @JvmStatic
    fun getPowerValue(defaultValue:Int)  = simpleCatch{
        if (GmSystemInfo.mPelrarenApiVersion >= 300) {
            // Only API version 300 or higher reads the level, masked to its low 8 bits: 85 stays
            // 85, 356 becomes 100, and -1 becomes 255. A null level yields defaultValue.
            return@simpleCatch PowerManager.getBatteryLevel()?.toInt()?.and(0xFF)
        } else {
            return@simpleCatch defaultValue
        }
    }  ?: defaultValue
}
