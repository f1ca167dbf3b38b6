package com.pelraren.networklib

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Retrofit service (Gson bodies, RxJava2 Observables):
 * setLogLevel(...).setupComplete().setApi(Api::class.java).setBaseUrl(url).create().
 */
class NetworkFactory<T> {
    private var logEnable = false
    private var logLevel = 0
    private var client: OkHttpClient? = null
    private var api: Class<*>? = null
    private var baseUrl: String? = null

    /**
     * @param enable OkHttp logging to android.util.Log (tag NetworkFactory) on or off
     * @param level how much is logged, counted down from the fullest: 0 bodies, 1 headers,
     * 2 request and response lines, 3 or more nothing
     */
    fun setLogLevel(enable: Boolean, level: Int): NetworkFactory<T> {
        logEnable = enable
        logLevel = level
        return this
    }

    /**
     * Builds the HTTP client from the settings made so far.
     */
    fun setupComplete(): NetworkFactory<T> {
        val builder = OkHttpClient.Builder()
        if (logEnable) {
            val levels = HttpLoggingInterceptor.Level.values().reversedArray()
            val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { Log.d(TAG, it) })
            builder.addInterceptor(logging.setLevel(levels[logLevel.coerceIn(0, levels.size - 1)]))
        }
        client = builder.build()
        return this
    }

    fun setApi(api: Class<*>): NetworkFactory<T> {
        this.api = api
        return this
    }

    fun setBaseUrl(baseUrl: String): NetworkFactory<T> {
        this.baseUrl = baseUrl
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun create(): T {
        if (client == null) setupComplete()
        return Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .client(client!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(api!!) as T
    }

    companion object {
        private const val TAG = "NetworkFactory"
    }
}
