/*
 * Provides power state queries and the power listener through one singleton that forwards most
 * calls to a version-specific implementation, chosen once from ApiCheck.apiVersion. Each call runs
 * inside simpleCatch, or inside catchWithListener when the caller supplies an IErrorCallBack.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmpf.listener.PowerListener
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.api2.V2PowerManager
import com.pelraren.gmuiapi.api3.V3PowerManager
import com.pelraren.gmuiapi.base.BasePowerManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object PowerManager : BasePowerManager() {
    /**
     * Chosen on first use and then kept: VERSION20 gets V2PowerManager, and every other version
     * gets V3PowerManager.
     */
    private val manager: BasePowerManager by lazy {
        when (ApiCheck.apiVersion) {
            ApiCheck.GmuiVersion.VERSION20 -> V2PowerManager()
            else -> V3PowerManager()
        }
    }

    override fun setPowerListener(listener: PowerListener) {
        simpleCatch {
            manager.setPowerListener(listener)
        }
    }

    fun setPowerListener(listener: PowerListener, errorListener: IErrorCallBack?) {
        catchWithListener({
            manager.setPowerListener(listener)
        }, errorListener)
    }

    fun getBatteryLevel(errorListener: IErrorCallBack) = catchWithListener({
        manager.getBatteryLevel()
    }, errorListener)

    override fun getBatteryLevel() = simpleCatch {
        manager.getBatteryLevel()
    }

    override fun getMcuBatteryStatus(): List<String>? = simpleCatch {
        manager.getMcuBatteryStatus()
    }

    override fun isAdapterPowered() = simpleCatch {
        manager.isAdapterPowered()
    }

    /**
     * Both isBatteryChargedFull overloads read powerManager rather than the version-selected
     * manager, so they skip the V2/V3 choice.
     */
    fun isBatteryChargedFull(errorListener: IErrorCallBack?) = catchWithListener({
        powerManager.isBatteryChargedFull
    }, errorListener)

    fun isBatteryChargedFull() = simpleCatch {
        powerManager.isBatteryChargedFull
    }

}
