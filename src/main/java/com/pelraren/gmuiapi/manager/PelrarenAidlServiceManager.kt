/*
 * Passes an AIDL connection request on to the client-side PelrarenAidlServiceManager and relays
 * its connect and disconnect callbacks to the caller's IConnectListener. When the caller gives no
 * listener, a listener that does nothing is used.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import com.pelraren.gmuiapi.IConnectListener
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * @Description: Aidl连接管理
 */
object PelrarenAidlServiceManager {
	
	private val emptyListener: IConnectListener = object : IConnectListener() {
		override fun onServiceConnected() {}
		override fun onServiceDisconnected() {}
	}
	
	@JvmOverloads
	@JvmStatic
    fun AIDLConnect(context: Context, listener: IConnectListener = emptyListener) {
		// Any Throwable from init is printed, and the listener is then told it is disconnected.
		try {
			com.pelraren.clients.PelrarenAidlServiceManager.init(context,object : com.pelraren.clients.PelrarenAidlServiceManager.IAidlConnectListener {
				override fun onServiceDisconnected() {
					listener.onServiceDisconnected()
				}
				override fun onServiceConnected() {
					listener.onServiceConnected()
				}
			})
		} catch (e: Throwable) {
			e.printStackTrace()
			listener.onServiceDisconnected()
		}
	}
}
