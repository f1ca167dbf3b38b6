/*
 * Gates Android logging behind the mutable isDebug flag, which starts true and is switched by
 * DebugConfigReceiver. Untagged overloads log under the fixed TAG, while tagged ones use the
 * caller's tag. Exception overloads log only the message, with an empty string when it is null.
 * Most overloads pass text through buildLogString before output.
 */
package com.pelraren.commondr.util

import android.util.Log

object LogUtils {
    private const val TAG = "way"
    var  isDebug = true

    /**
     * INFORMATION
     */
    fun i(msg: String) {
        if (isDebug) {
            Log.i(TAG, buildLogString(msg))
        }
    }

    /**
     * DEBUG
     */
    fun d(msg: String) {
        if (isDebug) {
            Log.d(TAG, buildLogString(msg))
        }
    }

    /**
     * ERROR
     */
    fun e(msg: String) {
        if (isDebug) {
            Log.e(TAG, buildLogString(msg))
        }
    }

    fun e(e: Exception) {
        if (isDebug) {
            Log.e(TAG, buildLogString(e.message ?: ""))
        }
    }

    fun e(e: Throwable?) {
        if (isDebug) {
            Log.e(TAG, buildLogString(e?.message ?: ""))
        }
    }

    fun v(msg: String) {
        if (isDebug) {
            Log.v(TAG, buildLogString(msg))
        }
    }

    /**
     * INFORMATION
     */
    fun i(tag: String, msg: String) {
        if (isDebug) {
            Log.i(tag, buildLogString(msg))
        }
    }

    /**
     * DEBUG
     */
    fun d(tag: String, msg: String) {
        if (isDebug) {
            Log.d(tag, buildLogString(msg))
        }
    }

    /**
     * ERROR
     */
    fun e(tag: String, msg: String) {
        if (isDebug) {
            Log.e(tag, buildLogString(msg))
        }
    }

    fun e(tag: String, e: Exception) {
        if (isDebug) {
            Log.e(tag, buildLogString(e.message?: ""))
        }
    }

    /**
     * The message and the exception text are joined by a newline, so a null exception leaves a
     * trailing newline.
     */
    fun e(tag: String,msg: String, e: Exception?) {
        if (isDebug) {
            Log.e(tag, buildLogString(msg + '\n' + (e?.message?:"")))
        }
    }

    fun v(tag: String, msg: String) {
        if (isDebug) {
            Log.v(tag, buildLogString(msg))
        }
    }

    // 分段打印出较长log文本

    fun createLog(tag: String, veryLongString: String) {
        if (isDebug) {
            // Logs 1000-char chunks, all at error level: length 2500 gives end 2 and chunks
            // [0,1000), [1000,2000) and [2000,2500), while length 2000 also gives end 2, so its
            // last chunk is empty.
            val maxLogSize = 1000
            val end = veryLongString.length / maxLogSize
            for (i in 0..end) {
                val start = i * maxLogSize
                var end = (i + 1) * maxLogSize
                end = if (end > veryLongString.length) veryLongString.length else end
                Log.e(tag, veryLongString.substring(start, end))
            }
        }
    }

    /**
     * Returns its input unchanged and is the single place to change formatting for the overloads
     * that call it.
     */
    private fun buildLogString(str: String): String {
        return str
    }

}
