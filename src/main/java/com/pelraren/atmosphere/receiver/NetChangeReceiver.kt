package com.pelraren.atmosphere.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelraren.atmosphere.service.DownOrUpdateLocalFileService
import com.pelraren.common.common.NetWorkUtils

/**
 * On a connection coming up, has DownOrUpdateLocalFileService check for updates again. The state
 * already known when it is registered (a sticky broadcast) starts nothing.
 */
class NetChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (isInitialStickyBroadcast || !NetWorkUtils.isNetworkAvailable(context)) {
            return
        }
        context.startService(Intent(context, DownOrUpdateLocalFileService::class.java))
    }
}
