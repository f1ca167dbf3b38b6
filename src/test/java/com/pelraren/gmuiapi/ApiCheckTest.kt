package com.pelraren.gmuiapi

import android.os.SystemProperties
import com.pelraren.connectDevice
import com.pelraren.gmuiapi.manager.DisplayManager
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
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
        DeviceStandIn.state["apiVersion"] = 215
        assertEquals(ApiCheck.GmuiVersion.VERSION20, ApiCheck.apiVersion)
        DisplayManager.setDlpLumensMode(DisplayManager.EN_LUMENS_POWER_SAVING)
        assertEquals("3", DeviceStandIn.str("dlp:PelrarenLedMode"))
        assertEquals(215, ApiCheck.apiVersionNum)
        SystemProperties.set("pelraren.api.version", "319")
        assertEquals(319, ApiCheck.apiVersionNum)
        SystemProperties.set("pelraren.api.version", "99")
        DeviceStandIn.state["apiVersion"] = 0
        assertEquals(0, ApiCheck.apiVersionNum)
    }
}
