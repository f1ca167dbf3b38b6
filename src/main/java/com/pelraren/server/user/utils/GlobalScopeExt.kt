/*
 * Runs a suspending body on the Main, IO or default dispatcher, after an optional delay, with any
 * Exception it throws caught and printed by tryCatch. Global variants launch in GlobalScope and
 * outlive their callers, while scoped variants are cancelled with the given scope. blockForResult
 * turns a callback into a suspending call.
 */
package com.pelraren.server.user.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

//-----------------------------UI---------------------------------

/***
 * globalScope 的主线程的用法
 ***/
fun launchGlobalUI(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = GlobalScope.launch(
    Dispatchers.Main
) {
    // A delay of 0 skips delay entirely; any other value, such as 500, suspends that many
    // milliseconds before func runs.
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

/***
 *  主线程 用所依附的CoroutineScope调用,绑定生命周期
 *  func 抛出的异常会被捕获并打印
 ***/
fun launchUI(
    scope: CoroutineScope,
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = scope.launch(
    Dispatchers.Main
) {
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

/***
 *  主线程 以所依附的CoroutineScope为接收者调用
 ***/
@JvmName("launchUIIn")
fun CoroutineScope.launchUI(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = launchUI(this, delayTime, func)

suspend fun withContextUI(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = withContext(Dispatchers.Main) {
    // Returns Unit, because tryCatch discards the body's result; values must leave through
    // captured variables.
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}
//-------------------------------IO---------------------------------
/***
 * globalScope 的IO线程的用法
 ***/
fun launchGlobalIO(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = GlobalScope.launch(
    Dispatchers.IO
) {
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}


/***
 * 用所依附的CoroutineScope调用
 ***/
fun launchIO(
    scope: CoroutineScope,
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = scope.launch(
    Dispatchers.IO
) {
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

suspend fun withContextIO(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = withContext(Dispatchers.IO) {
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

//-------------------------------Default---------------------------------

/***
 * CPU密集型任务的,globalScope 的用法
 ***/
fun launchDefault(
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = GlobalScope.launch {
    // GlobalScope carries no dispatcher, so this launch runs on Dispatchers.Default.
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

/***
 * 用所依附的CoroutineScope调用
 ***/
fun launchDefault(
    scope: CoroutineScope,
    delayTime: Long = 0,
    func: suspend CoroutineScope.() -> Unit
) = scope.launch {
    // No dispatcher is passed, so the body uses the scope's own dispatcher, or Default if the
    // scope has none.
    if (delayTime != 0L) delay(delayTime)
    tryCatch {
        func()
    }
}

/***
 * 捕获异常.打印
 ***/
@PublishedApi
internal suspend fun CoroutineScope.tryCatch(
    func: suspend () -> Unit
) {
    // Only Exception subclasses are caught; an Error still propagates to the coroutine.
    try {
        func.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/***
 * 捕获异常.打印（非协程）
 ***/
fun tryCatch(func: () -> Unit) {
    try {
        func.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 执行块,需要回调进行处理
 */
suspend fun <T> blockForResult(
    timeOut: Long = 10 * 1000,
    block: (continuation: CancellableContinuation<T>) -> Unit
): T? {
    // On timeout this yields null and cancels the pending continuation; the default 10 * 1000 is
    // ten seconds.
    return withTimeoutOrNull(timeOut) {
        // block runs at once and must resume the continuation, or the wait lasts until the
        // timeout.
        return@withTimeoutOrNull suspendCancellableCoroutine(block)
    }
}

/**
 * 执行块,需要回调进行处理,没有超时时间
 */
suspend fun <T> blockForResultWithoutTimeOut(
    block: (continuation: CancellableContinuation<T>) -> Unit
): T {
    // Suspends until block's callback resumes the continuation or the caller is cancelled; there
    // is no time limit.
    return suspendCancellableCoroutine(block)
}
