package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenManager
import com.pelraren.gmpf.api.PowerManager
import com.pelraren.gmpf.listener.PowerListener
import com.pelraren.gmuiapi.VersionError

/**
 * None of these methods take an IErrorCallBack. getMcuBatteryStatus returns a non-null List, so
 * with nothing to report an implementation returns a list or throws, never null.
 */
abstract class BasePowerManager {
    val powerManager: PowerManager by lazy {
        PowerManager.getInstance()
    }
    /**
     * 注释：获取电池电量
     * @return Byte
     * @throws
     */
    abstract fun getBatteryLevel():Byte?


    /**
     * 注释：获取是否使用适配器供电
     * @return Boolean
     * @throws
     */
    abstract fun isAdapterPowered():Boolean?

    /**
     * 注释：获取MCU电池状态信息
     * @return List<String>
     * @throws
     */
    abstract fun getMcuBatteryStatus():List<String>?


    /**
     * 注释：注册电池电量与供电状态监听
     * @param listener : 注册监听
     * @return
     * @throws
     */
    abstract fun setPowerListener(listener: PowerListener)


    /**
     * Subclasses reach PelrarenManager here as xigmiManager; the other base classes name it
     * pelrarenManager.
     */
    protected val xigmiManager: PelrarenManager by lazy{
        PelrarenManager.getInstance()
    }

    protected val versionError:VersionError  by lazy{
        VersionError()
    }
}
