/*
 * Exposes factory settings through one object with two routes: environment get/set and the factory
 * listener go through a version-specific BaseGmFactoryManager, while the serial number and
 * build-in-test counters go straight to the gmpf GmFactoryManager singleton. Each operation comes
 * in two overloads: one wraps the call in catchWithListener with the caller's IErrorCallBack, and
 * the other wraps it in simpleCatch with no callback. The getters return nullable values.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmpf.listener.GmFactoryListener
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.api2.V2GmFactoryManager
import com.pelraren.gmuiapi.api3.V3GmFactoryManager
import com.pelraren.gmuiapi.base.BaseGmFactoryManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GmFactoryManager {
    /**
     * Chosen once, on first access, from ApiCheck.apiVersion. VERSION20 gives V2GmFactoryManager,
     * and every other version gives V3GmFactoryManager. A version change after that first access
     * is not seen.
     */
    private val manager: BaseGmFactoryManager by lazy {
        when (ApiCheck.apiVersion) {
            ApiCheck.GmuiVersion.VERSION20 -> V2GmFactoryManager()
            else -> V3GmFactoryManager()
        }
    }

    /**
     * Fetched on first use and reused by the counter methods and by the non-P path of
     * getSerialNumber.
     */
    private val factoryManager by lazy {
        com.pelraren.gmpf.api.GmFactoryManager.getInstance()
    }

    /**
     * 获取环境变量.
     * @param key 环境变量key.
     * @param errorListener 获取失败回调.
     * @return 环境变量值.
     */
    fun getEnvironment(
        key: String?,
        errorListener: IErrorCallBack,
    ): String? {
        // Here the callback type is non-nullable, unlike the counter and listener overloads, which
        // accept null.
        return catchWithListener({ manager.getEnvironment(key) }, errorListener)
    }

    /**
     * 设置环境变量.
     * @param key 环境变量key.
     * @param value 环境变量值.
     * @param errorListener 设置失败回调.
     */
    fun setEnvironment(
        key: String?,
        value: String?,
        errorListener: IErrorCallBack,
    ) {
        catchWithListener({ manager.setEnvironment(key, value) }, errorListener)
    }

    /**
     * 设置环境变量.
     * @param key 环境变量key.
     * @param value 环境变量value.
     */
    fun setEnvironment(
        key: String?,
        value: String?,
    ) {
        simpleCatch { manager.setEnvironment(key, value) }
    }

    /**
     * 获取环境变量.
     * @param key 环境变量key.
     * @return 环境变量值
     */
    fun getEnvironment(
        key: String?,
    ): String? {
        // Goes through the same version-specific manager as the callback overload, so both
        // overloads give the same result for the same key.
        return simpleCatch { manager.getEnvironment(key) }
    }

    /**
     * 获取设置的SN号.
     * @return 设置的SN号
     */
    fun getSerialNumber(): String? {
        // When checkVersionP() is true, getInstance() is called again on each request. Otherwise,
        // the cached factoryManager is used.
        return if (AIDLConnectHelper.checkVersionP()) {
            simpleCatch { com.pelraren.gmpf.api.GmFactoryManager.getInstance().getSerialNumber() }
        } else {
            simpleCatch { factoryManager.getSerialNumber() }
        }
    }

    /**
     * 获取开机自检的总次数.
     * @return 开机自检总次数
     */
    fun getBuildInTestTotal(errorListener: IErrorCallBack?): Byte? {
        // Bypasses the version-specific manager, so the count is read the same way on every API
        // version.
        return catchWithListener({ factoryManager.getBuildInTestTotal() }, errorListener)
    }

    /**
     * 获取开机自检的总次数.
     * @return 开机自检总次数
     */
    fun getBuildInTestTotal(): Byte? {
        return simpleCatch { factoryManager.getBuildInTestTotal() }
    }

    /**
     * 获取开机自检目前已经检测的次数.
     * @return 开机自检目前已经检测的次数
     */
    fun getCurrentBuildInTestCount(errorListener: IErrorCallBack?): Byte? {
        return catchWithListener({ factoryManager.getCurrentBuildInTestCount() }, errorListener)
    }

    /**
     * 获取开机自检目前已经检测的次数.
     * @return 开机自检目前已经检测的次数
     */
    fun getCurrentBuildInTestCount(): Byte? {
        return simpleCatch { factoryManager.getCurrentBuildInTestCount() }
    }

    /**
     * 设置开机自检的总次数.
     * @param total 开机自检的总次数.
     */
    fun setBuildInTestTotal(total: Byte, errorListener: IErrorCallBack?) {
        // total is a Byte, so only values from -128 to 127 can be passed.
        catchWithListener({ factoryManager.setBuildInTestTotal(total) }, errorListener)
    }

    /**
     * 设置开机自检的总次数.
     * @param total 开机自检的总次数.
     */
    fun setBuildInTestTotal(total: Byte) {
        simpleCatch { factoryManager.setBuildInTestTotal(total) }
    }

    /**
     * 设置开机自检目前的次数.
     * @param count 开机自检目前的次数.
     */
    fun setCurrentBuildInTestCount(count: Byte, errorListener: IErrorCallBack?) {
        // Uses the same singleton as getCurrentBuildInTestCount, so a later read goes to the same
        // source.
        catchWithListener({ factoryManager.setCurrentBuildInTestCount(count) }, errorListener)
    }

    /**
     * 设置开机自检目前的次数.
     * @param count 开机自检目前的次数.
     */
    fun setCurrentBuildInTestCount(count: Byte) {
        simpleCatch { factoryManager.setCurrentBuildInTestCount(count) }
    }

    /**
     * 设置工厂监听.
     * @param listener 监听状态改变.
     * listener 监听开机自检或老化测试次数的变化.
     */
    fun setFactoryListener(
        listener: GmFactoryListener?,
        errorListener: IErrorCallBack?,
    ) {
        // Unlike the counters, the listener goes through the version-specific manager. The
        // listener is passed through unchanged, including null.
        catchWithListener({ manager.setFactoryListener(listener) }, errorListener)
    }

    /**
     * 设置工厂监听.
     * @param listener 监听状态改变.
     * listener 监听开机自检或老化测试次数的变化.
     */
    fun setFactoryListener(
        listener: GmFactoryListener?,
    ) {
        simpleCatch { manager.setFactoryListener(listener) }
    }
}
