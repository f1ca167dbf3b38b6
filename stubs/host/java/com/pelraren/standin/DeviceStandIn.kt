package com.pelraren.standin

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.media.tv.ITvInputManager
import android.media.tv.ITvInputManagerCallback
import android.media.tv.TvInputInfo
import android.media.tv.TvInputManager
import android.os.Environment
import android.os.IInterface
import android.os.SystemProperties
import android.os.UserHandle
import android.os.storage.IStorageManager
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.pelraren.aidl.IGimiSoundMode
import com.pelraren.aidl.IPelrarenService
import com.pelraren.clients.PelrarenAidlServiceManager
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.lang.reflect.Proxy

/**
 * Stand-in of the projector's services (a device, not rebuilt here): the vendor service
 * "PELRAREN" and the sound-mode service ("PELRAREN_SOUND") as in-process binders, the native
 * libraries of com.pelraren.gmpf (Robolectric shadows, GmpfShadows.kt), the `mstar.tv.usersetting`
 * provider, the USB volumes and HDMI inputs of the framework. All of them answer from the state
 * kept here, which install() sets from device-standin.json beside this file.
 *
 * A host registers it with DeviceStandIn.install(application) before the app binds the service
 * (the gmpf shadows are listed in src/test/resources/robolectric.properties).
 */
object DeviceStandIn {
    private val dataFile = File("stubs/host/java/com/pelraren/standin/device-standin.json")

    /** The data file: lists and configs the device ships with. */
    lateinit var data: JSONObject

    /** Named values of the device (volumes, modes, levels ...), from the data's "state" at first. */
    val state = HashMap<String, Any?>()

    /** Environment variables, shared by the vendor service and the gmpf factory natives. */
    val env = HashMap<String, String>()

    /** Listeners of the string-command API, by listener type; they stay registered across resets. */
    val cmdListeners = HashMap<Int, MutableSet<com.pelraren.aidl.IPelrarenListener>>()

    /** What the service was asked to do that leaves no other trace (installs, OTA files, resets). */
    val calls = ArrayList<String>()

    /** The callbacks of the application's TV input manager, told when an input's state changes. */
    private val tvInputCallbacks = ArrayList<ITvInputManagerCallback>()

    /** The WeakReference each gmpf class gave its native_setup, to post events back to it. */
    private val nativeRefs = HashMap<Class<*>, Any>()

    val pelrarenService = PelrarenServiceStandIn()
    val soundModeService = SoundModeServiceStandIn()

    @JvmStatic
    fun install(app: Application) {
        reset()
        tvInputCallbacks.clear()
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000) // 400 MB free, as a device has
        ShadowServiceManager.addBinderService("PELRAREN", IPelrarenService::class.java, pelrarenService)
        ShadowServiceManager.addBinderService("PELRAREN_SOUND", IGimiSoundMode::class.java, soundModeService)
        val pkg = PelrarenAidlServiceManager.SERVICE_PACKAGE
        val application = shadowOf(app)
        application.setBindServiceCallsOnServiceConnectedDirectly(true)
        application.setComponentNameAndServiceForBindServiceForIntent(
            Intent(PelrarenAidlServiceManager.ACTION_PELRAREN).setPackage(pkg),
            ComponentName(pkg, "$pkg.PelrarenService"), pelrarenService
        )
        application.setComponentNameAndServiceForBindServiceForIntent(
            Intent(PelrarenAidlServiceManager.ACTION_SOUND_MODE).setPackage(pkg),
            ComponentName(pkg, "$pkg.SoundModeService"), soundModeService
        )
        Robolectric.setupContentProvider(UserSettingProviderStandIn::class.java, UserSettingProviderStandIn.AUTHORITY)
        ShadowServiceManager.addBinderService("mount", IStorageManager::class.java, framework(IStorageManager::class.java))
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager::class.java, framework(ITvInputManager::class.java))
        refreshVolumes(app)
    }

    /** Back to the state the data file gives. */
    fun reset() {
        data = JSONObject(dataFile.readText())
        state.clear()
        env.clear()
        calls.clear()
        val initial = data.getJSONObject("state")
        initial.keys().forEach { state[it] = initial.get(it) }
        val environment = data.getJSONObject("environment")
        environment.keys().forEach { env[it] = environment.getString(it) }
        val props = data.getJSONObject("systemProperties")
        props.keys().forEach { SystemProperties.set(it, props.getString(it)) }
    }

    fun int(key: String) = (state[key] as? Number)?.toInt() ?: 0
    fun bool(key: String) = state[key] == true
    fun str(key: String): String? = state[key]?.toString()

    /** Remembers the WeakReference a gmpf class hands to its native side. */
    fun nativeSetup(cls: Class<*>, ref: Any) {
        nativeRefs[cls] = ref
    }

    /** An event from the native side of a gmpf class, as its native library would send it. */
    fun postFromNative(cls: Class<*>, what: Int, detail: String?) {
        val ref = nativeRefs[cls] ?: return
        ReflectionHelpers.callStaticMethod<Any>(
            cls, "postEventFromNative", ClassParameter.from(Any::class.java, ref),
            ClassParameter.from(Int::class.javaPrimitiveType, what), ClassParameter.from(String::class.java, detail)
        )
    }

    /** The battery and the adapter change, as the device reports it to both kinds of listeners. */
    fun setPower(battery: Int, adapter: Boolean) {
        if (adapter != bool("power.adapter")) {
            state["power.adapter"] = adapter
            postFromNative(com.pelraren.gmpf.api.PowerManager::class.java, 0, if (adapter) "AdapterInsert" else "AdapterRemove")
            PelrarenServiceStandIn.Manager.notify(com.pelraren.listener.PelrarenListener.PELRAREN_POWER, if (adapter) 0 else 1, "adapter_insert_detect")
        }
        if (battery != int("power.battery")) {
            state["power.battery"] = battery
            postFromNative(com.pelraren.gmpf.api.PowerManager::class.java, 1, battery.toString())
            PelrarenServiceStandIn.Manager.notify(com.pelraren.listener.PelrarenListener.PELRAREN_POWER, battery, "batteryvalue")
        }
    }

    /** The projector's temperature changes. */
    fun setTemperature(degrees: Int) {
        state["temperature"] = degrees
        postFromNative(com.pelraren.gmpf.api.TemperatureManager::class.java, 0, degrees.toString())
        PelrarenServiceStandIn.Manager.notify(com.pelraren.listener.PelrarenListener.PELRAREN_FAN_TEMPERATURE, 0, degrees.toString())
    }

    /** A cable is plugged into an input or pulled out, as the TV input framework reports it. */
    fun setSignal(input: String, connected: Boolean) {
        state["signal:$input"] = connected
        tvInputCallbacks.toList().forEach { it.onInputStateChanged(input, tvInputState(input)) }
    }

    /** Whether a signal is connected to an input, in the TV input framework's terms. */
    private fun tvInputState(input: Any?) =
        if (bool("signal:$input")) TvInputManager.INPUT_STATE_CONNECTED else TvInputManager.INPUT_STATE_DISCONNECTED

    /** The signal sources of the data file (name, input id, switch). */
    fun signals(): List<JSONObject> {
        val signals = data.getJSONObject("globalConfig").getJSONArray("signal")
        return (0 until signals.length()).map { signals.getJSONObject(it) }
    }

    /** The USB volumes of the data file that are still mounted, as the framework lists them. */
    fun usbVolumes(): List<JSONObject> {
        val list = data.getJSONArray("usbVolumes")
        return (0 until list.length()).map { list.getJSONObject(it) }
            .filter { !bool("unmounted:" + it.getString("path")) }
    }

    private fun refreshVolumes(context: Context) {
        val storage = shadowOf(context.getSystemService(StorageManager::class.java))
        storage.resetStorageVolumeList()
        usbVolumes().forEach {
            storage.addStorageVolume(
                StorageVolume(
                    it.getString("id"), File(it.getString("path")), File(it.getString("path")), it.getString("label"),
                    false, true, false, false, false, 0L, UserHandle.CURRENT, null, it.getString("uuid"),
                    Environment.MEDIA_MOUNTED
                )
            )
        }
    }

    /** The HDMI inputs of the data file's signal list, as the TV input framework lists them. */
    private fun tvInputs(): List<TvInputInfo> {
        return signals().filter { it.getString("name").startsWith("HDMI") }.map {
            val service = ResolveInfo().apply {
                serviceInfo = ServiceInfo().apply { packageName = "com.pelraren.tvinput"; name = "HdmiInputService" }
            }
            ReflectionHelpers.callConstructor(
                TvInputInfo::class.java, ClassParameter.from(ResolveInfo::class.java, service),
                ClassParameter.from(String::class.java, it.getString("source")),
                ClassParameter.from(Int::class.javaPrimitiveType, TvInputInfo.TYPE_HDMI),
                ClassParameter.from(Boolean::class.javaPrimitiveType, true),
                ClassParameter.from(CharSequence::class.java, it.getString("name")),
                ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(android.graphics.drawable.Icon::class.java, null),
                ClassParameter.from(android.graphics.drawable.Icon::class.java, null),
                ClassParameter.from(android.graphics.drawable.Icon::class.java, null),
                ClassParameter.from(String::class.java, null),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false),
                ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(android.hardware.hdmi.HdmiDeviceInfo::class.java, null),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false),
                ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(String::class.java, null),
                ClassParameter.from(android.os.Bundle::class.java, null)
            )
        }
    }

    /**
     * The framework services the device provides: storage (unmount of a USB volume) and TV input
     * (the HDMI inputs, whether a signal is connected, and the callbacks told of a change).
     * Other calls answer nothing.
     */
    private fun <T : IInterface> framework(type: Class<T>): T {
        val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "unmount" -> {
                    data.getJSONArray("usbVolumes").let { list ->
                        (0 until list.length()).map { list.getJSONObject(it) }.filter { it.getString("id") == args[0] }
                            .forEach { state["unmounted:" + it.getString("path")] = true }
                    }
                    refreshVolumes(org.robolectric.RuntimeEnvironment.getApplication())
                    null
                }
                "getTvInputList" -> tvInputs()
                "registerCallback" -> tvInputCallbacks.add(args[0] as ITvInputManagerCallback).let { null }
                "unregisterCallback" -> tvInputCallbacks.remove(args[0]).let { null }
                "getTvInputState" -> tvInputState(args[0])
                else -> when (method.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    else -> null
                }
            }
        }
        return type.cast(proxy)
    }
}

/**
 * The device's Bluetooth adapter: Robolectric's, which also reports the adapter connected while
 * one of its bonded devices is connected.
 */
@org.robolectric.annotation.Implements(android.bluetooth.BluetoothAdapter::class)
class ShadowDeviceBluetoothAdapter : org.robolectric.shadows.ShadowBluetoothAdapter() {
    @org.robolectric.annotation.Implementation
    protected fun getConnectionState(): Int =
        if (bondedDevices.orEmpty().any { it.isConnected }) android.bluetooth.BluetoothAdapter.STATE_CONNECTED
        else android.bluetooth.BluetoothAdapter.STATE_DISCONNECTED
}
