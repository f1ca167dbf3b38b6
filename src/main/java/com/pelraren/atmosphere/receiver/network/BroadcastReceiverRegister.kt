/*
 * Registers and unregisters BaseBroadcastReceiver instances with a context, wrapping each call in
 * tryCatch and skipping the call when the context is null. registerAll and unregisterAll walk a
 * lazily built list that holds only NetworkReceiver.
 */
package com.pelraren.atmosphere.receiver.network

import android.content.Context

/**
 *    Function: 注册入口
 */
object BroadcastReceiverRegister {

    // 获取列表
    private val list: List<BaseBroadcastReceiver> by lazy {
        listOf<BaseBroadcastReceiver>(NetworkReceiver)
    }

    fun register(context: Context?, receiver: BaseBroadcastReceiver) {
        tryCatch {
            context?.registerReceiver(receiver, receiver.getIntentFilter())
        }
    }

    fun unRegister(context: Context?, receiver: BaseBroadcastReceiver) {
        tryCatch {
            context?.unregisterReceiver(receiver)
        }
    }

    // 全部注册
    fun registerAll(context: Context?) {
        list.forEach {
            register(context, it)
        }
    }
    // 全部注销
    fun unregisterAll(context: Context?) {
        list.forEach {
            unRegister(context, it)
        }

    }
}
