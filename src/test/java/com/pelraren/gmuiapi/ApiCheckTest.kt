/*
 * Checks how ApiCheck picks the 2.x managers from the API version reported over the device
 * connection, and how a system property changes the reported number. connectDevice binds the
 * device, and DeviceStandIn.state supplies the values the services answer with. Each test then
 * drives the DisplayManager, GmDisplayManager and TemperatureManager facades and reads back what
 * their commands set. ApiCheck has not yet decided on a version in this sandbox, so the version
 * must be in DeviceStandIn.state before anything reads it.
 */
package com.pelraren.gmuiapi

import android.os.SystemProperties
import com.pelraren.connectDevice
import com.pelraren.device.GmDisplayManager
import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.manager.DisplayManager
import com.pelraren.gmuiapi.manager.TemperatureManager
import com.pelraren.idle
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sandbox of its own, so that ApiCheck decides here for the first time. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.pelraren.gmpf", "com.pelraren.constant"])
class ApiCheckTest {
    @Test
    fun serviceReportedVersionChoosesTheManagersAndThePropertyWins() {
        connectDevice()
        // Set before the first read of ApiCheck.apiVersion, so 215 is the number it decides from,
        // giving VERSION20.
        DeviceStandIn.state["apiVersion"] = 215
        assertEquals(ApiCheck.GmuiVersion.VERSION20, ApiCheck.apiVersion)
        // The lumens mode goes through the manager chosen for VERSION20, and the next line expects
        // to read the same mode back.
        DisplayManager.setDlpLumensMode(DisplayManager.EN_LUMENS_POWER_SAVING)
        assertEquals(DisplayManager.EN_LUMENS_POWER_SAVING, DisplayManager.getDlpLumensMode())
        assertEquals(215, ApiCheck.apiVersionNum)
        // The property overrides the service number: 319 is returned even though DeviceStandIn
        // still reports 215.
        SystemProperties.set("pelraren.api.version", "319")
        assertEquals(319, ApiCheck.apiVersionNum)
        // With the property at "99" and the service at 0, the test expects apiVersionNum to be 0.
        SystemProperties.set("pelraren.api.version", "99")
        DeviceStandIn.state["apiVersion"] = 0
        assertEquals(0, ApiCheck.apiVersionNum)
    }

    /** A 2.x device: what its commands set is read back, and only readings reach the temperature listener. */
    @Test
    fun twoPointXDeviceReadsBackWhatItsCommandsSet() {
        connectDevice()
        DeviceStandIn.state["apiVersion"] = 215
        DisplayManager.setDlpLumensLevel(7)
        assertEquals(7.toByte(), DisplayManager.getDlpLumensLevel())
        DisplayManager.setDlpXPRMode("0")
        // A mode string of "0" is expected to read back as false.
        assertEquals(false, DisplayManager.getDlpXPRMode())
        GmDisplayManager.setEyeProtectionModeBeta(true)
        assertTrue(GmDisplayManager.isEyeProtectionModeBeta())
        val readings = mutableListOf<String?>()
        // The fan mode set below is not expected to reach this listener: only the temperature
        // pushed through DeviceStandIn is.
        TemperatureManager.setTemperatureListener(TemperatureListener { _, data -> readings.add(data) })
        TemperatureManager.setFanMode(TemperatureManager.EN_SPEED_X3)
        DeviceStandIn.setTemperature(55)
        // The reading reaches the listener only after idle(), so the assertion has to follow it.
        idle()
        assertEquals(listOf("55"), readings)
    }
}
