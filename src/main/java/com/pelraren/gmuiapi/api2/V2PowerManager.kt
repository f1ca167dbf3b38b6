/*
 * Reports battery and adapter state by splitting the MCU "BatteryStatus" reply on colons: the
 * first field gives adapter state and the second gives battery level. Power events are forwarded
 * from a listener registered on xigmiManager.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.gmpf.listener.PowerListener
import com.pelraren.gmuiapi.base.BasePowerManager
import com.pelraren.listener.PelrarenListener

class V2PowerManager : BasePowerManager() {
    override fun setPowerListener(listener: PowerListener) {
        xigmiManager.registerListener(object : PelrarenListener(PelrarenListener.PELRAREN_POWER) {
            override fun onCommonNotify(what: Int, value: String?) {
                listener.onPowerEvent(what, value)
            }
        })
    }

    override fun getBatteryLevel(): Byte? {
        getMcuBatteryStatus()?.takeIf { it.size > 1 }?.let {
            // For the reply "0:85", the split gives ["0","85"] and the level is 85; a reply with
            // only one field gives null.
            return it[1].toByte()
        }
        return null
    }

    override fun isAdapterPowered(): Boolean? {
        getMcuBatteryStatus()?.takeIf { it.isNotEmpty() }?.let {
            // A first field of "0" means the adapter is powered; a non-numeric first field throws
            // NumberFormatException.
            return it[0].toInt() == 0
        }
        return null
    }


    override fun getMcuBatteryStatus(): List<String>? {
        val mcuBatteryStatus = xigmiManager.pelrarenMcu("BatteryStatus", null, null, null)
        // An empty reply gives null, so both getters above return null.
        if (mcuBatteryStatus.isNotEmpty()) {
            val split = mcuBatteryStatus.split(":")
            return split
        }
        return null
    }
}
