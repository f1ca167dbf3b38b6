/*
 * Checks that the AIDL proxies carry calls correctly. Each service object of the installed device
 * is wrapped in a Remote binder, so asInterface builds a Proxy instead of returning the local
 * Stub, and every request and reply passes through a Parcel. The test round-trips a database
 * string, a config feature flag, an audio volume and the USB mount list.
 */
package com.pelraren.aidl

import android.os.Binder
import android.os.IInterface
import android.os.Parcel
import com.pelraren.connectDevice
import com.pelraren.standin.DeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyTest {
    /** A binder of another process: no local interface, every call goes through a Parcel. */
    private class Remote(private val target: Binder) : Binder() {
        /**
         * Returning null is what makes Stub.asInterface take the Proxy path.
         */
        override fun queryLocalInterface(descriptor: String): IInterface? = null
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = target.transact(code, data, reply, flags)
    }

    @Test
    fun requestsAndRepliesTravelThroughTheProxy() {
        connectDevice()
        val service = IPelrarenService.Stub.asInterface(Remote(DeviceStandIn.pelrarenService))
        // Each sub-service is unwrapped to its Binder and wrapped again, so its calls cross a
        // Parcel too.
        val db = IGimiDb.Stub.asInterface(Remote(service.gimiDb.asBinder() as Binder))
        db.updateDbString("name", "projector", true)
        assertEquals("projector", db.queryDbString("name"))
        val config = IGimiConfig.Stub.asInterface(Remote(service.gimiConfig.asBinder() as Binder))
        assertEquals("false", config.allFeatureSupport.first { it.key == "support_image_screensaver" }.value)
        val audio = IGimiAudio.Stub.asInterface(Remote(service.gimiAudio.asBinder() as Binder))
        audio.setAudioVolume(3, 12)
        assertEquals(12, audio.getAudioVolume(3))
        assertEquals(listOf("/storage/5A3C-19F2"), IGimiMount.Stub.asInterface(Remote(service.gimiMount.asBinder() as Binder)).loadUSBDevice())
    }
}
