/*
 * Receives skin-change broadcasts and publishes their "skinUrl" extra through one LiveData shared
 * by the whole process. Observers read skinChangeLiveData, while module-internal code writes
 * through mutablekinChangeLiveData, which returns the same object.
 */
package com.pelraren.gimiskin.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SkinChangeReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_SKIN_CHANGE = "com.pelraren.theme.skinChange"
        private val SkinChangeLiveData = MutableLiveData<String>()
        val skinChangeLiveData: LiveData<String> get() {
            return SkinChangeLiveData
        }

        internal val mutablekinChangeLiveData: MutableLiveData<String> get() {
            return SkinChangeLiveData
        }
    }

    init {
        // Creating any instance resets the shared value to an empty string. Because setValue is
        // used, LiveData requires this to run on the main thread.
        SkinChangeLiveData.value = ""
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("SkinChangeReceiver", "onReceive")
        intent?.extras?.getString("skinUrl")?.let {
            Log.d("SkinChangeReceiver", "skinUrl:$it")
            val markedSkinName = it
            // A URL equal to the current value is logged and ignored, so observers are not
            // notified twice for the same skin.
            if (SkinChangeLiveData.value == markedSkinName) {
                Log.w("SkinChangeReceiver", "Same Skin !!!! what happened")
                return
            }
            if (SkinChangeLiveData.value != null){
                // postValue hands the update to the main thread, and observers only get the latest
                // posted value.
                SkinChangeLiveData.postValue(markedSkinName)
            }
        }
    }
}
