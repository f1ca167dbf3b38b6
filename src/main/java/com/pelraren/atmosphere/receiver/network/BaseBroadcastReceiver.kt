/*
 * Base receiver that builds a new IntentFilter from getIntentAction on every getIntentFilter call
 * and hands each broadcast to an abstract three-argument onReceive.
 */
package com.pelraren.atmosphere.receiver.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 *    Function: 广播接收基类
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    abstract fun getIntentAction():Array<String>

    fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        getIntentAction().forEach {
            intentFilter.addAction(it)
        }
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast with a null context or intent is dropped, so subclasses get non-null
        // arguments plus an action that may still be null.
        if (context != null && intent != null) {
            onReceive(context, intent, intent.action)
        }
    }

    abstract fun onReceive(context: Context, intent: Intent, action:String?)


}
