/*
 * These Robolectric shadows keep every device value as a named entry in DeviceStandIn.state, or in
 * DeviceStandIn.env for the factory environment variables, so whatever a setter stores is what the
 * matching getter returns until DeviceStandIn.reset reloads the data file. A key that was never
 * set reads as 0, false or null through int, bool and str. Byte values are stored as Int and cut
 * back with toByte on reading. Events go through postFromNative, which drops them until that
 * class's native_setup has stored its reference. ConfigManager has no native_setup and posts
 * nothing.
 */
package com.pelraren.standin

import com.pelraren.gmpf.api.ConfigManager
import com.pelraren.gmpf.api.DisplayManager
import com.pelraren.gmpf.api.GmAudioManager
import com.pelraren.gmpf.api.GmFactoryManager
import com.pelraren.gmpf.api.MotionDetectionManager
import com.pelraren.gmpf.api.MusicPlayerManager
import com.pelraren.gmpf.api.PowerManager
import com.pelraren.gmpf.api.ProjectorFocusManager
import com.pelraren.gmpf.api.SystemManager
import com.pelraren.gmpf.api.TemperatureManager
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.KeyStoneFullCoordinates
import com.pelraren.gmpf.rp.KeyStoneFullCoordinatesOffset
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.standin.DeviceStandIn.bool
import com.pelraren.standin.DeviceStandIn.env
import com.pelraren.standin.DeviceStandIn.int
import com.pelraren.standin.DeviceStandIn.postFromNative
import com.pelraren.standin.DeviceStandIn.state
import com.pelraren.standin.DeviceStandIn.str
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/*
 * Stand-ins of the projector's native libraries: Robolectric shadows of the com.pelraren.gmpf
 * classes (that package is instrumented, see robolectric.properties). Each implements the natives
 * over the state of DeviceStandIn and posts events through postEventFromNative, as the native side
 * does when its state changes.
 */

private fun Boolean.byte(): Byte = if (this) 1 else 0

@Implements(value = DisplayManager::class, isInAndroidSdk = false)
class ShadowGmpfDisplayManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(DisplayManager::class.java, ref)
    @Implementation fun getScreenOnOff() = bool("screenOn")
    @Implementation fun setScreenOnOff(on: Boolean) {
        state["screenOn"] = on
        postFromNative(DisplayManager::class.java, 0, if (on) "on" else "off")
    }
    @Implementation fun setScreenMute(pattern: Byte) { state["screenMute"] = pattern.toInt() }
    @Implementation fun enable3D(format: Byte): Boolean {
        state["3dFormat"] = format.toInt()
        return true
    }
    @Implementation fun getCurrent3DFormat() = int("3dFormat").toByte()
    /** A device with 3D (3dFormatMax above 0) supports formats 0 (none) to 3dFormatMax; one without, none. */
    @Implementation fun is3DFormatSupported(format: Byte) = int("3dFormatMax") > 0 && format.toInt() in 0..int("3dFormatMax")
    @Implementation fun enable3DTo2D(format: Byte): Boolean {
        state["3dTo2d"] = format.toInt() > 1
        state["3dFormat"] = format.toInt()
        return true
    }
    @Implementation fun is3DTo2DEnabled() = bool("3dTo2d")
    @Implementation fun setScreenZoomfactor(factor: Byte) { state["zoomFactor"] = factor.toInt() }
    @Implementation fun getScreenZoomfactor() = int("zoomFactor").toByte()
    @Implementation fun setScreenResolution(r: ScreenResolution) {
        state["resolution"] = intArrayOf(r.center, r.verticality, r.horizontal)
    }
    @Implementation fun getScreenResolution(r: ScreenResolution) {
        (state["resolution"] as? IntArray)?.let { r.center = it[0]; r.verticality = it[1]; r.horizontal = it[2] }
    }
    @Implementation fun setProjectorPutMode(mode: Byte) { state["putMode"] = mode.toInt() }
    @Implementation fun getProjectorPutMode() = int("putMode").toByte()
    @Implementation fun setDlpLumensMode(mode: Byte) { state["lumensMode"] = mode.toInt() }
    @Implementation fun getDlpLumensMode() = int("lumensMode").toByte()
    @Implementation fun setDlpLumensLevel(level: Byte) { state["lumensLevel"] = level.toInt() }
    @Implementation fun getDlpLumensLevel() = int("lumensLevel").toByte()
    @Implementation fun setDlpLumensComponent_RGB_Level(rgb: DlpLumens) {
        state["lumensRGB"] = byteArrayOf(rgb.R, rgb.G, rgb.B)
    }
    @Implementation fun getDlpLumensComponent_RGB_Level(rgb: DlpLumens) {
        (state["lumensRGB"] as? ByteArray)?.let { rgb.R = it[0]; rgb.G = it[1]; rgb.B = it[2] }
    }
    @Implementation fun getDlpXPRMode() = bool("xpr")
    @Implementation fun setDlpXPRMode(enable: Boolean) { state["xpr"] = enable }
    @Implementation fun isPlayingHDRVideo() = bool("hdrVideo")
    @Implementation fun isVideoPlaying() = bool("videoPlaying")
    @Implementation fun getDlpImageVersion() = str("dlpImageVersion")
    @Implementation fun generateLogoByTrapezoid(cmd: Int) = if (bool("keystoneSet")) 0 else -1
    @Implementation fun correctKeystone(c: KeyStoneCoordinates) {
        state["keystone"] = intArrayOf(c.leftTopX, c.leftTopY, c.rightTopX, c.rightTopY, c.leftBottomX, c.leftBottomY, c.rightBottomX, c.rightBottomY)
        state["keystoneSet"] = (state["keystone"] as IntArray).any { it != 0 }
        // the display composer applies the correction and says so in this property
        android.os.SystemProperties.set("persist.vendor.hwc.keystone", if (bool("keystoneSet")) "1" else "0")
    }
    @Implementation fun correctKeystoneEx(c: KeyStoneCoordinates): Int {
        correctKeystone(c)
        return 0
    }
    @Implementation fun getCorrectKeystone(c: KeyStoneCoordinates) {
        (state["keystone"] as? IntArray)?.let {
            c.leftTopX = it[0]; c.leftTopY = it[1]; c.rightTopX = it[2]; c.rightTopY = it[3]
            c.leftBottomX = it[4]; c.leftBottomY = it[5]; c.rightBottomX = it[6]; c.rightBottomY = it[7]
        }
    }
    @Implementation fun getCorrectKeystonePointOffset(point: KeyStoneFullCoordinatesOffset) = getCorrectKeystone(point)
    @Implementation fun correctKeystone(c: KeyStoneFullCoordinates) { state["kstMode"] = c.kstMode }
    @Implementation fun getCorrectKeystone(c: KeyStoneFullCoordinates) { c.kstMode = int("kstMode") }
    @Implementation fun correctKeystoneReset(algoType: Byte) {
        correctKeystone(KeyStoneCoordinates())
    }
}

@Implements(value = GmAudioManager::class, isInAndroidSdk = false)
class ShadowGmpfAudioManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(GmAudioManager::class.java, ref)
    @Implementation fun setAudioOutput(channel: Byte) { state["audioOutput"] = channel.toInt() }
    @Implementation fun getAudioOutput() = int("audioOutput").toByte()
    @Implementation fun setSoundeffect(effect: Byte) {
        state["soundEffect"] = effect.toInt()
        postFromNative(GmAudioManager::class.java, 2, effect.toString())
    }
    @Implementation fun getSoundeffect() = int("soundEffect").toByte()
    @Implementation fun getAmpVersion() = str("ampVersion")
    @Implementation fun setMute(type: Byte, mute: Boolean) { state["mute.$type"] = mute }
    @Implementation fun getMute(type: Byte) = bool("mute.$type")
}

/** The environment variables are the same ones the vendor service serves. */
@Implements(value = GmFactoryManager::class, isInAndroidSdk = false)
class ShadowGmpfFactoryManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(GmFactoryManager::class.java, ref)
    @Implementation fun setEnvironment(key: String, value: String?): Byte {
        if (value == null) env.remove(key) else env[key] = value
        return 0
    }
    @Implementation fun getEnvironment(key: String): String? = env[key]
    @Implementation fun getSerialNumber() = str("serialNumber")
    @Implementation fun setSerialNumber(sn: String) { state["serialNumber"] = sn }
    @Implementation fun getBuildInTestTotal() = int("testTotal").toByte()
    @Implementation fun setBuildInTestTotal(total: Byte) {
        state["testTotal"] = total.toInt()
        postFromNative(GmFactoryManager::class.java, 0, total.toString())
    }
    @Implementation fun getCurrentBuildInTestCount() = int("testCount").toByte()
    @Implementation fun setCurrentBuildInTestCount(count: Byte) {
        state["testCount"] = count.toInt()
        postFromNative(GmFactoryManager::class.java, 1, count.toString())
    }
}

@Implements(value = PowerManager::class, isInAndroidSdk = false)
class ShadowGmpfPowerManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(PowerManager::class.java, ref)
    @Implementation fun getBatteryLevel() = int("power.battery").toByte()
    @Implementation fun isAdapterPowered() = bool("power.adapter")
    @Implementation fun isBatteryChargedFull() = int("power.battery") >= 100
    @Implementation fun getStandbyStage() = int("standbyStage")
    @Implementation fun setStandbyStage(stage: Int): Int {
        state["standbyStage"] = stage
        return 0
    }
}

@Implements(value = SystemManager::class, isInAndroidSdk = false)
class ShadowGmpfSystemManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(SystemManager::class.java, ref)
    @Implementation fun getDeviceName() = str("deviceName")
    @Implementation fun setDeviceName(name: String) {
        state["deviceName"] = name
        postFromNative(SystemManager::class.java, 0, name)
    }
    @Implementation fun isPowerOnMusicEnabled() = bool("powerOnMusic")
    @Implementation fun enablePowerOnMusic(enable: Boolean) { state["powerOnMusic"] = enable }
    @Implementation fun goToShutdown(type: Byte) { DeviceStandIn.calls.add("shutdown:$type") }
    @Implementation fun resetToDefault(opt: Byte) { DeviceStandIn.calls.add("resetToDefault:$opt") }
}

@Implements(value = ProjectorFocusManager::class, isInAndroidSdk = false)
class ShadowGmpfProjectorFocusManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(ProjectorFocusManager::class.java, ref)
    @Implementation fun autoFocus(type: Byte) {
        state["focusRuns"] = int("focusRuns") + 1
        postFromNative(ProjectorFocusManager::class.java, 0, "done")
    }
}

@Implements(value = MotionDetectionManager::class, isInAndroidSdk = false)
class ShadowGmpfMotionDetectionManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(MotionDetectionManager::class.java, ref)
    @Implementation fun getAngTriggerAF() = bool("angTriggerAF")
    @Implementation fun setAngTriggerAF(value: Boolean): Boolean {
        state["angTriggerAF"] = value
        return true
    }
    @Implementation fun getAccTriggerAK() = bool("accTriggerAK")
    @Implementation fun setAccTriggerAK(value: Boolean): Boolean {
        state["accTriggerAK"] = value
        return true
    }
}

@Implements(value = ConfigManager::class, isInAndroidSdk = false)
class ShadowGmpfConfigManager {
    @Implementation fun getPelrarenApiVersion() = int("apiVersion")
    @Implementation fun getGmuiVersion() = str("gmuiVersion")
    @Implementation fun getIchipProduct() = int("ichip").toByte()
    @Implementation fun getSocType() = int("soc").toByte()
    @Implementation fun getUpdateBinName() = str("updateBinName")
    @Implementation fun getUpdateOtaName() = str("updateOtaName")
}

@Implements(value = MusicPlayerManager::class, isInAndroidSdk = false)
class ShadowGmpfMusicPlayerManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(MusicPlayerManager::class.java, ref)
    @Implementation fun getMusicPlayerAutoPlay() = bool("music.autoPlay")
    @Implementation fun setMusicPlayerAutoPlay(autoPlay: Boolean) { state["music.autoPlay"] = autoPlay }
    @Implementation fun getMusicPlayerMode() = int("music.mode").toByte()
    @Implementation fun setMusicPlayerMode(mode: Byte) { state["music.mode"] = mode.toInt() }
    @Implementation fun getMusicPlayerPriority() = int("music.priority").toByte()
    @Implementation fun setMusicPlayerPriority(priority: Byte) { state["music.priority"] = priority.toInt() }
    @Implementation fun syncMusicPlayerStatus(status: Byte) {
        state["music.status"] = status.toInt()
        postFromNative(MusicPlayerManager::class.java, 0, status.toString())
    }
    @Implementation fun isBootSounderMode() = bool("music.bootSounder")
}

@Implements(value = TemperatureManager::class, isInAndroidSdk = false)
class ShadowGmpfTemperatureManager {
    @Implementation fun native_setup(ref: Any) = DeviceStandIn.nativeSetup(TemperatureManager::class.java, ref)
    @Implementation fun setFanMode(mode: Byte) { state["fanMode"] = mode.toInt() }
    @Implementation fun getFanMode() = int("fanMode").toByte()
    @Implementation fun getSystemTemperature() = int("temperature").toByte()
    /** Speed X1..X10 turns at 500..5000 rpm, auto and max at 3000 and 6000. */
    @Implementation fun getFanRotationRate(fan: Byte): Short = when (val mode = int("fanMode")) {
        in 0..9 -> (mode + 1) * 500
        10 -> 3000
        else -> 6000
    }.toShort()
}
