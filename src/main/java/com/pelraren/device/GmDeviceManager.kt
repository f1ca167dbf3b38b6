/*
 * Wraps MstPlayManager and GimiConfigManager for switching between signal sources and looking them
 * up. The supported list is parsed from the GimiConfigManager.getHdmiInfo JSON into HubBean on
 * every call to getSupportSignalSourceList. Each lookup helper runs a linear find over that
 * freshly parsed list, matching on sw, source or name. No state is kept between calls, and each
 * body runs inside simpleCatch, with ?: supplying a default where simpleCatch yields null.
 */
package com.pelraren.device

import com.google.gson.Gson
import com.pelraren.device.bean.HubBean
import com.pelraren.device.bean.Signal
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.manager.GimiConfigManager
import com.pelraren.gmuiapi.manager.MstPlayManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.system.GmSystemInfo
import kotlin.jvm.JvmStatic

object GmDeviceManager {

    private const val TAG = "GmDeviceManager"

    /**
     * 切换信号源
     */
    @JvmStatic
    fun switchToSignalSource(input: String?, sw: String?) {
        simpleCatch {
            // The switch is silently skipped in double-screen mode, and also when either argument
            // is null or empty.
            if (GmDisplayManager.isDoubleScreenMode()) {
                return@simpleCatch
            }
            if (input.isNullOrEmpty()) return@simpleCatch
            if (sw.isNullOrEmpty()) return@simpleCatch
            MstPlayManager.switchToSignalSource(input, sw)
        }
    }

    /**
     * 根据sw获取信号源
     */
    @JvmStatic
    fun getSignalSourceBySW(sw: String?) = simpleCatch {
        // Only the first match is returned when entries share an sw. A null sw matches any entry
        // whose sw is also null.
        getSupportSignalSourceList()?.find {
            sw == it.sw
        }?.source
    }

    /**
     * 获取当前信号源
     */
    @JvmStatic
    fun getCurrentInputSource() = simpleCatch {
        // Only API version 2 or higher asks the launcher for the source. Older versions, and a
        // null result, both end up as "".
        if (GmSystemInfo.mPelrarenApiVersion >= 2) {
            MstPlayManager.getCurrentInputSourceLauncher(null)
        } else {
            ""
        }
    } ?: ""

    /**
     * 检查信号源
     */
    @JvmStatic
    fun checkSignalSource(input: String?) = simpleCatch {
        MstPlayManager.checkSignalSource(input)
    } ?: false

    @JvmStatic
    fun checkSignalSourceBySW(sw: String?) = simpleCatch {
        // checkSignalSource receives the matched source, or null when no entry has this sw.
        MstPlayManager.checkSignalSource(getSupportSignalSourceList()?.find {
            sw == it.sw
        }?.source)
    } ?: false
    /**
     * 获取设备支持的信号源列表
     */
    @JvmStatic
    fun getSupportSignalSourceList() = simpleCatch {
        // Returns null when getHdmiInfo has no data; otherwise the JSON is parsed again with a new
        // Gson instance each call.
        GimiConfigManager.getHdmiInfo()?.let {
            Gson().fromJson(it, HubBean::class.java)?.signal
        }
    }


    /**
     * 获取不带USB的信号源列表
     */
    @JvmStatic
    fun getSupportSignalSourceWithoutUsb() = simpleCatch {
        val originList = getSupportSignalSourceList()
        // When checkVersionP is true, the full list is returned unfiltered. Otherwise only names
        // starting with "HDMI" or "AV" are kept, and null names are dropped; for example, HDMI1,
        // USB, AV becomes HDMI1, AV.
        if (AIDLConnectHelper.checkVersionP()) {
            originList
        } else {
            originList?.filter { item ->
                item.name?.run { startsWith("HDMI") || startsWith("AV") } == true
            }?.toMutableList()
        }
    }

    @JvmStatic
    fun getSwBySignalSource(source: String?) = simpleCatch {
        getSupportSignalSourceList()?.find {
            source == it.source
        }?.sw
    }

    @JvmStatic
    fun getSwBySignalName(name: String?) = simpleCatch {
        getSupportSignalSourceList()?.find {
            name == it.name
        }?.sw
    }

    @JvmStatic
    fun getSignalNameBySw(sw: String?) = simpleCatch {
        getSupportSignalSourceList()?.find {
            sw == it.sw
        }?.name
    }
    /**
     * Returns the whole Signal entry rather than a single field, or null when nothing matches.
     */
    @JvmStatic
    fun getSignalBySw(sw: String?) = simpleCatch {
        getSupportSignalSourceList()?.find {
            sw == it.sw
        }
    }
}
