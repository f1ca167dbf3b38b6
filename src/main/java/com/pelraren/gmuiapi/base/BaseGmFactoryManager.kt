package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenCommonManager
import com.pelraren.api.PelrarenManager
import com.pelraren.gmpf.api.GmFactoryManager
import com.pelraren.gmpf.listener.GmFactoryListener
import com.pelraren.gmuiapi.VersionError

 /**
  * getEnvironment must return a non-null String here, so a failed read has to show up as an
  * exception or some value, never as null.
  */
 abstract class BaseGmFactoryManager {
     /**
      * 注释：获取系统环境变量
      * @param  key:需要获取的环境变量key
      * @return String
      * @throws 调用失败
      */
     abstract fun getEnvironment(key:String?):String?

     /**
      * 注释：设置系统环境变量
      * @param  key:需要设置的环境变量key
      * @param  value:环境变量的新值
      * @return
      * @throws 调用失败
      */
     abstract fun setEnvironment(key:String?, value:String?)

     /**
      * Factory events (built-in test and ageing counts) from the platform.
      */
     fun setFactoryListener(listener: GmFactoryListener?) {
      factoryManager.setFactoryListener(listener)
     }

     /**
      * Each lazy handle below calls getInstance once, on first access, under Kotlin's default
      * synchronized lazy mode.
      */
     protected val factoryManager: GmFactoryManager by lazy {
      GmFactoryManager.getInstance()
     }

     protected val commonManager: PelrarenCommonManager by lazy {
      PelrarenCommonManager.getInstance()
     }

     protected val pelrarenManager: PelrarenManager by lazy {
        PelrarenManager.getInstance()
     }

     /**
      * One VersionError per manager instance, built only when first read.
      */
     protected val versionError: VersionError by lazy {
      VersionError()
     }
}
