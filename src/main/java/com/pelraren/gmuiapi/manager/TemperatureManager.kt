/*
 * Gives fan and temperature control through one object. Each call runs inside simpleCatch, or
 * inside catchWithListener when an IErrorCallBack is passed. Fan mode setting, temperature reading
 * and listener registration go to a version-specific BaseTemperatureManager, chosen lazily from
 * ApiCheck.apiVersion. Reading the fan mode and fan rotation rate skips that choice and asks the
 * gmpf TemperatureManager singleton directly. The EN_SPEED constants are the Byte values meant for
 * setFanMode.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.api2.V2TemperatureManager
import com.pelraren.gmuiapi.api3.V3TemperatureManager
import com.pelraren.gmuiapi.base.BaseTemperatureManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * The numbered speeds follow a rule: EN_SPEED_Xn is n minus 1, so X1 is 0, X5 is 4 and X10 is 9.
 * AUTO (10) and MAX (11) come after them.
 */
object TemperatureManager {
    /**
     * 风扇模式 - 自动模式
     */
    @JvmField
    val EN_SPEED_AUTO: Byte = 10
    /**
     * 风扇模式 - x1速
     */
    @JvmField
    val EN_SPEED_X1: Byte = 0
    /**
     * 风扇模式 - x2速
     */
    @JvmField
    val EN_SPEED_X2: Byte = 1
    /**
     * 风扇模式 - x3速
     */
    @JvmField
    val EN_SPEED_X3: Byte = 2
    /**
     * 风扇模式 - x4速
     */
    @JvmField
    val EN_SPEED_X4: Byte = 3
    /**
     * 风扇模式 - x5速
     */
    @JvmField
    val EN_SPEED_X5: Byte = 4
    /**
     * 风扇模式 - x6速
     */
    @JvmField
    val EN_SPEED_X6: Byte = 5
    /**
     * 风扇模式 - x7速
     */
    @JvmField
    val EN_SPEED_X7: Byte = 6
    /**
     * 风扇模式 - x8速
     */
    @JvmField
    val EN_SPEED_X8: Byte = 7
    /**
     * 风扇模式 - x9速
     */
    @JvmField
    val EN_SPEED_X9: Byte = 8
    /**
     * 风扇模式 - x10
     */
    @JvmField
    val EN_SPEED_X10: Byte = 9
    /**
     * 风扇模式 - 最大
     */
    @JvmField
    val EN_SPEED_MAX: Byte = 11

    /**
     * This is built on first use. When apiVersion is VERSION20 it is V2TemperatureManager; for any
     * other value it is V3TemperatureManager. Once it is built, a later change to
     * ApiCheck.apiVersion does not switch it.
     */
    private val manager: BaseTemperatureManager by lazy {
        if (ApiCheck.apiVersion == ApiCheck.GmuiVersion.VERSION20) {
            V2TemperatureManager()
        } else {
            V3TemperatureManager()
        }
    }
    /**
     * getFanMode and getFanRotationRate use only this singleton, whatever the API version, so they
     * may read state set by a different path than setFanMode.
     */
    private val temperatureManager: com.pelraren.gmpf.api.TemperatureManager by lazy {
        com.pelraren.gmpf.api.TemperatureManager.getInstance()
    }

    /**
     * 设置风扇模式
     * @param enFanMode
     */
    fun setFanMode(enFanMode: Byte?){
        // The first call to manager here builds the lazy manager inside the block. A failure while
        // building it therefore goes to simpleCatch like any other error.
        simpleCatch {
            // The receiver is evaluated before the argument, so manager is set up first, and then
            // a null enFanMode throws at !! inside the block.
            manager.setFanMode(enFanMode!!)
        }
    }
    /**
     * 设置风扇模式
     * @param enFanMode
     * @param errorListener 错误回调
     */
    fun setFanMode(enFanMode: Byte?,errorListener: IErrorCallBack?){
        catchWithListener({
            // Same order as the simpleCatch form, but any exception goes to errorListener through
            // catchWithListener.
            manager.setFanMode(enFanMode!!)
        },errorListener)
    }

    /**
     * 获取系统当前温度
     * @return 系统当前温度
     */
    fun getSystemTemperature():Byte?{
        // The Byte? return type lets simpleCatch's result come back as it is, and callers must
        // handle a null.
        return simpleCatch {
            manager.getSystemTemperature()
        }
    }

    /**
     * 获取系统当前温度
     * @param errorListener 错误回调
     * @return 系统当前温度
     */
    fun getSystemTemperature(errorListener: IErrorCallBack?):Byte?{
        return catchWithListener({
            manager.getSystemTemperature()
        },errorListener)
    }

    /**
     * 设置温度监听
     * @param listener
     */
    fun setTemperatureListener(listener: TemperatureListener?){
        // A null listener is passed on to manager as it is. Whether null clears a registration
        // depends on the V2 or V3 manager.
        simpleCatch {
            manager.setTemperatureListener(listener)
        }
    }

    /**
     * 设置温度监听
     * @param listener
     * @param errorListener 错误回调
     */
    fun setTemperatureListener(listener: TemperatureListener?,errorListener: IErrorCallBack?){
        catchWithListener({
            manager.setTemperatureListener(listener)
        },errorListener)
    }

    fun getFanMode(errorListener: IErrorCallBack?):Byte?{
        return catchWithListener({
            // This reads the fan mode from the gmpf singleton and not from manager. The value can
            // be compared with the EN_SPEED constants.
            temperatureManager.fanMode
        },errorListener)
    }
    fun getFanMode():Byte?{
        return simpleCatch {
            temperatureManager.fanMode
        }
    }
    fun getFanRotationRate(b:Byte?,errorListener: IErrorCallBack?):Short?{
        return catchWithListener({
            // A null b throws at !! inside the lambda, so it goes to errorListener and no rotation
            // rate is returned as a Short.
            temperatureManager.getFanRotationRate(b!!)
        },errorListener)
    }
    fun getFanRotationRate(b:Byte?):Short?{
        return simpleCatch {
            // The same !! rule as the listener form, but here the exception goes to simpleCatch.
            temperatureManager.getFanRotationRate(b!!)
        }
    }
}
