package com.pelraren.standin

import com.google.gson.Gson
import com.pelraren.common.common.AesUtil
import com.pelraren.util.product.ProductUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Host stand-in (tests and the start only) of the vendor's atmosphere list server, which can't be
 * had: a small HTTP server on this machine (okhttp's MockWebServer). The app reaches it once the
 * system property persist.pelraren.atmosphere.baseurl (AtmospherePresenter.API_URL_PROP) is [baseUrl].
 * - POST screen/saver/list, form field "params": decodes it under the app's key setting (AES as
 *   common.common.AesUtil writes it), keeps it in [requests] and answers the HttpResult envelope
 *   {code, msg, data: AtmosphereListBean} built from the files in [folder] now: one entry per file
 *   (id and name from its file name, this server's URL of the file), a version that changes when the
 *   files change, and [switchType]. Params it can't read get HTTP 400.
 * - GET files/<name>: the file itself.
 */
class AtmosphereListServer(val folder: File, @Volatile var switchType: Int = 1) {
    private val server = MockWebServer()

    /** The decoded params of each list request, in order. */
    val requests = CopyOnWriteArrayList<JSONObject>()

    val baseUrl: String get() = server.url("/").toString()

    fun start(): AtmosphereListServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = URLDecoder.decode(request.path.orEmpty(), "UTF-8")
                val file = File(folder, path.removePrefix("/files/"))
                return when {
                    request.method == "POST" && path == "/screen/saver/list" -> list(request)
                    request.method == "GET" && path.startsWith("/files/") && file.isFile ->
                        MockResponse().setBody(Buffer().write(file.readBytes()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        return this
    }

    fun shutdown() = server.shutdown()

    private fun list(request: RecordedRequest): MockResponse {
        val params = request.body.readUtf8().split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "params" && it.size == 2 }?.let { URLDecoder.decode(it[1], "UTF-8") }
        val json = runCatching { JSONObject(decode(params!!)) }.getOrNull()
        if (json == null || !json.has("appName")) return MockResponse().setResponseCode(400).setBody("bad params")
        requests.add(json)
        val files = folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()
        val version = CRC32()
        val screensavers = files.map { file ->
            version.update("${file.name}:${file.length()}:${file.lastModified()};".toByteArray())
            val name = file.name.substringBeforeLast('.')
            mapOf("id" to crc(file.name), "name" to name, "desc" to listOf(name), "isFixed" to 0,
                "video" to baseUrl + "files/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"))
        }
        val data = mapOf("version" to version.value.toString(16), "switchType" to switchType, "screensavers" to screensavers)
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(Gson().toJson(mapOf("code" to 200, "msg" to "ok", "data" to data)))
    }

    private fun crc(text: String) = CRC32().apply { update(text.toByteArray()) }.value.toString()

    companion object {
        /** The reverse of AesUtil.AES_Encode under the same key setting. */
        fun decode(params: String): String {
            val key = ProductUtils.getProp(AesUtil.KEY_PROPERTY, AesUtil.DEFAULT_KEY)!!
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
            return String(cipher.doFinal(Base64.getDecoder().decode(params)), Charsets.UTF_8)
        }
    }
}
