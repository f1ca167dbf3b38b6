package com.pelraren

import android.app.Application
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.SoundAIDLHelper
import com.pelraren.standin.DeviceStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The device stand-in installed and the vendor services bound, as the app's start binds them. */
fun connectDevice(): Application {
    val app = RuntimeEnvironment.getApplication()
    DeviceStandIn.install(app)
    AIDLConnectHelper.register(app)
    SoundAIDLHelper.register()
    idle()
    return app
}

/** Delivers what the native side and the services posted to the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
