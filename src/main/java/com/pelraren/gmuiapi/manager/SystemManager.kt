/*
 * Wraps the platform SystemManager singleton so that each system operation comes in two overloads.
 * One overload runs through simpleCatch, and the other runs through catchWithListener with an
 * optional IErrorCallBack. The platform instance is fetched lazily on first use and shared by all
 * calls.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmpf.listener.SystemListener
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object SystemManager {
    /**
     * Resolved through getInstance only on first access, so loading this object does not touch the
     * platform API. Kotlin's default lazy mode synchronizes that first access.
     */
    private val systemManager: com.pelraren.gmpf.api.SystemManager by lazy {
        createSystemManager()
    }

    private fun createSystemManager() = com.pelraren.gmpf.api.SystemManager.getInstance()

    fun enablePowerOnMusic(enable: Boolean?, errorListener: IErrorCallBack?) {
        // The !! runs inside the wrapper block, so a null enable fails within the same handling as
        // a platform error.
        catchWithListener({ systemManager.enablePowerOnMusic(enable!!) }, errorListener)
    }

    fun enablePowerOnMusic(enable: Boolean?) {
        simpleCatch { systemManager.enablePowerOnMusic(enable!!) }
    }

    fun getDeviceName(errorListener: IErrorCallBack?) =
        catchWithListener({ systemManager.deviceName }, errorListener)

    fun getDeviceName() = simpleCatch { systemManager.deviceName }


    /**
     * As with enablePowerOnMusic, a null shutdown value is rejected by !! inside the block rather
     * than before the wrapper.
     */
    fun goToShutdown(shutdown: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({ systemManager.goToShutdown(shutdown!!) }, errorListener)
    }

    fun goToShutdown(shutdown: Byte?) {
        simpleCatch { systemManager.goToShutdown(shutdown!!) }
    }

    fun isPowerOnMusicEnabled(errorListener: IErrorCallBack?) =
        catchWithListener({ systemManager.isPowerOnMusicEnabled }, errorListener)

    fun isPowerOnMusicEnabled() =
        simpleCatch { systemManager.isPowerOnMusicEnabled }

    fun resetToDefault(mode: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({ systemManager.resetToDefault(mode!!) }, errorListener)
    }

    fun resetToDefault(mode: Byte?) {
        simpleCatch { systemManager.resetToDefault(mode!!) }
    }

    fun setDeviceName(name: String?, errorListener: IErrorCallBack?) {
        catchWithListener({ systemManager.setDeviceName(name) }, errorListener)
    }

    fun setDeviceName(name: String?) {
        simpleCatch { systemManager.setDeviceName(name) }
    }

    fun setSystemListener(listener: SystemListener?, errorListener: IErrorCallBack?) {
        catchWithListener({ systemManager.setSystemListener(listener) }, errorListener)
    }

    fun setSystemListener(listener: SystemListener?) {
        simpleCatch { systemManager.setSystemListener(listener) }
    }
}
