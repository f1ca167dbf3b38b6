/*
 * Queries MediaRightManager for VOD and VIP rights through an InuiServerHost installed before each
 * test. Each query is tried both in its callback form and in its suspend form. Server error
 * replies reach the caller as an ErrorBean or a failure lambda, and once the host is killed both
 * forms answer with an error or null.
 */
package com.pelraren.server.media.right

import com.pelraren.inuiserver.InuiContext
import com.pelraren.inuiserver.InuiServerHost
import com.pelraren.inuiserver.MediaRightService
import com.pelraren.inuiserver.RemoteTransfer
import com.pelraren.server.media.right.entity.ErrorBean
import com.pelraren.server.media.right.entity.MediaAuthResponse
import com.pelraren.server.media.right.entity.VipRight
import com.pelraren.server.media.right.entity.VipRightsResponse
import com.pelraren.server.media.right.listener.VodRightResultCallback
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaRightManagerTest {

    private lateinit var host: InuiServerHost
    private lateinit var manager: MediaRightManager

    /**
     * Keeps the last success or error, and the test reads it straight after the call without
     * waiting, which shows the callback runs synchronously.
     */
    private class VodAnswer : VodRightResultCallback {
        var data: MediaAuthResponse? = null
        var error: ErrorBean? = null
        override fun onSuccess(data: MediaAuthResponse) { this.data = data }
        override fun onError(error: ErrorBean) { this.error = error }
    }

    @Before
    fun setUp() {
        // The host must be installed before RemoteTransfer.init, and the manager is fetched only
        // after both.
        host = InuiServerHost.install()
        RemoteTransfer.init(RuntimeEnvironment.getApplication())
        manager = InuiContext.get().getManager(MediaRightManager::class.java)
    }

    @After
    fun tearDown() = host.kill()

    @Test
    fun vodRightIsUnpaidThroughCallbackAndSuspend() {
        val answer = VodAnswer()
        manager.queryVodRight("open-1", "supplier", "asset-1", answer)

        assertEquals("asset-1", answer.data!!.outAssetId)
        assertFalse(answer.data!!.isHoldRight)
        // The suspend form of the same query returns the response directly and gives the same
        // unpaid answer.
        assertFalse(runBlocking { manager.queryVodRight("open-1", "supplier", "asset-1") }!!.isHoldRight)
    }

    @Test
    fun vipRightsAreUnboundThroughCallbackAndSuspend() {
        var response: VipRightsResponse? = null
        var single: VipRight? = null
        // The error lambda throws, so any error reply fails the test.
        manager.queryVipRights("open-1", "token", arrayOf("a", "b"), { response = it }, { throw AssertionError(it) })
        manager.queryVipRight("open-1", "token", "b", { single = it }, { throw AssertionError(it) })

        // The response holds exactly the rights asked for, keyed by id, each unbound.
        assertEquals(setOf("a", "b"), response!!.rights.keys)
        assertFalse(response!!.rights.getValue("a").bindStatus)
        assertEquals(VipRight("b", false, null), single)
        assertEquals(VipRight("a", false, null), runBlocking { manager.queryVipRight("open-1", "token", "a") })
        assertEquals(setOf("a"), runBlocking { manager.queryVipRights("open-1", "token", arrayOf("a")) }!!.keys)
    }

    @Test
    fun errorReplyReachesTheCaller() {
        val answer = VodAnswer()
        // A null openId gets CODE_NOT_LOGGED_IN with the message "not logged in", and onSuccess is
        // not called.
        manager.queryVodRight(null, "supplier", "asset-1", answer)
        assertEquals(ErrorBean(MediaRightService.CODE_NOT_LOGGED_IN, "not logged in"), answer.error)
        assertNull(answer.data)

        var failed: ErrorBean? = null
        // The suspend form returns null on an error reply and passes the ErrorBean to the trailing
        // lambda.
        assertNull(runBlocking { manager.queryVipRights(null, null, arrayOf("a")) { failed = it } })
        assertEquals(MediaRightService.CODE_NOT_LOGGED_IN, failed!!.code)
        // An empty openId also yields null.
        assertNull(runBlocking { manager.queryVodRight("", "supplier", "asset-1") })

        // the server is gone: both forms answer with an error instead of waiting for ever
        host.kill()
        val gone = VodAnswer()
        manager.queryVodRight("open-1", "supplier", "asset-1", gone)
        // With the server gone, the callback gets a default ErrorBean.
        assertEquals(ErrorBean(), gone.error)
        // The timeout turns a suspend call that never returns into a failure instead of a hang.
        assertNull(runBlocking { withTimeout(10_000) { manager.queryVipRights("open-1", "token", arrayOf("a")) } })
    }
}
