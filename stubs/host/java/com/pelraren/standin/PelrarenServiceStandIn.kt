/*
 * Implements each getter of the vendor service with a small Binder stub whose setters mostly
 * write, and whose getters read, the shared DeviceStandIn.state map. A value set through one stub
 * therefore reads back through any other stub using the same key: the channel from
 * setAudioOutputChannel, kept under db:extSpeakerState, is what queryDbInt("extSpeakerState")
 * returns. Actions with nothing to keep, such as updates, factory resets and installs, only append
 * a tag to DeviceStandIn.calls. Configs, USB volumes, ISO images and signals come from
 * DeviceStandIn.data. Manager commands notify the listener sets in DeviceStandIn.cmdListeners,
 * while ISO mounts and log starts broadcast to their own RemoteCallbackList.
 */
package com.pelraren.standin

import android.os.RemoteCallbackList
import android.os.SystemProperties
import android.os.storage.StorageVolume
import com.pelraren.aidl.FeatureSupportBean
import com.pelraren.aidl.IGimiAudio
import com.pelraren.aidl.IGimiCommon
import com.pelraren.aidl.IGimiConfig
import com.pelraren.aidl.IGimiDb
import com.pelraren.aidl.IGimiFactory
import com.pelraren.aidl.IGimiMount
import com.pelraren.aidl.IGimiMountListener
import com.pelraren.aidl.IGimiPkg
import com.pelraren.aidl.IGimiProjector
import com.pelraren.aidl.IGimiSoundMode
import com.pelraren.aidl.IGimiUpdate
import com.pelraren.aidl.IGimiVideo
import com.pelraren.aidl.IPelrarenCommon
import com.pelraren.aidl.IPelrarenListener
import com.pelraren.aidl.IPelrarenLog
import com.pelraren.aidl.IPelrarenLogListener
import com.pelraren.aidl.IPelrarenManager
import com.pelraren.aidl.IPelrarenService
import com.pelraren.listener.PelrarenListener
import com.pelraren.standin.DeviceStandIn.bool
import com.pelraren.standin.DeviceStandIn.int
import com.pelraren.standin.DeviceStandIn.state
import com.pelraren.standin.DeviceStandIn.str
import java.io.File
import java.security.MessageDigest

/**
 * Stand-in of the vendor service "PELRAREN": every part of IPelrarenService over the state of
 * DeviceStandIn. What is set is read back; lists and configs come from the data file.
 */
class PelrarenServiceStandIn : IPelrarenService.Stub() {
    private val audio = Audio()
    private val update = Update()
    private val common = Common()
    private val config = Config()
    private val db = Db()
    private val factory = Factory()
    private val mount = Mount()
    private val pkg = Pkg()
    private val projector = Projector()
    private val video = Video()
    private val manager = Manager()
    private val pelrarenCommon = PelrarenCommon()
    private val log = Log()

    override fun getGimiAudio(): IGimiAudio = audio
    override fun getGimiUpdate(): IGimiUpdate = update
    override fun getGimiCommon(): IGimiCommon = common
    override fun getGimiConfig(): IGimiConfig = config
    override fun getGimiDb(): IGimiDb = db
    override fun getGimiFactory(): IGimiFactory = factory
    override fun getGimiMount(): IGimiMount = mount
    override fun getGimiPkg(): IGimiPkg = pkg
    override fun getGimiProjector(): IGimiProjector = projector
    override fun getGimiVideo(): IGimiVideo = video
    override fun getPelrarenManager(): IPelrarenManager = manager
    override fun getPelrarenCommon(): IPelrarenCommon = pelrarenCommon
    override fun getPelrarenLog(): IPelrarenLog = log

    class Audio : IGimiAudio.Stub() {
        private val formats = listOf("AUDIO_DATA_FORMAT_PCM", "AUDIO_DATA_FORMAT_RAW")
        override fun setAudioOutputChannel(channelId: Int) { state["db:extSpeakerState"] = channelId }
        override fun getAudioDataFormat() = int("audio.dataFormat")
        override fun setAudioDataFormat(format: String) { state["audio.dataFormat"] = formats.indexOf(format) }
        override fun setAudioDataFormatAndNoSave(format: String) = setAudioDataFormat(format)
        override fun getSoundMode() = int("audio.soundMode")
        override fun setSoundMode(mode: Int) { state["audio.soundMode"] = mode }
        override fun getAudioVolume(type: Int) = int("audio.volume.$type")
        override fun setAudioVolume(type: Int, volume: Byte) { state["audio.volume.$type"] = volume.toInt() }
        override fun enableMute(type: Int) { state["audio.mute.$type"] = true }
        override fun disableMute(type: Int) { state["audio.mute.$type"] = false }
        override fun setMicrophoneGlobal(enabled: Boolean) { state["mic.global"] = enabled }
        override fun getMicrophoneGlobal() = bool("mic.global")
        override fun setMicrophoneAppcompat(enabled: Boolean) { state["mic.appcompat"] = enabled }
        override fun getMicrophoneAppcompat() = bool("mic.appcompat")
        override fun setMicrophoneEffect(effectIndex: Int) { state["mic.effect"] = effectIndex }
        override fun getMicrophoneEffect() = int("mic.effect")
        override fun setMicrophoneVolume(value: Int) { state["mic.volume"] = value }
        override fun getMicrophoneVolume() = int("mic.volume")
        override fun setMicrophoneBackgroundVolume(value: Int) { state["mic.backgroundVolume"] = value }
        override fun getMicrophoneBackgroundVolume() = int("mic.backgroundVolume")
        override fun setMicrophoneChannel(channel: Int) { state["mic.channel"] = channel }
        override fun getMicrophoneChannel() = int("mic.channel")
        override fun setMicrophoneAuthentication(enabled: Boolean) { state["mic.authentication"] = enabled }
        override fun getMiscrophoneAuthentication() = bool("mic.authentication")
        override fun setMicrophoneRoomsize(roomsize: Int) { state["mic.roomsize"] = roomsize }
        override fun getMicrophoneRoomsize() = int("mic.roomsize")
        override fun setMicrophoneWidth(width: Int) { state["mic.width"] = width }
        override fun getMicrophoneWidth() = int("mic.width")
        override fun setMicrophoneWet(wet: Int) { state["mic.wet"] = wet }
        override fun getMicrophoneWet() = int("mic.wet")
        override fun setMicrophoneDamp(damp: Int) { state["mic.damp"] = damp }
        override fun getMicrophoneDamp() = int("mic.damp")
        override fun setMicrophoneDry(dry: Int) { state["mic.dry"] = dry }
        override fun getMicrophoneDry() = int("mic.dry")
        override fun setAudioDeviceOn(deviceType: Int, path: Int) { state["audio.device.$deviceType"] = path }
    }

    /** A file passes the check when it exists and, asked for md5, matches the digest in file.md5. */
    class Update : IGimiUpdate.Stub() {
        override fun checkSystem(file: String, md5: Boolean, flag: Int): Int {
            val f = File(file)
            if (!f.isFile) return -1
            if (!md5) return 0
            val digest = MessageDigest.getInstance("MD5").digest(f.readBytes()).joinToString("") { "%02x".format(it) }
            return if (File("$file.md5").takeIf { it.isFile }?.readText()?.trim() == digest) 0 else -2
        }
        override fun isRoot() = bool("root")
        override fun updateNetOtaNow() { DeviceStandIn.calls.add("updateNetOta") }
        override fun updateLocalOtaNow(filePath: String?) { DeviceStandIn.calls.add("updateLocalOta:$filePath") }
        override fun updateBinNow() { DeviceStandIn.calls.add("updateBin") }
        override fun cleanCache() { DeviceStandIn.calls.add("cleanCache") }
    }

    class Common : IGimiCommon.Stub() {
        override fun pelrarenCommonCmd(cmd1: String?, cmd2: String?): Int {
            state["commonCmd:$cmd1"] = cmd2
            return 0
        }
        override fun getCurrentChip() = str("chip")
        override fun setSTR(isOn: Int) { state["str"] = isOn }
        override fun getSTR() = int("str")
    }

    class Config : IGimiConfig.Stub() {
        private val data get() = DeviceStandIn.data
        override fun getGlobalConfig(): String = data.getJSONObject("globalConfig").toString()
        override fun getUserConfig(type: Int): String? = data.getJSONObject("userConfigs").optJSONObject("$type")?.toString()
        override fun getPelrarenConfig(type: String?): String? = data.getJSONObject("pelrarenConfigs").optString(type ?: "", null)
        override fun getAllFeatureSupport(): List<FeatureSupportBean> {
            val features = data.getJSONObject("featureSupport")
            return features.keys().asSequence().map { FeatureSupportBean(it, features.getString(it)) }.toList()
        }
    }

    class Db : IGimiDb.Stub() {
        override fun queryDbInt(key: String?) = int("db:$key")
        override fun updateDbInt(key: String?, value: Int, updateNow: Boolean) { state["db:$key"] = value }
        override fun queryDbString(key: String?) = str("db:$key")
        override fun updateDbString(key: String?, value: String?, updateNow: Boolean) { state["db:$key"] = value }
    }

    class Factory : IGimiFactory.Stub() {
        override fun setRestoryFactory() { DeviceStandIn.calls.add("restoreFactory") }
        override fun setRestoryFactoryAndClearData() { DeviceStandIn.calls.add("restoreFactoryAndClearData") }
        override fun setFactoryMenuRestory(item: Int) { DeviceStandIn.calls.add("restoreFactoryMenu:$item") }
        override fun enableUartDebug(): Boolean {
            state["uartDebug"] = true
            return true
        }
        override fun setAudioBalance(balance: Int) { state["audio.balance"] = balance }
    }

    /** USB volumes from the data file; an ISO image mounts when the data file lists it. */
    class Mount : IGimiMount.Stub() {
        private val isoListeners = RemoteCallbackList<IGimiMountListener>()
        private fun volume(path: String?) = DeviceStandIn.usbVolumes().firstOrNull { it.getString("path") == path }
        override fun loadUSBDevice(): List<String> = DeviceStandIn.usbVolumes().map { it.getString("path") }
        override fun unMountUSB(name: String?) { state["unmounted:$name"] = true }
        override fun getVolumeState(path: String?) = if (volume(path) != null) "mounted" else "unmounted"
        override fun getVolumeList(): Array<StorageVolume>? = null
        override fun getVolumePaths(): Array<String> = loadUSBDevice().toTypedArray()
        override fun getVolumeLabel(mountPoint: String?): String? = volume(mountPoint)?.getString("label")
        override fun getVolumeUUID(path: String?): String? = volume(path)?.getString("uuid")
        override fun unmountVolume(mountPoint: String?, force: Boolean, remove: Boolean) = unMountUSB(mountPoint)
        override fun formatVolume(path: String?): Boolean {
            DeviceStandIn.calls.add("format:$path")
            return volume(path) != null
        }
        override fun mountVolume(path: String?): Boolean {
            state.remove("unmounted:$path")
            return volume(path) != null
        }
        override fun mountISO(isoPath: String?, listener: IGimiMountListener?): Boolean {
            listener?.let { isoListeners.register(it) }
            val images = DeviceStandIn.data.getJSONArray("isoImages")
            val known = (0 until images.length()).any { images.getString(it) == isoPath }
            if (known) state["iso:$isoPath"] = DeviceStandIn.data.getString("isoMountRoot") + "/" + File(isoPath!!).nameWithoutExtension
            notifyIso(isoPath, if (known) 1 else -1)
            return known
        }
        override fun removeOnISOEventListener(listener: IGimiMountListener?) { isoListeners.unregister(listener) }
        override fun getISOFileMountPath(filePath: String?) = str("iso:$filePath")
        override fun isISOFileMounted(filePath: String?) = state.containsKey("iso:$filePath")
        override fun unmountISO(filePath: String?, forced: Boolean): Boolean {
            val mounted = state.remove("iso:$filePath") != null
            if (mounted) notifyIso(filePath, 0)
            return mounted
        }
        override fun getMountedISOFileList(): Array<String> =
            state.keys.filter { it.startsWith("iso:") }.map { it.removePrefix("iso:") }.toTypedArray()
        override fun mountSamba(url: String?, domain: String?, userName: String?, password: String?, mountPoint: String?): Boolean {
            state["samba:$mountPoint"] = url
            return true
        }
        override fun unmountSamba(mountPoint: String?, force: Boolean) = state.remove("samba:$mountPoint") != null

        private fun notifyIso(path: String?, position: Int) {
            val n = isoListeners.beginBroadcast()
            for (i in 0 until n) isoListeners.getBroadcastItem(i).onISOStateChange(path, position)
            isoListeners.finishBroadcast()
        }
    }

    class Pkg : IGimiPkg.Stub() {
        override fun installPkg(path: String?) { DeviceStandIn.calls.add("install:$path") }
        override fun uninstallPkg(pkgName: String?) { DeviceStandIn.calls.add("uninstall:$pkgName") }
    }

    class Projector : IGimiProjector.Stub() {
        override fun isLedOn() = bool("led")
        override fun setLedOn(on: Boolean) { state["led"] = on }
    }

    class Video : IGimiVideo.Stub() {
        override fun getPictureMode() = int("picture.mode")
        override fun setPictureMode(mode: Int) = set("picture.mode", mode)
        override fun getColorTemp() = int("picture.colorTemp")
        override fun setColorTemp(temp: Int) = set("picture.colorTemp", temp)
        override fun setWbRedGain(gain: Int) = set("picture.wbRed", gain)
        override fun setWbGreenGain(gain: Int) = set("picture.wbGreen", gain)
        override fun setWbBlueGain(gain: Int) = set("picture.wbBlue", gain)
        override fun getWbRedGain() = int("picture.wbRed")
        override fun getWbGreenGain() = int("picture.wbGreen")
        override fun getWbBlueGain() = int("picture.wbBlue")
        override fun setZoomMode(mode: Int) = set("picture.zoom", mode)
        override fun getVideoArcType() = int("picture.zoom")
        override fun getPictureItem(type: Int) = int("picture.item.$type")
        override fun setPictureItem(type: Int, value: Int) = set("picture.item.$type", value)
        override fun getNoiseReduction() = int("picture.nr")
        override fun setNoiseReduction(value: Int) = set("picture.nr", value)
        override fun setMfcLevel(value: Int) { state["picture.mfc"] = value }
        override fun getMfcLevel() = int("picture.mfc")
        override fun resetPictureMode(mode: Int, autoSwitch: Boolean) {
            state.keys.removeAll { it.startsWith("picture.item.") }
            state["picture.mode"] = mode
        }
        override fun set3dDisplayFormat(format: Int) = set("video.3dFormat", format)
        override fun getCurrent3dType() = int("video.3dFormat")
        override fun get3dDisplayFormat() = int("video.3dFormat")
        override fun set3DTo2D(mode: Int) = set("video.3dTo2d", mode)
        override fun get3DTo2DDisplayMode() = int("video.3dTo2d")
        override fun is3Dto2D() = int("video.3dTo2d") != 0
        override fun getCurrentInputSource() = str("source")
        override fun checkSignalSource(pkgName: String?) = bool("signal:$pkgName")
        /** The vendor names the source after the input's label: hdmi2-input is E_INPUT_SOURCE_HDMI2. */
        override fun switchToSignalSource(pkgName: String?, className: String?) {
            DeviceStandIn.signals().firstOrNull { it.getString("source") == pkgName }?.let { state["source"] = "E_INPUT_SOURCE_" + it.getString("name") }
        }
        override fun isVideoPlaying() = bool("videoPlaying")

        private fun set(key: String, value: Int): Boolean {
            state[key] = value
            return true
        }
    }

    /**
     * The string commands: a command with a value sets it and tells the listeners of its group;
     * without one (or with a query word) it reads it back. A few commands read other state.
     */
    class Manager : IPelrarenManager.Stub() {
        private val types = mapOf(
            "dlp" to PelrarenListener.PELRAREN_DLP, "audio" to PelrarenListener.PELRAREN_AUDIO,
            "mcu" to PelrarenListener.PELRAREN_POWER, "autofocus" to PelrarenListener.PELRAREN_AUTO_FOCUS
        )
        /** Commands whose value the device keeps in an environment variable (read back there on 2.x). */
        private val envs = mapOf(
            "audio:amp_sound_effects_mode_cmd" to "pelraren_amp_sound_effects_mode", "audio:lasertv_2k_amp_model" to "lasertv_amp_model",
            "dlp:PelrarenLedMode" to "led_mod_int", "dlp:PelrarenLedLevel" to "led_mod_diy", "dlp:XgimiXPR4KMode" to "XprMode"
        )
        private val queries = setOf(null, "", "getState", "get_hdr_mode()")
        private val corners = mapOf("getLToffset" to "tl", "getRToffset" to "tr", "getLBoffset" to "bl", "getRBoffset" to "br")

        override fun pelrarenCmd(func: String, cmd: String, param1: String?, param2: String?, param3: String?): String {
            val key = "$func:$cmd"
            if (param1 in queries) {
                return when {
                    key == "mcu:BatteryStatus" -> "${if (bool("power.adapter")) 0 else 1}:${int("power.battery")}"
                    key == "fan:GetTemperature" -> int("temperature").toString()
                    key == "common:HDR" -> str("hdr") ?: "0"
                    key == "common:ApertureControl" -> if ((str(key) ?: "0") != "0") "on" else "off"
                    func == "keystone" && cmd in corners ->
                        corners[cmd].let { "${str("ichip:offset_${it}_x") ?: 0},${str("ichip:offset_${it}_y") ?: 0}" }
                    else -> str(key) ?: ""
                }
            }
            when (key) {
                in envs -> DeviceStandIn.env[envs.getValue(key)] = param1!!
                "fan:FanSpeedControl" -> state["fanMode"] = param1!!.toInt()
                // the custom levels are those the native RGB getter reads
                "dlp:PelrarenCustomR", "dlp:PelrarenCustomG", "dlp:PelrarenCustomB" ->
                    state["lumensRGB"] = ((state["lumensRGB"] as? ByteArray) ?: ByteArray(3)).also { it["RGB".indexOf(cmd.last())] = param1!!.toByte() }
                else -> state[key] = param1
            }
            types[func]?.let { notify(it, 0, "$cmd:$param1") }
            return "0"
        }

        override fun registerListener(type: Int, listener: IPelrarenListener) {
            DeviceStandIn.cmdListeners.getOrPut(type) { LinkedHashSet() }.add(listener)
        }

        override fun removeListener(type: Int, listener: IPelrarenListener) {
            DeviceStandIn.cmdListeners[type]?.remove(listener)
        }

        companion object {
            /** Tells the listeners of one type of an event, as the device does when its state changes. */
            fun notify(type: Int, what: Int, value: String?) {
                DeviceStandIn.cmdListeners[type]?.toList()?.forEach { it.onCommonNotify(type, what, value) }
            }
        }
    }

    /** Versions from the state, system properties through Robolectric's, the environment variables. */
    class PelrarenCommon : IPelrarenCommon.Stub() {
        override fun getCurrentPelrarenApiVersion() = int("apiVersion")
        override fun getCurrentGMUIVersion() = str("gmuiVersion")
        override fun getCurrentProduct() = str("product")
        override fun getCurrentProductVersion() = str("productVersion")
        override fun getSystemPropertiesBoolean(name: String?, def: Boolean) = SystemProperties.getBoolean(name, def)
        override fun getSystemPropertiesInt(name: String?, def: Int) = SystemProperties.getInt(name, def)
        override fun getSystemPropertiesLong(name: String?, def: Long) = SystemProperties.getLong(name, def)
        override fun getSystemPropertiesStr(name: String?): String = SystemProperties.get(name)
        override fun getSystemPropertiesStrDef(name: String?, def: String?): String = SystemProperties.get(name, def)
        override fun setSystemProperties(name: String?, value: String?) = SystemProperties.set(name, value)
        override fun getEnvironment(env: String?) = DeviceStandIn.env[env]
        override fun setEnvironment(env: String, value: String) { DeviceStandIn.env[env] = value }
        override fun setEnvironmentHideInsecure(env: String, value: String) = setEnvironment(env, value)
        override fun setGpioDeviceStatus(gpio: Int, enable: Boolean) { state["gpio.$gpio"] = if (enable) 1 else 0 }
        override fun getGpioDeviceStatus(gpio: Int) = int("gpio.$gpio")
        override fun getAdcSar(sar: Int) = int("adc.$sar")
    }

    /** Logcat capture: each start writes a log file into the log folder and tells the listeners. */
    class Log : IPelrarenLog.Stub() {
        private val listeners = RemoteCallbackList<IPelrarenLogListener>()
        private val dir get() = File(System.getProperty("java.io.tmpdir"), DeviceStandIn.data.getString("logDir"))

        override fun registerListener(listener: IPelrarenLogListener?) { listeners.register(listener) }
        override fun unregisterListener(listener: IPelrarenLogListener?) { listeners.unregister(listener) }
        override fun startLog(level: Int): Int {
            if (bool("logcat")) return -1
            state["logcat"] = true
            dir.mkdirs()
            val file = File(dir, "logcat_${level}_${System.nanoTime()}.log")
            file.writeText("logcat level $level\n")
            val n = listeners.beginBroadcast()
            for (i in 0 until n) listeners.getBroadcastItem(i).onLogCreate(level, file.path, "start")
            listeners.finishBroadcast()
            return 0
        }
        override fun stopLog(level: Int): Int {
            if (!bool("logcat")) return -1
            state["logcat"] = false
            return 0
        }
        override fun isLogcatRunning() = bool("logcat")
        override fun getLogDir(type: Int): String = dir.path
        override fun deleteLog(path: String?) { path?.let { File(it).delete() } }
    }
}

/** Stand-in of the sound-mode service: the sound mode and the lens (sleep) state. */
class SoundModeServiceStandIn : IGimiSoundMode.Stub() {
    override fun getCurrenLenStatus() = str("lensStatus")
    override fun getCurrentSoundMode() = int("soundMode")
    override fun setCurrentSoundMode(mode: Int) { state["soundMode"] = mode }
    override fun goToSleep(): Int {
        state["lensStatus"] = "Sleep"
        return 0
    }
    override fun setCommonCmd(cmd: String?): Int {
        DeviceStandIn.calls.add("soundCmd:$cmd")
        return 0
    }
    override fun strResum(): Int {
        state["lensStatus"] = "Run"
        return 0
    }
}
