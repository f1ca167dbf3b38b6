/*
 * Checks HDMI signal-source handling in GmDeviceManager. It lists the sources, tests each for a
 * live signal and switches input. The switch must also launch the HDMI player activity.
 */
package com.pelraren.device

import com.pelraren.connectDevice
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GmDeviceManagerTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun hdmiSignalsCheckAndSwitch() {
        assertEquals(listOf("HDMI1", "HDMI2"), GmDeviceManager.getSupportSignalSourceList()?.map { it.name })
        // checkSignalSource reports whether a signal is present. hdmi2 has none until
        // DeviceStandIn.setSignal turns it on.
        assertTrue(GmDeviceManager.checkSignalSource("hdmi1-input"))
        assertFalse(GmDeviceManager.checkSignalSource("hdmi2-input"))
        DeviceStandIn.setSignal("hdmi2-input", true)
        assertTrue(GmDeviceManager.checkSignalSource("hdmi2-input"))
        assertEquals("hdmi1-input", GmDeviceManager.getCurrentInputSource())
        // After the switch the current source reads back as hdmi2, and an activity with the
        // hdmiPlayer action has been started.
        GmDeviceManager.switchToSignalSource("hdmi2-input", "HW6")
        assertEquals("hdmi2-input", GmDeviceManager.getCurrentInputSource())
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.pelraren.action.hdmiPlayer", started.action)
    }
}
