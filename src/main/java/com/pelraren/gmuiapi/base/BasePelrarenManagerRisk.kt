/*
 * Declares the abstract contract that version-specific managers implement. Each hardware area
 * takes a command string plus optional string parameters and returns a String. Each area comes as
 * a pair: one form without an error callback and one with an IErrorCallBack. Listener registration
 * and removal follow the same paired pattern. Subclasses share a PelrarenManager singleton and a
 * VersionError, both fetched lazily, so neither is touched until an implementation first reads it.
 */
package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenManager
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.VersionError
import com.pelraren.listener.PelrarenListener

/**
 * Holds no state beyond the two lazy properties; all behaviour comes from subclasses.
 */
abstract class BasePelrarenManagerRisk {
    /**
     * This is resolved on first access rather than at construction, so creating a subclass does
     * not call PelrarenManager.getInstance(). Kotlin's default lazy makes that first access
     * thread-safe.
     */
    val pelrarenManager: PelrarenManager by lazy { PelrarenManager.getInstance() }
    /**
     * Protected, so only subclasses can read it; like pelrarenManager, it is built on first
     * access, once per instance.
     */
    protected val versionError: VersionError by lazy { VersionError() }

    /**
     * 调试接口
     */
    abstract fun pelrarenDebug(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    /**
     * Same command shape as the four-argument form, plus a nullable error callback; every area
     * below repeats this pairing.
     */
    abstract fun pelrarenDebug(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * 通用接口
     */
    abstract fun pelrarenCommon(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenCommon(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * Mcu 控制接口
     */
    abstract fun pelrarenMcu(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenMcu(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * Ichip 控制接口
     */
    abstract fun pelrarenIchip(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenIchip(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * Motor 控制接口
     */
    abstract fun pelrarenMotor(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenMotor(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String


    /**
     * AutoFocus 控制接口
     */
    abstract fun pelrarenAutoFocus(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenAutoFocus(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * Keystone 控制接口
     */
    abstract fun pelrarenKeystone(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenKeystone(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * Audio 控制接口
     */
    abstract fun pelrarenAudio(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenAudio(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * PIP 控制相关接口
     */
    abstract fun pelrarenPIP(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenPIP(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * 风扇相关接口
     */
    abstract fun pelrarenFan(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenFan(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * DLP相关接口
     */
    abstract fun pelrarenDlp(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?
    ): String

    abstract fun pelrarenDlp(
        cmd: String?,
        param1: String?,
        param2: String?,
        param3: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * 抓取dump文件
     */
    abstract fun pelrarenDump(cmd: String?, param1: String?): String

    /**
     * Unlike the other areas, dump takes only one parameter besides the command, in both forms.
     */
    abstract fun pelrarenDump(
        cmd: String?,
        param1: String?,
        errorListener: IErrorCallBack?
    ): String

    /**
     * 注册监听
     */
    abstract fun registerListener(vararg listener: PelrarenListener?)

    /**
     * The error callback comes before the trailing vararg. A bare null as the first argument would
     * also fit the vararg of the other overload, so callers cast it, as in null as
     * IErrorCallBack?.
     */
    abstract fun registerListener(errorListener: IErrorCallBack?, vararg listener: PelrarenListener?)

    /**
     * Removal is keyed by listener type rather than by instance, so this cannot remove just one of
     * several listeners that share a type; the type itself is nullable.
     */
    abstract fun removeListener(type: Int?)

    abstract fun removeListener(type: Int?, errorListener: IErrorCallBack?)

    abstract fun removeAllListener()

    abstract fun removeAllListener(errorListener: IErrorCallBack?)
}
