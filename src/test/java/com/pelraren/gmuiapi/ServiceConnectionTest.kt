/*
 * Checks two things once the device is connected: connected-listeners run when their helper's
 * service is bound, and the facade catch helpers report failures to an IErrorCallBack instead of
 * throwing. Each failure is reported as a throwable with its tag.
 */
package com.pelraren.gmuiapi

import com.pelraren.connectDevice
import com.pelraren.gmuiapi.manager.DisplayManager
import com.pelraren.gmuiapi.manager.GimiMountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceConnectionTest {
    @Test
    fun connectedListenersRunOnceTheServiceIsBound() {
        connectDevice()
        var connected = 0
        // connectDevice has already bound the services, so both listeners are expected to run at
        // once, and the count is 2 without any idle().
        AIDLConnectHelper.connectedAndDo(object : IConnectListener() {
            override fun onServiceConnected() {
                connected++
            }
        })
        SoundAIDLHelper.connectedAndDo(object : IConnectListener() {
            override fun onServiceConnected() {
                connected++
            }
        })
        assertEquals(2, connected)
    }

    @Test
    fun catchHelpersHandFailuresToTheErrorListener() {
        connectDevice()
        val errors = mutableListOf<Pair<Throwable?, Int>>()
        val listener = object : IErrorCallBack {
            override fun onError(throwable: Throwable?, tag: Int) {
                errors.add(throwable to tag)
            }
        }
        // A null argument makes the call fail inside the catch helper: it returns null and reports
        // a NullPointerException tagged THROWABLE.
        assertNull(DisplayManager.enable3DTo2D(null, listener))
        // The null second argument fails the same way, giving the second error.
        GimiMountManager.unmountVolume("/storage/5A3C-19F2", null, false, listener)
        assertEquals(listOf(IErrorCallBack.THROWABLE, IErrorCallBack.THROWABLE), errors.map { it.second })
        assertTrue(errors.all { it.first is NullPointerException })
        // A call that succeeds returns its value and adds nothing, so the error count stays at 2.
        assertEquals(true, DisplayManager.isVideoPlaying(listener))
        assertEquals(2, errors.size)
    }
}
