/*
 * Tracks whether the AIDL service is bound and runs callbacks once it is. register stores the
 * application context and a weak reference to it, then on P and later binds through
 * PelrarenAidlServiceManager, while below P it marks the connection as up at once. connectedAndDo
 * depends on register having run, because it returns silently while the weak reference is empty.
 * It queues listeners and starts a bind, and the bind callbacks drain that queue. unregister
 * clears the weak reference, so connectedAndDo calls made after it do nothing.
 */
package com.pelraren.gmuiapi

import android.content.Context
import android.os.Build
import android.util.Log

import com.pelraren.gmuiapi.manager.PelrarenAidlServiceManager

import java.lang.ref.WeakReference

object AIDLConnectHelper {

    const val TAG = "AIDLConnectHelper"

    @Volatile
    var isConnect = false

    lateinit var mContext : Context
    /**
     * Returns null before register has run, instead of throwing as reading the lateinit field
     * would.
     */
    fun getContext() = if (::mContext.isInitialized) { mContext } else null

    private val listenerList = mutableListOf<IConnectListener>()

    @JvmStatic
    fun register(context: Context) {
        mContext = context.applicationContext ?: context
        weakReference = WeakReference(context.applicationContext)
        if (checkVersionP()) {
            PelrarenAidlServiceManager.AIDLConnect(context, object : IConnectListener() {
                override fun onServiceDisconnected() {
                    isConnect = false
                }

                override fun onServiceConnected() {
                    isConnect = true
                }

            })
        } else {
            Log.d(TAG, "checkVersion < P");
            isConnect = true
        }
    }

    private var weakReference : WeakReference<Context>? = null

    @JvmStatic
    fun unregister() {
        weakReference?.clear()
        weakReference = null
    }

    // Runs the listener at once when connected, otherwise queues it until the service connects.
    @Synchronized
    @JvmStatic
    fun connectedAndDo(listener: IConnectListener) {
        // No context means register was never called or unregister cleared it, and the listener is
        // then dropped without any callback.
        val context = weakReference?.get() ?: return;
        if (!isConnect) {
            if (!listenerList.contains(listener)) {
                listenerList.add(listener)
            }
            simpleCatch {
                // Every call made while disconnected starts a new AIDLConnect, each with its own
                // callback object.
                PelrarenAidlServiceManager.AIDLConnect(context, object : IConnectListener() {

                    override fun onServiceDisconnected() {
                        // The queue is copied and cleared inside the lock and the listeners are
                        // called outside it, so a listener that calls connectedAndDo again does
                        // not change the list while it is being iterated.
                        val pending = synchronized(AIDLConnectHelper::class.java) {
                            isConnect = false
                            listenerList.toList().also { listenerList.clear() }
                        }
                        // On disconnect every waiting listener gets onServiceDisconnected and is
                        // removed from the queue; none are retried.
                        pending.forEach { it.onServiceDisconnected() }
                        Log.e(TAG, "onServiceDisconnected")
                    }

                    override fun onServiceConnected() {
                        val pending = synchronized(AIDLConnectHelper::class.java) {
                            isConnect = true
                            listenerList.toList().also { listenerList.clear() }
                        }
                        pending.forEach { it.onServiceConnected() }
                    }

                })
            }
        } else {
            listener.onServiceConnected()
        }
    }

    fun checkVersionP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    fun checkVersionO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

}
