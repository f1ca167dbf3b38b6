/*
 * Declares the thermal contract that subclasses implement: read the system temperature as a Byte,
 * set a fan mode and register a listener for temperature changes. Platform singletons and a
 * VersionError are held lazily for their use.
 */
package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenManager
import com.pelraren.gmpf.api.TemperatureManager
import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.VersionError

abstract class BaseTemperatureManager {

     /**
      * 注释：获取系统温度
      * @return Byte
      * @throws
      */
     abstract fun getSystemTemperature():Byte?

     /**
      * 注释：设置风扇速度
      * @param enFanMode 风扇工作模式
      * @return
      * @throws
      */
     abstract fun setFanMode(enFanMode:Byte):Unit

     /**
      * 注释： 注册温度变化监听
      * @param listener
      * @return
      * @throws
      */
     abstract fun setTemperatureListener(listener:TemperatureListener?):Unit

     protected val temperatureManager:TemperatureManager by lazy{
          TemperatureManager.getInstance()
     }

     protected val pelrarenManager:PelrarenManager by lazy{
          PelrarenManager.getInstance()
     }

     /**
      * Created only on first access, so a subclass that never uses it never builds a VersionError.
      */
     protected val versionError: VersionError by lazy{
          VersionError()
      }
}
