/*
 * Checks the system facades against a device connected before each test. It covers environment
 * values, system properties, OTA package checking, the sound mode and logcat capture. Environment
 * values are shared between GmSystemManager and PelrarenCommonManager. The OTA check compares a
 * zip against the MD5 hex in a sibling ".md5" file before the path is passed to the service.
 */
package com.pelraren.system

import com.pelraren.connectDevice
import com.pelraren.gmuiapi.manager.PelrarenCommonManager
import com.pelraren.idle
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class GmSystemManagerTest {
    @Before
    fun setUp() {
        connectDevice()
    }

    @Test
    fun environmentIsSharedByTheServiceAndTheFactoryNatives() {
        GmSystemManager.setEnvironment("poponoff", "1")
        assertEquals("1", GmSystemManager.getEnvironment("poponoff"))
        // A value set through GmSystemManager is read back through PelrarenCommonManager too.
        assertEquals("1", PelrarenCommonManager.getEnvironment("poponoff"))
        // For a key that is not set, the given default "x" is returned.
        assertEquals("x", GmSystemManager.getEnvironment("missing_key", "x"))
        assertTrue(GmSystemManager.isMediaKeyPower())
    }

    @Test
    fun systemPropertiesSetAreReadBackDirectlyAndThroughTheService() {
        GmSystemManager.setProp("persist.pelraren.test", "on")
        assertEquals("on", GmSystemManager.getProp("persist.pelraren.test"))
        // The three-argument form, which reads through the service, sees the same value.
        assertEquals("on", GmSystemManager.getProp("persist.pelraren.test", null, false))
        assertEquals("3.1.9", GmSystemInfo.getGmuiVersion(null, false))
        assertEquals(319, GmSystemInfo.mPelrarenApiVersion)
        assertFalse(GmSystemInfo.isSystemRoot)
    }

    @Test
    fun otaPackageIsCheckedAgainstItsDigestAndHandedToTheService() {
        val zip = File.createTempFile("update", ".zip").apply { writeText("ota") }
        // The digest is written as lowercase hex, two digits per byte, which is the form the
        // ".md5" file is expected to hold.
        val digest = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        File(zip.path + ".md5").writeText(digest)
        // A matching digest gives 0 and a mismatched one gives -2.
        assertEquals(0, GmSystemManager.checkSystem(zip.path, true, 0))
        File(zip.path + ".md5").writeText("0")
        assertEquals(-2, GmSystemManager.checkSystem(zip.path, true, 0))
        // A path with no file gives -1.
        assertEquals(-1, GmSystemManager.checkSystem(zip.path + ".none", false, 0))
        GmSystemManager.updateLocalOta(null, zip.path)
        // The local OTA is handed to the service as a recorded call carrying the zip path.
        assertEquals(listOf("updateLocalOta:${zip.path}"), DeviceStandIn.calls)
    }

    @Test
    fun soundModeIsKeptByTheSoundModeService() {
        GmSoundModeManager.setSoundModeStatus(GmSoundModeManager.SOUND_MODE_WIFI_MUSIC)
        assertTrue(GmSoundModeManager.isWifiMusicMode)
        assertFalse(GmSoundModeManager.isBtMusicMode)
        assertTrue(GmSoundModeManager.isMusicMode())
        GmSoundModeManager.exitSoundModeCmd()
        // Exiting the sound mode returns the status to SOUND_MODE_NORMAL.
        assertEquals(GmSoundModeManager.SOUND_MODE_NORMAL, GmSoundModeManager.soundModeStatus)
        // The boot-music check reads this DeviceStandIn flag.
        DeviceStandIn.state["music.bootSounder"] = true
        assertTrue(GmSoundModeManager.isMusicModeBoot())
    }

    @Test
    fun logcatCaptureWritesALogAndTellsTheListener() {
        // connectDevice returns the application, and the log manager needs it as a context.
        val app = connectDevice()
        val logs = mutableListOf<String?>()
        GmLogManager.registerListener(app, object : GmLogManager.GmLogListener {
            override fun onLogCreate(type: Int, path: String?, param: String?) {
                logs.add(path)
            }
        })
        // After idle() the listener has received the path of one new log file, and that file sits
        // in the directory getLogDir gives for type 3.
        GmLogManager.startLog(app, 3)
        idle()
        assertTrue(GmLogManager.isLogcatRunning(app))
        assertTrue(File(logs.single()!!).isFile)
        assertEquals(File(logs.single()!!).parent, GmLogManager.getLogDir(app, 3))
        // Stopping the capture clears the running state, and deleteLog removes the reported file.
        GmLogManager.stopLog(app, 3)
        assertFalse(GmLogManager.isLogcatRunning(app))
        GmLogManager.deleteLog(app, logs.single()!!)
        assertFalse(File(logs.single()!!).exists())
    }
}
