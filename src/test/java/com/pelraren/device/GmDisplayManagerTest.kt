/*
 * Checks display settings through GmDisplayManager and DisplayManager after connectDevice. Covered
 * are picture mode, video ratio, 3D and 3D-to-2D modes, keystone correction, eye protection, HDR
 * and contrast, video state, screen on/off events, resolution and projector placement. Values are
 * checked either through the getters or through DeviceStandIn.state. Writing to that state changes
 * what the managers report on their next call.
 */
package com.pelraren.device

import com.pelraren.connectDevice
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.gmuiapi.manager.DisplayManager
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
class GmDisplayManagerTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun pictureModeSetIsReadBackAndListComesFromSettingsConfig() {
        GmDisplayManager.setPictureMode(GmDisplayManager.PICTURE_MODE_USER)
        assertEquals(GmDisplayManager.PICTURE_MODE_USER, GmDisplayManager.getPictureMode())
        // Compared as a set, so order does not matter. Values 2 and 5 are absent from the list.
        assertEquals(setOf(0, 1, 3, 4, 6), GmDisplayManager.getPictureModeList().map { it.value }.toSet())
    }

    @Test
    fun videoRatioSetIsReadBackOnARatioPlatform() {
        assertTrue(GmDisplayManager.isVideoRatioEnabled())
        GmDisplayManager.setVideoRatio(GmDisplayManager.VIDEO_ARC_4x3)
        assertEquals(GmDisplayManager.VIDEO_ARC_4x3, GmDisplayManager.getVideoRatio())
        assertEquals(setOf(1, 2, 3), GmDisplayManager.getVideoRatioList().map { it.value }.toSet())
    }

    @Test
    fun threeDModeAndThreeDToTwoDAreToldApart() {
        // Enabling SBS 3D counts as 3D mode but not as 3D-to-2D. Enabling TAB 3D-to-2D then
        // reports format 3.
        assertFalse(GmDisplayManager.is3dMode())
        assertFalse(GmDisplayManager.is3dTo2dFormat())
        DisplayManager.enable3D(DisplayManager.EN_PELRAREN_3D_FORMAT_SBS)
        assertTrue(GmDisplayManager.is3dMode())
        assertFalse(GmDisplayManager.is3dTo2dFormat())
        DisplayManager.enable3DTo2D(DisplayManager.EN_PELRAREN_3D_FORMAT_TAB)
        assertEquals(3, GmDisplayManager.get3dTo2dFormat())
        assertTrue(GmDisplayManager.getThreeDimenList().isNotEmpty())
        assertFalse(GmDisplayManager.isNotSupport3D())
        // A maximum 3D format of 0 makes isNotSupport3D true, so the check reads this state on
        // each call.
        DeviceStandIn.state["3dFormatMax"] = 0
        assertTrue(GmDisplayManager.isNotSupport3D())
    }

    @Test
    fun keystoneCorrectionIsReadBackAndMakesTheKeystoneAccurate() {
        // With ichip at 0 and no correction yet, the keystone is not accurate. After a correction
        // it is.
        DeviceStandIn.state["ichip"] = 0
        assertFalse(GmDisplayManager.isAccurateKeyStone())
        // The third of the eight values is the one read back as rightTopX, -4.
        DisplayManager.correctKeystone(KeyStoneCoordinates(4, 2, -4, 2, 0, 0, 0, 0))
        val read = KeyStoneCoordinates()
        // getCorrectKeystone fills the object passed in rather than returning a new one.
        DisplayManager.getCorrectKeystone(read)
        assertEquals(-4, read.rightTopX)
        assertEquals(-4, DisplayManager.getKsValue()?.rightTopX)
        assertTrue(GmDisplayManager.isAccurateKeyStone())
    }

    @Test
    fun eyeProtectionSetsLumensModeAndRgb() {
        GmDisplayManager.setEyeProtectionModeBeta(true)
        assertTrue(GmDisplayManager.isEyeProtectionModeBeta())
        // Turning eye protection on sets the DLP lumens mode to 6.
        assertEquals(6.toByte(), DisplayManager.getDlpLumensMode())
        GmDisplayManager.setEyeProtectionModeBeta(false)
        assertFalse(GmDisplayManager.isEyeProtectionModeBeta())
    }

    @Test
    fun hdrContrastAndVideoStateComeFromTheCommandApi() {
        // HDR starts off, and contrast-enhance level 2 counts as on.
        assertFalse(GmDisplayManager.isHdrOn())
        GmDisplayManager.setContrastEnhance(2)
        assertTrue(GmDisplayManager.isContrastEnhanceOn())
        // Video counts as playing until setVideoAdverEnd is called.
        assertTrue(GmDisplayManager.isVideoPlaying())
        GmDisplayManager.setVideoAdverEnd()
        assertFalse(GmDisplayManager.isVideoPlaying())
        // The string "0" reads back from getDlpXPRMode as false.
        DisplayManager.setDlpXPRMode("0")
        assertEquals(false, DisplayManager.getDlpXPRMode())
    }

    @Test
    fun screenOffReachesTheLedListener() {
        val events = mutableListOf<String?>()
        GmDisplayManager.setLedListener(object : GmDisplayManager.GmDisplayListener {
            override fun onDisplayEvent(type: Int?, data: String?): Boolean = events.add(data)
        })
        assertTrue(GmDisplayManager.isScreenOn())
        DisplayManager.setScreenOnOff(false)
        // The listener is called through the looper, so the "off" event only appears after idle().
        idle()
        assertFalse(GmDisplayManager.isScreenOn())
        assertEquals(listOf("off"), events)
    }

    @Test
    fun resolutionAndPlacementAreKept() {
        // center, verticality and horizontal are set together, and horizontal is read back through
        // the object passed in.
        DisplayManager.setScreenResolution(ScreenResolution().apply { center = 1; verticality = 90; horizontal = 95 })
        val read = ScreenResolution()
        DisplayManager.getScreenResolution(read)
        assertEquals(95, read.horizontal)
        DisplayManager.setProjectorPutMode(DisplayManager.EN_PUT_NAGATIVE_BACK)
        // The placement is stored as an int, so the expected constant is widened with toInt.
        assertEquals(DisplayManager.EN_PUT_NAGATIVE_BACK.toInt(), DeviceStandIn.int("putMode"))
    }
}
