/*
 * Switches the shared LogUtils.isDebug flag from broadcast intents. The start action turns logging
 * on only when its extra, decoded by decry, equals GmDeviceInfo.mSerialNumber. The end action
 * turns logging off, and the query action changes nothing. Each handled action then logs the app's
 * version name and the flag, and that line only prints if the flag is on afterwards.
 */
package com.pelraren.commondr.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelraren.device.GmDeviceInfo

class DebugConfigReceiver : BroadcastReceiver() {

    companion object {
        private const val ACTION_START_DEBUG = "com.pelraren.action.dr.start.debug"
        private const val ACTION_END_DEBUG = "com.pelraren.action.dr.end.debug"
        private const val ACTION_QUERY_DR_DEBUG = "com.pelraren.action.dr.query.debug"

        private const val EXTRA_START_DR_DEBUG = "EXTRA_START_DR_DEBUG"

    }


    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {

            ACTION_START_DEBUG -> {
                val debugSerialNumberEncry = intent.getStringExtra(EXTRA_START_DR_DEBUG) ?: ""
                // The match must be exact, and a mismatch leaves the flag as it was rather than
                // turning it off.
                if (GmDeviceInfo.mSerialNumber == decry(debugSerialNumberEncry)) {
                    LogUtils.isDebug = true
                }
                LogUtils.i("DataBaseHelper","版本${context?.packageManager?.getPackageInfo(context.packageName,0)?.versionName}" + "是否开启日志输出：" + LogUtils.isDebug)
            }

            ACTION_QUERY_DR_DEBUG -> {
                LogUtils.i("DataBaseHelper","版本${context?.packageManager?.getPackageInfo(context.packageName,0)?.versionName}" + "是否开启日志输出：" + LogUtils.isDebug)
            }

            ACTION_END_DEBUG -> {
                LogUtils.isDebug = false
                LogUtils.i("DataBaseHelper","版本${context?.packageManager?.getPackageInfo(context.packageName,0)?.versionName}" + "是否开启日志输出：" + LogUtils.isDebug)
            }
        }
    }


    /**
     * 解密
     */
    private fun decry(result: String): String? {
        // Reads the text as decimal char codes split by slashes, so "65/66/" gives "AB", and the
        // empty piece after a trailing slash is dropped; a piece that is not an integer throws
        // inside runCatching, so the result is null.
        return runCatching {
            val tmps = result.split("/").filter {
                it.isNotEmpty()
            }
            val crr = tmps.map {
                it.toInt().toChar()
            }
            val value = String(crr.toCharArray())
            value.replace("pelraren", "").replace("data", "").replace("reporter", "")
        }.getOrNull()
    }

    private fun encry(pid: String): String {
        val pid = pid.substring(0..3) + "pelraren" + pid.substring(4..6) + "data" + pid.substring(7..pid.length - 1) + "reporter"
        val sb = StringBuilder()
        pid.toByteArray().forEach {
            sb.append(it.toString()).append("/")
        }
        return sb.toString()
    }

}
