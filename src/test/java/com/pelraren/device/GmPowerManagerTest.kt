/*
 * Checks battery and power-adapter reporting in GmPowerManager after connectDevice. It reads the
 * initial battery level and adapter state, then registers an OnPowerCallBack. After
 * DeviceStandIn.setPower changes both, it checks the callback's events once the looper is idled.
 */
package com.pelraren.device

import com.pelraren.connectDevice
import com.pelraren.gmuiapi.gmui.GMUIPowerManager
import com.pelraren.idle
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GmPowerManagerTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun batteryLevelAndAdapterEventsReachTheCallbackInTheTwoXForm() {
        assertTrue(GmPowerManager.isSupportBattery())
        // With a battery present, the current level 80 is returned rather than the -1 argument.
        assertEquals(80, GmPowerManager.getPowerValue(-1))
        assertTrue(GmPowerManager.isAdapterConnected())
        val events = mutableListOf<Pair<Int, String>>()
        GmPowerManager.getPower(object : GmPowerManager.OnPowerCallBack {
            override fun onCallBack(code: Int, text: String) {
                events.add(code to text)
            }
        })
        // Drops the level to 57 and unplugs the adapter. Both changes reach the callback only
        // after idle().
        DeviceStandIn.setPower(57, adapter = false)
        idle()
        assertFalse(GmPowerManager.isAdapterConnected())
        // The adapter event arrives first with code 1, and the battery event follows with the new
        // level as its code.
        assertEquals(
            listOf(1 to GMUIPowerManager.FLAG_ADAPTER_INSERT_DETECT, 57 to GMUIPowerManager.FLAG_BATTERYVALUE), events
        )
    }
}
