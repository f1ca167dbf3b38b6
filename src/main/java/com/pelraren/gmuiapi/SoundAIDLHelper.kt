/*
 * Applies AIDLConnectHelper's connect-then-run pattern to the sound mode service, using the
 * context that AIDLConnectHelper.register stored. Below P the connection counts as up from the
 * start, so connectedAndDo runs listeners at once. Without a stored context, neither register nor
 * connectedAndDo starts a bind, and queued listeners wait for a later bind.
 */
package com.pelraren.gmuiapi

import android.util.Log

import com.pelraren.clients.PelrarenAidlServiceManager

object SoundAIDLHelper {

    const val TAG = "SoundAIDLHelper"

    // Before P no sound service binding is needed, so it counts as connected.
    var isConnect = !AIDLConnectHelper.checkVersionP()

    private val listenerList = mutableListOf<IConnectListener>()

    @JvmStatic
    fun register() {
        if (!isConnect) {
            AIDLConnectHelper.getContext()?.let {
                // These callbacks only set the flag; they leave listenerList untouched.
                PelrarenAidlServiceManager.initSoundMode(it.applicationContext, object : PelrarenAidlServiceManager.IAidlConnectListener {

                    override fun onServiceDisconnected() {
                        isConnect = false
                    }

                    override fun onServiceConnected() {
                        isConnect = true
                    }
                })
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun connectedAndDo(listener: IConnectListener) {
        if (!isConnect) {
            synchronized(listenerList) {
                if (!listenerList.contains(listener)) {
                    listenerList.add(listener)
                }
            }
            // Every call made while disconnected starts another initSoundMode bind.
            simpleCatch {
                AIDLConnectHelper.getContext()?.let {
                    PelrarenAidlServiceManager.initSoundMode(it, object : PelrarenAidlServiceManager.IAidlConnectListener {

                        override fun onServiceConnected() {
                            // The flag is set before the queue is drained, so a listener that
                            // calls connectedAndDo runs at once instead of being queued again.
                            isConnect = true
                            val pending = synchronized(listenerList) {
                                listenerList.toList().also { listenerList.clear() }
                            }
                            pending.forEach { it.onServiceConnected() }
                        }

                        override fun onServiceDisconnected() {
                            val pending = synchronized(listenerList) {
                                listenerList.toList().also { listenerList.clear() }
                            }
                            pending.forEach { it.onServiceDisconnected() }
                            isConnect = false
                            Log.e(TAG, "onServiceDisconnected")
                        }
                    })
                }
            }
        } else {
            listener.onServiceConnected()
        }

    }

    @JvmStatic
    @Synchronized
    fun unregister() {
        // Also clears the flag below P, so later connectedAndDo calls there try to bind as well.
        isConnect = false
        PelrarenAidlServiceManager.releaseSoundMode()
    }
}
