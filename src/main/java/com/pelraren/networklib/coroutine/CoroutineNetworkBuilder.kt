/*
 * Runs a suspend API call on the IO dispatcher and accepts its HttpResult only when code is 200
 * and data is non-null, handing data to the success callback. Any other result is logged as Gson
 * JSON and passed to the failed callback wrapped in an Exception. start feeds this check to the
 * inherited start, while startForResult also returns the caller's onSuccess or onFailed value.
 */
package com.pelraren.networklib.coroutine

import android.util.Log
import com.google.gson.Gson
import com.pelraren.networklib.entity.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程网络请求调用封装，用于处理HttpResult统一结构数据
 */
class CoroutineNetworkBuilder<T>(val api: suspend () -> HttpResult<T>) :
    BaseCoroutineNetworkBuilder<T>() {

    override suspend fun start() {
        withContext(Dispatchers.IO) {
            start(api) { result ->
                if (result.code == 200 && result.data != null) {
                    success?.invoke(result.data!!)
                } else {
                    Log.w("NetRequest", "errorParams:${Gson().toJson(result)}")
                    // The Exception message is the whole result serialized to JSON, so a code such
                    // as 404 shows up there together with the rest of the result.
                    failed?.invoke(Exception(Gson().toJson(result)))
                }
            }
        }
    }

    override suspend fun <Result> startForResult(
        onSuccess: Result,
        onFailed: Result
    ): Result {
        return withContext(Dispatchers.IO) {
            startForResult(api, onFailed) { result ->
                if (result.code == 200 && result.data != null) {
                    success?.invoke(result.data!!)
                    onSuccess
                } else {
                    Log.w("NetRequest", "errorParams:${Gson().toJson(result)}")
                    failed?.invoke(Exception(Gson().toJson(result)))
                    onFailed
                }
            }
        }
    }
}
