/*
 * Runs the device facades (temperature, system, music player, factory, common, package, GimiDb,
 * projector focus, motion detection and config) against a device connected before each test.
 * Setters go through the service and getters read the stored value back. Commands with no readable
 * state are checked through the ordered DeviceStandIn.calls log, and listener events are delivered
 * only after idle().
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.connectDevice
import com.pelraren.gmpf.listener.GmFactoryListener
import com.pelraren.gmpf.listener.ProjectorFocusListener
import com.pelraren.gmpf.listener.TemperatureListener
import com.pelraren.gmuiapi.api3.V3ProjectorFocusManager
import com.pelraren.idle
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceManagersTest {
    @Before
    fun setUp() {
        // Every test starts from a freshly connected device, and each one expects
        // DeviceStandIn.calls to hold only its own commands.
        connectDevice()
    }

    @Test
    fun temperatureAndFanModeWithTheTemperatureListener() {
        val events = mutableListOf<String?>()
        TemperatureManager.setTemperatureListener(object : TemperatureListener {
            override fun ontemperatureEvent(what: Int, data: String?) {
                events.add(data)
            }
        })
        // 42 and the fan rate of 1500 are the values DeviceStandIn answers with before any change.
        assertEquals(42.toByte(), TemperatureManager.getSystemTemperature())
        TemperatureManager.setFanMode(TemperatureManager.EN_SPEED_X3)
        assertEquals(TemperatureManager.EN_SPEED_X3, TemperatureManager.getFanMode())
        assertEquals(1500.toShort(), TemperatureManager.getFanRotationRate(0))
        DeviceStandIn.setTemperature(55)
        idle()
        // Setting the fan mode produced no event, and only the reading of 55 reached the listener.
        assertEquals(listOf("55"), events)
    }

    @Test
    fun systemNameBootMusicAndShutdown() {
        SystemManager.setDeviceName("Living room")
        assertEquals("Living room", SystemManager.getDeviceName())
        SystemManager.enablePowerOnMusic(true)
        assertEquals(true, SystemManager.isPowerOnMusicEnabled())
        SystemManager.goToShutdown(1)
        SystemManager.resetToDefault(0)
        // Shutdown and reset have no getter, so they are checked as recorded calls in the order
        // they were made.
        assertEquals(listOf("shutdown:1", "resetToDefault:0"), DeviceStandIn.calls)
    }

    @Test
    fun musicPlayerSettings() {
        MusicPlayerManager.setMusicPlayerAutoPlay(true)
        MusicPlayerManager.setMusicPlayerMode(2)
        MusicPlayerManager.setMusicPlayerPriority(1)
        assertEquals(true, MusicPlayerManager.getMusicPlayerAutoPlay())
        assertEquals(2.toByte(), MusicPlayerManager.getMusicPlayerMode())
        assertEquals(1.toByte(), MusicPlayerManager.getMusicPlayerPriority())
    }

    @Test
    fun factoryDataAndItsListener() {
        val events = mutableListOf<String?>()
        GmFactoryManager.setFactoryListener(object : GmFactoryListener {
            override fun onFactoryEvent(what: Int, data: String?) {
                events.add(data)
            }
        })
        GmFactoryManager.setBuildInTestTotal(5)
        // The factory event is delivered after idle(), and its data is the total set, as text.
        idle()
        assertEquals(5.toByte(), GmFactoryManager.getBuildInTestTotal())
        assertEquals("PLR20230001", GmFactoryManager.getSerialNumber())
        assertEquals(listOf("5"), events)
        // The audio balance is stored under "audio.balance" and not logged as a call, so only
        // restoreFactory appears in DeviceStandIn.calls.
        GimiFactoryManager.setAudioBalance(2)
        GimiFactoryManager.setRestoryFactory()
        assertEquals(true, GimiFactoryManager.enableUartDebug())
        assertEquals(2, DeviceStandIn.int("audio.balance"))
        assertEquals(listOf("restoreFactory"), DeviceStandIn.calls)
    }

    @Test
    fun strPackagesAndGimiDbReachTheService() {
        GimiCommonManager.setSTR(0)
        assertEquals(0, GimiCommonManager.getSTR())
        GimiPkgManager.installPkg("/sdcard/app.apk")
        GimiPkgManager.uninstallPkg("com.example.app")
        assertEquals(listOf("install:/sdcard/app.apk", "uninstall:com.example.app"), DeviceStandIn.calls)
        // Values written through GimiDb are read back by key, an int in one case and a string in
        // the other.
        GimiDbManager.updateGimiDbInt("extSpeakerState", 1, true)
        GimiDbManager.updateGimiDbString("bluetooth_sound_mode", "a2dp", true)
        assertEquals(1, GimiDbManager.queryGimiDbInt("extSpeakerState"))
        assertEquals("a2dp", GimiDbManager.queryGimiDbString("bluetooth_sound_mode"))
    }

    @Test
    fun projectorFocusAndMotionDetectionRunOnTheNatives() {
        val events = mutableListOf<String?>()
        // autoFocus reports "done" to the focus listener, and the event arrives only after idle().
        V3ProjectorFocusManager().apply {
            setProjectorFocusListener(object : ProjectorFocusListener {
                override fun onProjectorFocusEvent(what: Int, data: String?) {
                    events.add(data)
                }
            })
            autoFocus(0)
        }
        idle()
        assertEquals(listOf("done"), events)
        // The motion detection singleton keeps the angle-trigger flag that was set, and its getter
        // returns it.
        val motion = com.pelraren.gmpf.api.MotionDetectionManager.getInstance()
        motion.setAngTriggerAF(true)
        assertTrue(motion.angTriggerAF)
    }

    @Test
    fun configAndFeatureSupportQueries() {
        // Both feature flags are false, including the form with the extra boolean argument.
        assertEquals(false, com.pelraren.utils.GmFeatureSupportUtils.isFeatureSupport("support_image_screensaver"))
        assertEquals(false, com.pelraren.utils.GmFeatureSupportUtils.isFeatureSupport("support_Trapezoid_3D", true))
        assertEquals(1, com.pelraren.utils.GmFeatureSupportUtils.getKeyStoneType())
        // The version string "3.1.9" and the number 319 come from the connected device, with no
        // property set in this test.
        assertEquals("3.1.9", ConfigManager.getGmuiVersion())
        assertEquals(319, ConfigManager.getPelrarenApiVersion())
        assertEquals("synsepalum_Z4X", com.pelraren.util.product.ProductUtils.getProductName())
    }
}
