/*
 * Sets the fan mode, reads the system temperature and registers a temperature listener. Each call
 * passes straight to the inherited temperatureManager with no conversion.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.base.BaseTemperatureManager

class V3TemperatureManager : BaseTemperatureManager() {

    override fun setFanMode(enFanMode: Byte) {
        temperatureManager.setFanMode(enFanMode)
    }

    override fun getSystemTemperature(): Byte {
        return temperatureManager.systemTemperature
    }

    override fun setTemperatureListener(listener: TemperatureListener?) {
        temperatureManager.setTemperatureListener(listener)
    }
}
