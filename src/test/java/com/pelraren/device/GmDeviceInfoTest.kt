/*
 * Checks the identity fields GmDeviceInfo holds after connectDevice: serial number, device name,
 * platform and chip.
 */
package com.pelraren.device

import com.pelraren.connectDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GmDeviceInfoTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun identityComesFromTheFactoryDataConfigAndPlatform() {
        assertEquals("PLR20230001", GmDeviceInfo.mSerialNumber)
        assertEquals("Pelraren Z1", GmDeviceInfo.mDeviceName)
        assertEquals(GmDeviceInfo.PLATFORM_628, GmDeviceInfo.mPlatform)
        assertEquals("MST", GmDeviceInfo.mChip)
    }
}
