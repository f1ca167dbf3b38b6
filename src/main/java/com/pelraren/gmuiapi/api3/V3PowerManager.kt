/*
 * Reads battery and adapter state and registers power listeners through the inherited
 * powerManager.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.gmpf.listener.PowerListener
import com.pelraren.gmuiapi.base.BasePowerManager

class V3PowerManager : BasePowerManager() {

    override fun getBatteryLevel(): Byte {
        return powerManager.batteryLevel
    }

    override fun getMcuBatteryStatus(): List<String> {
        // Builds a two-entry list with a blank first entry and the battery level as text, so a
        // level of 85 gives ["", "85"].
        return listOf("", "${getBatteryLevel()}")
    }

    override fun isAdapterPowered(): Boolean {
        return powerManager.isAdapterPowered
    }

    override fun setPowerListener(listener: PowerListener) {
        powerManager.setPowerListener(listener)

    }

}
