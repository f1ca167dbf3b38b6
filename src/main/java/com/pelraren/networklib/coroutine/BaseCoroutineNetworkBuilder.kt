/*
 * Runs a suspend API call through networkRequest, passing the retry count, and routes the outcome
 * to callbacks set beforehand with the chained setters. An XResult.Success goes to the caller's
 * onSuccess. An XResult.Error or a thrown exception goes to the failed callback, if one is set,
 * and its stack trace is printed. Subclasses implement start and startForResult on top of the two
 * protected helpers.
 */
package com.pelraren.networklib.coroutine

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 功能：网络请求的 Builder, 不对外暴漏
 */
abstract class BaseCoroutineNetworkBuilder<T> {
    /**
     * Starts at 0 and is passed to networkRequest unchanged; no range check is made here.
     */
    private var retry = 0
    protected var success: (suspend (T) -> Unit)? = null
    protected var failed: (suspend (throwable: Throwable) -> Unit)? = null

    /**
     * 设置重试次数
     */
    open fun setRetry(retry: Int): BaseCoroutineNetworkBuilder<T> {
        this.retry = retry
        return this
    }

    /**
     * 成功的回调
     */
    open fun onSuccess(success: suspend (data: T) -> Unit): BaseCoroutineNetworkBuilder<T> {
        this.success = success
        return this
    }

    /**
     * 失败的回调
     */
    open fun onFailed(failed: (suspend (throwable: Throwable) -> Unit)? = null): BaseCoroutineNetworkBuilder<T> {
        this.failed = failed
        return this
    }

    /**
     * 真正的网络请求
     */
    abstract suspend fun start()

    abstract suspend fun <Result> startForResult(onSuccess: Result, onFailed: Result): Result

    /**
     * Returns onSuccess's value on success; otherwise returns failedResult, whether the failure
     * comes back as XResult.Error or is thrown.
     */
    protected open suspend fun <R, Result> startForResult(api: suspend () -> R, failedResult: Result, onSuccess: suspend (R) -> Result): Result {
        try {
            val response = networkRequest(retry) {
                api()
            }
            return when (response) {
                is XResult.Success -> onSuccess(response.data)
                is XResult.Error -> {
                    // The callback receives a new Exception that holds the original throwable as
                    // its cause, not the throwable itself.
                    failed?.invoke(Exception(response.throwable))
                    response.throwable.printStackTrace()
                    failedResult
                }
            }
        } catch (e: SocketTimeoutException) {
            failed?.invoke(e)
            e.printStackTrace()
        } catch (e: IOException) {
            failed?.invoke(e)
            e.printStackTrace()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels, instead of being reported
            // as a failed request.
            if (e is CancellationException) throw e
            failed?.invoke(e)
            e.printStackTrace()
        }
        // Reached only after one of the catch blocks has handled an exception.
        return failedResult
    }

    /**
     * 领域内的封装
     */
    protected open suspend fun <R> start(api: suspend () -> R, onSuccess: suspend (R) -> Unit) {
        // Follows the same flow as startForResult, but has no return value.
        try {
            // 在这里对每一个接口的结果进行一些操作
            val response = networkRequest(retry) {
                api()
            }
            when (response) {
                is XResult.Success -> {
                    onSuccess(response.data)
                }
                is XResult.Error -> {
                    failed?.invoke(Exception(response.throwable))
                    response.throwable.printStackTrace()
                }
            }
        } catch (e: SocketTimeoutException) {
            failed?.invoke(e)
            e.printStackTrace()
        } catch (e: IOException) {
            failed?.invoke(e)
            e.printStackTrace()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            failed?.invoke(e)
            e.printStackTrace()
        }
    }
}
