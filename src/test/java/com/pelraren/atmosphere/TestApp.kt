package com.pelraren.atmosphere

import com.pelraren.standin.DeviceStandIn

/**
 * The application under Robolectric (which takes Test + the manifest's class): the projector's
 * services are there before App binds them, as on the device.
 */
class TestApp : App() {
    override fun onCreate() {
        DeviceStandIn.install(this)
        super.onCreate()
    }
}
