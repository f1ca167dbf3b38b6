/*
 * Builds a TLS SSLSocketFactory that checks server certificates against the platform's default
 * trust store and presents no client key. Any failure while creating it is rethrown wrapped in a
 * RuntimeException.
 */
package com.pelraren.networklib.ssl

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object X509SSLManager {
    private const val TAG = "SSLManager"

    @JvmStatic
    fun getSSLSocketFactory(): SSLSocketFactory {
        try {
            //信任管理器
            val tmFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            //初始化信任库
            tmFactory.init(null as KeyStore?)
            //设置信任管理器
            val defaultTrustManagers = tmFactory.trustManagers
            //获取SSL上下文实例
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            //初始化SSL上下文
            sslContext.init(null, defaultTrustManagers, SecureRandom())

            return sslContext.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
