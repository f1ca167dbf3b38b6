/*
 * Exercises the network library against a local MockWebServer. One test builds a Retrofit API
 * through NetworkFactory and runs it through XRequest, as the app does. It checks success, HTTP
 * errors and retry, plus the SSL socket factory. The other test checks the coroutine builders:
 * they succeed only on code 200 with data, and they retry calls that throw.
 */
package com.pelraren.networklib

import com.pelraren.networklib.callback.XRequestListener
import com.pelraren.networklib.coroutine.CoroutineNetworkBuilder
import com.pelraren.networklib.coroutine.CoroutineNetworkHttpResultBuilder
import com.pelraren.networklib.entity.HttpResult
import com.pelraren.networklib.request.XRequest
import com.pelraren.networklib.ssl.X509SSLManager
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkFactoryTest {

    /**
     * A form-encoded POST that sends one field, params, and returns an RxJava Observable of the
     * wrapped list.
     */
    interface ListApi {
        @FormUrlEncoded
        @POST("screen/saver/list")
        fun list(@Field("params") params: String): Observable<HttpResult<List<String>>>
    }

    /**
     * The server starts when the test instance is built, so each test gets its own server, and
     * stop() shuts it down afterwards.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The base URL is the mock server's root, so "screen/saver/list" resolves to
     * "/screen/saver/list".
     */
    private fun api() = NetworkFactory<Any>().setLogLevel(true, 0).setupComplete()
        .setApi(ListApi::class.java).setBaseUrl(server.url("/").toString()).create() as ListApi

    /** XRequest.create(...).io(listener), as the app calls it; returns (data, error). */
    private fun request(retry: Int): Pair<HttpResult<List<String>>?, Throwable?> {
        // io() delivers on another thread, so the latch makes the helper wait for either callback,
        // for up to 10 seconds.
        val done = CountDownLatch(1)
        var result: HttpResult<List<String>>? = null
        var error: Throwable? = null
        XRequest.create(api().list("p")).retry(retry).io(object : XRequestListener<HttpResult<List<String>>>() {
            override fun onSuccess(data: HttpResult<List<String>>?) {
                result = data
                done.countDown()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                error = throwable
                done.countDown()
            }
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result to error
    }

    @Test
    fun xRequestPostsThroughRetrofitAndReportsSuccessErrorAndRetry() {
        // The JSON maps onto HttpResult, whose data becomes ["a","b"].
        server.enqueue(MockResponse().setBody("""{"code":200,"data":["a","b"]}"""))
        val (ok, _) = request(0)
        assertEquals(listOf("a", "b"), ok!!.data)
        // The recorded request shows the path and the form body that Retrofit produced from the
        // field.
        val post = server.takeRequest()
        assertEquals("/screen/saver/list", post.path)
        assertEquals("params=p", post.body.readUtf8())

        // A 500 reaches onError as a retrofit2 HttpException, and onSuccess is never called, so
        // the result stays null.
        server.enqueue(MockResponse().setResponseCode(500))
        val (none, error) = request(0)
        assertNull(none)
        assertEquals(500, (error as HttpException).code())

        // With retry(1) the 503 is consumed by the first attempt and the success body by the
        // retry, so two queued responses serve one request.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":["c"]}"""))
        assertEquals(listOf("c"), request(1).first!!.data)
        assertNotNull(X509SSLManager.getSSLSocketFactory())
    }

    @Test
    fun coroutineBuildersSucceedOnlyOnCode200WithDataAndRetryThrowingCalls() = runBlocking {
        val got = mutableListOf<Any>()
        // Code 200 with data goes to onSuccess. Code 500 without data goes to onFailed, so the
        // list ends as ["data", "failed"].
        CoroutineNetworkBuilder { HttpResult(200, null, "data") }.onSuccess { got += it }.onFailed { got += "failed" }.start()
        CoroutineNetworkBuilder<String> { HttpResult(500, "busy") }.onSuccess { got += it }.onFailed { got += "failed" }.start()
        assertEquals(listOf("data", "failed"), got)

        var calls = 0
        // Calls 1 and 2 throw and call 3 returns 3, so success needs three attempts.
        val flaky: suspend () -> Int = { if (++calls < 3) throw java.io.IOException("down") else calls }
        // setRetry(2) gives one attempt plus two retries, which is three in total, so the third
        // attempt succeeds and the result is "ok".
        assertEquals("ok", CoroutineNetworkHttpResultBuilder(flaky).setRetry(2).startForResult("ok", "failed"))
        // The counter is reset so the next builder again fails on its first two calls. With
        // setRetry(1) it has only two attempts, so the result is "failed".
        calls = 0
        assertEquals("failed", CoroutineNetworkHttpResultBuilder(flaky).setRetry(1).startForResult("ok", "failed"))
    }
}
