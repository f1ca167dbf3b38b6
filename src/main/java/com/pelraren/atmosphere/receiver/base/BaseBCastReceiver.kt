/*
 * Base broadcast receiver that holds a nullable listener of generic type and builds its
 * IntentFilter lazily, once, from the subclass's getIntentAction; actions returned by later calls
 * are not added. releaseSource drops the listener. onReceive does nothing here, so a subclass must
 * override it to react.
 */
package com.pelraren.atmosphere.receiver.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class BaseBCastReceiver<LISTENER>(open var listener: LISTENER?):
    BroadcastReceiver(), IControlReceiver<LISTENER> {

    abstract override fun getIntentAction():Array<String>

    override val intentFilter: IntentFilter by lazy {
        val intentFilter = IntentFilter()
        val intentAction = getIntentAction()
        intentAction.forEach {
            intentFilter.addAction(it)
        }
        intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {

    }

    override fun releaseSource() {
        listener = null
    }

    interface StubListener
}
