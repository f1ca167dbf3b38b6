/*
 * Keeps one app-wide connectivity flag as LiveData. The first active observer triggers a single
 * check of the active network. After that, CONNECTIVITY_ACTION broadcasts handled in onReceive
 * post fresh results into the same MediatorLiveData. Observers read networkLiveData, which only
 * passes on changes between connected and disconnected.
 */
package com.pelraren.atmosphere.receiver.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import com.pelraren.atmosphere.App

/**
 * Describe: 网络状态的广播
 */
object NetworkReceiver : BaseBroadcastReceiver() {
    private const val TAG = "NetworkReceiver"
    /**
     * Uses the application context and runs once, when it first gains an active observer. After it
     * completes, updates come only from broadcasts.
     */
    private val networkStateCheck by lazy {
        liveData {
            emit(getNetWorkState(App.instance))
        }
    }

    private val networkState by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(networkStateCheck) { it?.let { state -> postValue(state) } }
        }
    }

    /**
     * Built when the object initialises, which also creates networkState. Repeated equal results,
     * such as true followed by true, reach observers once.
     */
    val networkLiveData: LiveData<Boolean> = networkState.distinctUntilChanged()


    private val intentAction: Array<String> =
        kotlin.arrayOf(ConnectivityManager.CONNECTIVITY_ACTION)

    private fun getNetWorkState(context: Context): Boolean {
        // 得到连接管理器对象
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No active network counts as disconnected, the same as an unavailable one.
        return if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            Log.d(TAG, "onReceive: true")
            true
        } else {
            Log.d(TAG, "onReceive: false")
            false
        }
    }

    override fun onReceive(context: Context, intent: Intent, action: String?) {
        when (action) {
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                networkState.postValue(getNetWorkState(context))
            }
        }
    }

    override fun getIntentAction(): Array<String> {
        return intentAction
    }
}
