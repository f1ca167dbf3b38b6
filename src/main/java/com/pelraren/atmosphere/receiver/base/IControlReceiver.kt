/*
 * Contract for receivers that expose their actions, a matching filter and a release hook.
 */
package com.pelraren.atmosphere.receiver.base

import android.content.IntentFilter

interface IControlReceiver<LISTENER> {
    fun getIntentAction():Array<String>
    val intentFilter: IntentFilter

    fun releaseSource()

}
