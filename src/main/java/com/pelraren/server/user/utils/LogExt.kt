/*
 * The error and debug extensions on Log's companion pass a numeric level to buildLog. buildLog
 * returns at once when LOG_ENABLE is false. Otherwise it prefixes the message with the file name,
 * line number and capitalised method name of a stack frame, then calls printLog. printLog splits
 * the text into pieces of at most 2000 characters and sends each piece to android.util.Log at that
 * level; a type outside 1 to 6 prints nothing.
 */
package com.pelraren.server.user.utils

import java.util.Locale

fun Log.Companion.e(
    tag: String = "TAG",
    msg: String
) {
    buildLog(5, tag, msg)
}

fun Log.Companion.e(
    msg: String
) {
    buildLog(5, TAG, msg)
}

fun Log.Companion.d(
    tag: String = "TAG",
    msg: String
) {
    buildLog(2, tag, msg)
}

fun Log.Companion.d(
    msg: String
) {
    buildLog(2, TAG, msg)
}


// type: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 wtf
private fun printLog(tag: String, veryLongString: String, type: Int) {
    // 分段打印，每段最多2000个字符
    val maxPrintSize = 2000
    val stringSize = veryLongString.length

    // Example: a 4500-character message runs i from 0 to 2 and prints [0,2000), [2000,4000) and
    // [4000,4500), with end clamped to the length.
    for (i in 0..stringSize / maxPrintSize) {
        val start = i * maxPrintSize
        var end = (i + 1) * maxPrintSize
        if (end > stringSize) end = stringSize
        when (type) {
            1 -> android.util.Log.v(tag, veryLongString.substring(start, end))
            2 -> android.util.Log.d(tag, veryLongString.substring(start, end))
            3 -> android.util.Log.i(tag, veryLongString.substring(start, end))
            4 -> android.util.Log.w(tag, veryLongString.substring(start, end))
            5 -> android.util.Log.e(tag, veryLongString.substring(start, end))
            6 -> android.util.Log.wtf(tag, veryLongString.substring(start, end))
        }
    }
}

@Suppress("DuplicatedCode")
private fun buildLog(
    type: Int,
    tagStr: String?,
    objectMsg: Any?
) {
    if (!Log.LOG_ENABLE) return

    var tag = tagStr
    val currentThread = Thread.currentThread()
    val stackTrace = currentThread.stackTrace
    // Index 4 is a fixed depth in this thread's stack, so adding or removing a call layer changes
    // which frame gets reported.
    val fileNameName = stackTrace[4].fileName
    val methodName = stackTrace[4].methodName
    val lineNumber: Int = stackTrace[4].lineNumber
    @Suppress("LocalVariableName")
    val _methodName: String =
        methodName.substring(0, 1).uppercase(Locale.getDefault()) + methodName.substring(1)

    // A null tag falls back to the frame's file name.
    if (tagStr == null) {
        tag = fileNameName
    }

    val msg = ("[ " +
            "(" + fileNameName + ":" + lineNumber + ")#" + _methodName +
            " ] " + (objectMsg?.toString() ?: "Log with null Object"))

    printLog(tag!!, msg, type)
}
