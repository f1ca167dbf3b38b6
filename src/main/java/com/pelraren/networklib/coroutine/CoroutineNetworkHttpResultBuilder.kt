/*
 * Runs a suspend API call that returns a plain T on the IO dispatcher and passes each result
 * straight to the success callback, since T has no code or data field to check.
 */
package com.pelraren.networklib.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程网络请求调用封装，用于处理HttpResult之外的统一结构数据
 */
class CoroutineNetworkHttpResultBuilder<T>(val api: suspend () -> T) :
    BaseCoroutineNetworkBuilder<T>() {

    override suspend fun start() {
        withContext(Dispatchers.IO) {
            start(api) { result ->
                success?.invoke(result)
            }
        }
    }

    override suspend fun <Result> startForResult(
        onSuccess: Result,
        onFailed: Result
    ): Result {
        return withContext(Dispatchers.IO) {
            startForResult(api, onFailed) { result ->
                success?.invoke(result)
                // Once the handler runs, it yields onSuccess; onFailed is only passed to the
                // inherited helper.
                onSuccess
            }
        }
    }
}
