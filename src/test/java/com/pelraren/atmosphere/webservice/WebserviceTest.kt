/*
 * Tests two parts of the web service layer. HttpResultSubscriber passes a result's data to
 * _onSuccess and turns a null result or an upstream error into _onError. The OkHttp builder from
 * HttpsUtil uses 10 s connect and read timeouts and refuses a TLS server with a self-signed
 * certificate. The second test makes its own key with the JDK keytool in a temporary folder and
 * serves one response over HTTPS from MockWebServer.
 */
package com.pelraren.atmosphere.webservice

import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Observable
import java.io.File
import java.io.IOException
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException

@RunWith(RobolectricTestRunner::class)
class WebserviceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theSubscriberHandsOnTheDataAndEveryFailureAsAnError() {
        // The class names of the errors and the success data go into one list, so the final
        // assertion also checks their order.
        val got = mutableListOf<Any?>()
        fun subscriber() = object : HttpResultSubscriber<String>() {
            override fun _onError(e: Throwable) { got += e::class.simpleName; throw IllegalStateException() }
            override fun _onSuccess(t: String) { got += t }
        }
        Observable.just(HttpResult<String>().apply { data = "moon" }).subscribe(subscriber())
        // A null HttpResult reaches the subscriber as a NullPointerException passed to _onError.
        Observable.just<HttpResult<String>>(null).subscribe(subscriber())
        Observable.error<HttpResult<String>>(IOException()).subscribe(subscriber())
        assertEquals(listOf("moon", "NullPointerException", "IOException"), got)
    }

    /** A server whose certificate no platform authority signed is refused. */
    @Test
    fun aSelfSignedServerIsRefused() {
        val store = File(folder.root, "server.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        // The keytool of the running JDK makes a 2048-bit RSA key pair for CN=localhost, valid for
        // 2 days, in a PKCS12 store; waitFor blocks until it is written.
        ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keys, "secret".toCharArray()) }.keyManagers
        val server = MockWebServer()
        // Null trust managers and null randomness let SSLContext use its defaults; only the key
        // managers from the new store are set.
        server.useHttps(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory, false)
        server.enqueue(MockResponse().setBody("list"))
        server.start()

        val client = HttpsUtil.getBuilder().build()
        assertEquals(listOf(10000, 10000), listOf(client.connectTimeoutMillis(), client.readTimeoutMillis()))
        // runCatching keeps the failure, so the assertion can print the exception it actually got.
        val refused = runCatching { client.newCall(Request.Builder().url(server.url("/")).build()).execute() }
        assertTrue(refused.exceptionOrNull().toString(), refused.exceptionOrNull() is SSLHandshakeException)
        server.shutdown()
    }
}
