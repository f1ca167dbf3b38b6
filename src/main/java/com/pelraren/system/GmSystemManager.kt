/*
 * Gives static access to system properties, vendor environment values, system commands and OTA
 * checks, so callers don't reach the gmuiapi managers or GmProductUtils directly. Each call is
 * wrapped in simpleCatch or try/catch, and a failure in the backend is logged or turned into a
 * default, -1, false or true instead of being thrown to the caller. The boolean flag on the
 * property methods picks the backend. The two boot-state checks reuse getProp, so they read
 * through the privileged path. @JvmStatic lets Java callers use the methods without going through
 * INSTANCE.
 */
package com.pelraren.system

import android.content.Context

import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.manager.GimiCommonManager
import com.pelraren.gmuiapi.manager.GmFactoryManager
import com.pelraren.gmuiapi.manager.PelrarenCheckSystem
import com.pelraren.gmuiapi.manager.PelrarenCommonManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.utils.GmLogUtils
import com.pelraren.utils.GmProductUtils

import kotlin.jvm.JvmStatic

object GmSystemManager {
    private const val TAG = "GmSystemManager"

    /*
    * 读取属性
    * prop 属性名称key
    * defaultProp 属性名称默认值
    * isSystemPrivileged true 通过 GmProductUtils 读取，false 通过 PelrarenCommonManager 读取
    */
    @JvmStatic
    fun getProp(
        prop: String,
        defaultProp: String? = null,
        isSystemPrivileged: Boolean = true
    ): String? {
        // defaultProp is handed both to the backend read and to simpleCatch as its fallback, so a
        // missing property and a failed call can yield the same value.
        return simpleCatch({
            if (isSystemPrivileged)
                GmProductUtils.getProp(prop, defaultProp)
            else
                PelrarenCommonManager.getSystemPropertiesStrDef(prop, defaultProp)
        }, defaultProp)
    }

    /*
    * 设置属性
    * key 属性名称key
    * value 属性值
    * isSystemPrivileged true 通过 GmProductUtils 写入，false 通过 PelrarenCommonManager 写入
    */
    @JvmStatic
    fun setProp(key: String?, value: String?, isSystemPrivileged: Boolean = true) {
        // A null or empty key is logged and nothing is written; after this check the compiler
        // treats key as a non-null String.
        if (key.isNullOrEmpty()) {
            GmLogUtils.e(TAG, "[setProp] key is empty")
            return
        }
        simpleCatch({
            if (isSystemPrivileged) GmProductUtils.setProp(key, value)
            else PelrarenCommonManager.setSystemProperties(key, value)
        })
    }

    /*
    * 读取各厂家自定义写入的环境内容
    * key 存储的key
    * defaultValue 默认值
    */
    @JvmStatic
    fun getEnvironment(key: String, defaultValue: String? = null): String? {
        // defaultValue goes only to simpleCatch, not to GmFactoryManager.getEnvironment.
        return simpleCatch({ GmFactoryManager.getEnvironment(key) }, defaultValue)
    }

    /*
    * 写入各厂家自定义的环境内容
    * key 存储的key
    * value 存储的值
    */
    @JvmStatic
    fun setEnvironment(key: String?, value: String?) {
        if (key.isNullOrEmpty()) {
            GmLogUtils.e(TAG, "[setEnvironment] key is empty")
            return
        }
        simpleCatch({ GmFactoryManager.setEnvironment(key, value) })
    }

    //APK主动调用系统进行特定操作
    @Deprecated("只在API2.0有效")
    @JvmStatic
    fun pelrarenCommonCmd(cmd: String?, param: String?): Int {
        // The try/catch is an Int? expression, so the trailing ?: -1 also maps a null command
        // result to -1.
        return try {
            GimiCommonManager.pelrarenCommonCmd(cmd, param)
        } catch (e: Throwable) {
            GmLogUtils.e(TAG, "[pelrarenCommonCmd] $e")
            -1
        } ?: -1
    }

    //检测当前system分区和对应zip包是否匹配
    @JvmStatic
    fun checkSystem(path: String?, zipisFull: Boolean?, value: Int?): Int {
        // Uses the same -1 convention as pelrarenCommonCmd for a throw or a null result.
        return try {
            PelrarenCheckSystem.checkSystem(path, zipisFull, value)
        } catch (e: Throwable) {
            GmLogUtils.e(TAG, "[checkSystem] $e")
            -1
        } ?: -1
    }

    /**
     * Starts a local OTA update from filePath; the call returns nothing, so the caller cannot see
     * whether it succeeded.
     */
    @JvmStatic
    fun updateLocalOta(context: Context?, filePath: String?) {
        simpleCatch({ PelrarenCheckSystem.NowUpdateLocalOta(context, filePath) })
    }

    //媒体键电源状态，出错时返回 false
    @JvmStatic
    fun isMediaKeyPower(): Boolean {
        // The ?: false turns a null result from simpleCatch into false.
        return simpleCatch({ PelrarenCommonManager.isMediaKeyPower() }) ?: false
    }

    //是否处于直接启动状态：sys.boot_completed 为 0 表示未进入user状态
    @JvmStatic
    fun isDirectBootAwareState(): Boolean {
        // If the property is unset, its default "0" gives true. Below the checkVersionO level the
        // method always reports false.
        return simpleCatch({
            if (AIDLConnectHelper.checkVersionO())
                "0" == getProp("sys.boot_completed", "0")
            else false
        }) ?: false
    }

    //开机动画是否结束 false 未结束，true 结束
    @JvmStatic
    fun isBootAnimFinish(): Boolean {
        // The default is "0", so an unset service.bootanim.exit reads as not finished. Below the
        // checkVersionO level the animation is treated as finished.
        return simpleCatch({
            if (AIDLConnectHelper.checkVersionO())
                "1" == getProp("service.bootanim.exit", "0")
            else true
        }) ?: true
    }
}
