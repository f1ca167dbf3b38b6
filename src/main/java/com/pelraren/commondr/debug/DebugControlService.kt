/*
 * A started service with no binding that receives debug switches by intent. The MODE_KEY string
 * picks a target and the MODE_VALUE boolean is written into a static flag on DataAllocation or
 * LogUtils. Two keys instead call the debug listener held by DataAllocation. Unknown or missing
 * keys change nothing.
 */
package com.pelraren.commondr.debug

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.util.LogUtils

class DebugControlService : Service() {
    companion object {
        const val ACTION = "Action.DebugControlService"
        private const val TAG = "DebugControlService"
        const val EXTRA_ENCRYPT = "encrypt"
        const val EXTRA_LOGCAT = "logcat"
        const val EXTRA_DEBUG_MODE = "debug"
        const val EXTRA_OVERTIME = "overtime"
        const val EXTRA_DEBUG_UPLOAD = "debugUpload"
        const val EXTRA_CLEAR_DEBUG_DATABASE = "clearDatabase"
        const val MODE_KEY = "modeKey"
        const val MODE_VALUE = "modeValue"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY restarts can deliver a null intent, and that case goes to the default
        // handling without touching any flag.
        intent ?: return super.onStartCommand(intent, flags, startId)
        val key = intent.getStringExtra(MODE_KEY)
        // A missing MODE_VALUE reads as false, so sending only the key "logcat" turns
        // LogUtils.isDebug off.
        val modelValue = intent.getBooleanExtra(MODE_VALUE, false)
        LogUtils.e(TAG, "onStartCommand:status = $key,boolean = $modelValue")

        key?.let {
            when (key) {
                EXTRA_ENCRYPT -> {
                    DataAllocation.isNotEncrypt = modelValue
                }
                EXTRA_LOGCAT -> {
                    LogUtils.isDebug = modelValue
                }
                EXTRA_DEBUG_MODE -> {
                    DataAllocation.isDebug = modelValue
                }
                EXTRA_OVERTIME -> {
                    DataAllocation.isOverTime = modelValue
                }
                // The upload and clear keys ignore modelValue, and if no listener is registered
                // they do nothing.
                EXTRA_DEBUG_UPLOAD -> {
                    DataAllocation.debugListener?.debug()
                }
                EXTRA_CLEAR_DEBUG_DATABASE -> {
                    DataAllocation.debugListener?.clearDebugDatabase()
                }
                else -> {
                }
            }

        }

        // Asks the system to recreate the service after it is killed, which is where the null
        // intent handled above comes from.
        return START_STICKY
    }

}
