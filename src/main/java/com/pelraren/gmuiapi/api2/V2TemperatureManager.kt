/*
 * Relays temperature events from pelrarenManager's fan channel to the caller's listener, and sends
 * fan-speed and temperature commands on that same channel.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.base.BaseTemperatureManager
import com.pelraren.listener.PelrarenListener

class V2TemperatureManager : BaseTemperatureManager() {
    override fun setTemperatureListener(listener: TemperatureListener?) {
        if (listener == null) return
        pelrarenManager.registerListener(object : PelrarenListener(PelrarenListener.PELRAREN_FAN_TEMPERATURE) {
            override fun onCommonNotify(what: Int, value: String?) {
                listener.ontemperatureEvent(what, value)
            }
        })
    }
    override fun setFanMode(enFanMode: Byte) {
        // The fan mode byte is sent as its decimal string.
        pelrarenManager.pelrarenFan("FanSpeedControl", enFanMode.toString(), null, null)
    }
    override fun getSystemTemperature(): Byte? {
        val value = pelrarenManager.pelrarenFan("GetTemperature",null,null,null)
        // String.toByte throws NumberFormatException on an empty or non-numeric reply.
        return value.toByte()
    }
}
