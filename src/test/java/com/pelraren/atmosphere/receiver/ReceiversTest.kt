/*
 * Sends broadcasts through the Robolectric application and idles the main looper after each one,
 * so registered receivers run before the assertions. It checks three things: the menu mutex
 * receiver reacts only to another app's menu and to the cancel tag, the shading receiver reacts
 * only to its own action, and NetworkReceiver's LiveData follows the active network.
 */
package com.pelraren.atmosphere.receiver

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.pelraren.atmosphere.receiver.network.NetworkReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuMutexTellsOfOtherMenusAndIgnoresItsOwnAndAnEmptyFrom() {
        val calls = mutableListOf<String>()
        val receiver = PelrarenMenuReceiver.register(app, object : PelrarenMenuReceiver.OnPelrarenMenuShowListener {
            override fun onPelrarenMenuCancel() { calls += "cancel" }
            override fun onPelrarenMenuShow() { calls += "show" }
        })
        PelrarenMenuReceiver.sendPelrarenMenuShow(app) // this app's own menu
        PelrarenMenuReceiver.sendPelrarenMenuShow(app, "com.pelraren.settings")
        PelrarenMenuReceiver.sendPelrarenMenuShow(app, PelrarenMenuReceiver.TAG_CANCEL)
        PelrarenMenuReceiver.sendPelrarenMenuShow(app, "")
        // This intent has no sender extra, and the idle inside send also delivers the four
        // broadcasts queued above.
        send(Intent("com.pelraren.menu.mutex"))
        // show comes from the other package and cancel from TAG_CANCEL; the own, empty and missing
        // senders call nothing.
        assertEquals(listOf("show", "cancel"), calls)
        app.unregisterReceiver(receiver)
    }

    @Test
    fun shadingChangeReachesItsListener() {
        var changes = 0
        val receiver = ShadingChangeReceiver.register(app) { changes++ }
        send(Intent("com.pelraren.atmosphere.shading.change"))
        send(Intent("com.pelraren.atmosphere.shading.other"))
        // Only the .change action counts.
        assertEquals(1, changes)
        app.unregisterReceiver(receiver)
    }

    /** App.onCreate registers NetworkReceiver through BroadcastReceiverRegister.registerAll. */
    @Test
    fun networkLiveDataFollowsConnectivity() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val states = mutableListOf<Boolean>()
        NetworkReceiver.networkLiveData.observeForever { states += it }
        // The first idle delivers the LiveData's current value, the first true.
        shadowOf(Looper.getMainLooper()).idle()
        connectivity.setActiveNetworkInfo(null)
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Two broadcasts with no network give a single false, so a repeated state is not passed
        // on.
        assertEquals(listOf(true, false, true), states)
    }
}
