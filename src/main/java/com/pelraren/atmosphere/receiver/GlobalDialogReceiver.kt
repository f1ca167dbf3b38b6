/*
 * Listens for the system CLOSE_SYSTEM_DIALOGS broadcast and calls a callback when the broadcast
 * comes from somewhere else. cancelOtherDialog sends that broadcast with this package name as its
 * reason. onReceive skips broadcasts that carry that reason, so the app's own close requests do
 * not trigger the callback. register creates a receiver with a new single-action filter and
 * registers it; the caller keeps the returned instance to unregister it later.
 */
package com.pelraren.atmosphere.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

class GlobalDialogReceiver(private val mOnDialogShowListener: OnDialogShowListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.d("atmosphere", "Power = $action")
        // With a null listener there is nothing to notify, so the broadcast is only logged.
        if (mOnDialogShowListener == null) return
        if (Action == action) {
            // 忽略本应用自己发出的关闭弹窗广播
            val reason = intent.getStringExtra(PARAMS_REASON)
            if (reason != context.packageName)
                mOnDialogShowListener.onDialogShow()
        }
    }

    fun interface OnDialogShowListener {
        fun onDialogShow()
    }

    companion object {
        private const val Action = "android.intent.action.CLOSE_SYSTEM_DIALOGS"
        private const val PARAMS_REASON = "reason"
        fun cancelOtherDialog(context: Context) {
            // Any throwable from sending is swallowed, so the caller gets no sign that the
            // broadcast failed.
            try {
                context.sendBroadcast(Intent(Action)
                    .putExtra(PARAMS_REASON, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Throwable) {
            }
        }

        fun register(context: Context, dialogShowListener: OnDialogShowListener?): GlobalDialogReceiver {
            val receiver = GlobalDialogReceiver(dialogShowListener)
            context.registerReceiver(receiver, intentFilter)
            return receiver
        }

        private val intentFilter: IntentFilter
            private get() {
                val filter = IntentFilter()
                filter.addAction(Action)
                return filter
            }
    }
}
