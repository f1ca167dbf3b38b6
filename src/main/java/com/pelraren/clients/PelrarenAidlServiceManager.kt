/*
 * Keeps the binders that the service clients turn into interfaces. In bind mode, init and
 * initSoundMode bind by action to the service package. The connection callbacks then store or
 * clear the binder before they notify the listener, and getBinder hands out the stored binder.
 * Otherwise getBinder looks the name up in android.os.ServiceManager by reflection. Either way, a
 * missing binder ends in GimiException, so in bind mode clients must wait for onServiceConnected.
 */
package com.pelraren.clients

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.pelraren.aidl.IPelrarenService
import com.pelraren.api.PelrarenApiDeviceManager
import com.pelraren.exception.GimiException
import com.pelraren.utils.KLog

/**
 * Holds the binders of the vendor service "PELRAREN" and of the sound-mode service. From O on
 * (and off the "ironman" board) the clients take them from the bindings made by init and
 * initSoundMode; otherwise they look them up by name in android.os.ServiceManager.
 */
object PelrarenAidlServiceManager {
    const val SERVICE_PACKAGE = "com.pelraren.service"
    const val ACTION_PELRAREN = "com.pelraren.aidl.IPelrarenService"
    const val ACTION_SOUND_MODE = "com.pelraren.aidl.IGimiSoundMode"

    interface IAidlConnectListener {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }

    private var iBinder: IBinder? = null
    private var soundBinder: IBinder? = null
    private var soundContext: Context? = null
    private var soundConnection: ServiceConnection? = null

    fun isNeedBindService() = PelrarenApiDeviceManager.INSTANCE.isNeedBindService()

    fun getiBinder() = iBinder

    fun getSoundBinder() = soundBinder

    /**
     * The root interface of the vendor service, from the bound binder or from ServiceManager.
     * Throws GimiException when there is none.
     */
    fun getPelrarenService(): IPelrarenService =
        IPelrarenService.Stub.asInterface(getBinder("PELRAREN", iBinder))

    fun getBinder(name: String, bound: IBinder?): IBinder {
        // In bind mode the passed binder is used as it is, even while it is still null. Otherwise
        // a failed reflective lookup is printed and treated like an absent service.
        val b = if (isNeedBindService()) bound else try {
            Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String::class.java)
                .invoke(null, name) as IBinder?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (b == null) {
            KLog.d("$name service doesn't exist!!")
            throw GimiException("$name service doesn't exist")
        }
        return b
    }

    @JvmStatic
    fun init(context: Context, listener: IAidlConnectListener) {
        bind(context, ACTION_PELRAREN, listener) { iBinder = it }
    }

    @JvmStatic
    fun initSoundMode(context: Context, listener: IAidlConnectListener) {
        soundContext = context
        soundConnection = bind(context, ACTION_SOUND_MODE, listener) { soundBinder = it }
    }

    @JvmStatic
    fun releaseSoundMode() {
        // Unbinds only when initSoundMode stored a connection. The binder is cleared here because
        // an unbind does not call onServiceDisconnected.
        soundConnection?.let { soundContext?.unbindService(it) }
        soundConnection = null
        soundBinder = null
    }

    /**
     * keep decides which field receives the binder, so one connection shape serves both services.
     */
    private fun bind(context: Context, action: String, listener: IAidlConnectListener, keep: (IBinder?) -> Unit): ServiceConnection {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                keep(service)
                listener.onServiceConnected()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Clearing the stored binder makes getBinder throw GimiException until the service
                // connects again.
                keep(null)
                listener.onServiceDisconnected()
            }
        }
        // A failed bindService is only logged. No callback follows, so the stored binder keeps its
        // previous value.
        if (!context.bindService(Intent(action).setPackage(SERVICE_PACKAGE), connection, Context.BIND_AUTO_CREATE)) {
            KLog.e("PelrarenAidlServiceManager", "cannot bind $action")
        }
        return connection
    }
}
