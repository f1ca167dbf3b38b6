package com.pelraren.networklib.coroutine

import kotlinx.coroutines.CancellationException

sealed class XResult<out T> {
    data class Success<out T>(val data: T) : XResult<T>()
    data class Error(val throwable: Throwable) : XResult<Nothing>()
}

/**
 * Runs block, again up to retry more times while it throws; gives its value or the last error.
 * Cancellation is passed on.
 */
suspend fun <R> networkRequest(retry: Int, block: suspend () -> R): XResult<R> {
    var attempt = 0
    while (true) {
        try {
            return XResult.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (attempt++ >= retry) return XResult.Error(e)
        }
    }
}
