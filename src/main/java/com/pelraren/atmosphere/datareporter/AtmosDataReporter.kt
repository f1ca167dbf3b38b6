package com.pelraren.atmosphere.datareporter

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.collectionsdk.DataReporter
import java.util.UUID

/**
 * The screensaver's usage reports, over DataReporter.screenSaver. It keeps the session (from one
 * enter to the next), the atmosphere playing now, which is the "from" of the next switch, and one
 * download session per atmosphere from its "start" to its "done" or "fail".
 */
object AtmosDataReporter {
    private var sessionId: String = UUID.randomUUID().toString()
    private var current: AtmosphereListBean.ScreensaversBean? = null
    private val downloadSessions = HashMap<String?, String>()

    fun videoScreensaverEnter(bean: AtmosphereListBean.ScreensaversBean, repeatMode: String) {
        sessionId = UUID.randomUUID().toString()
        current = bean
        DataReporter.screenSaver.videoScreensaverEnter(sessionId, bean.name, bean.id, repeatMode)
    }

    fun videoScreensaverSwitch(
        to: AtmosphereListBean.ScreensaversBean?, lastLength: Long, lastDuration: Long, mode: String
    ) {
        val from = current
        current = to
        DataReporter.screenSaver.videoScreensaverSwitch(
            sessionId, from?.name, from?.id, lastLength, lastDuration, to?.name, to?.id, mode
        )
    }

    fun videoScreensaverExit(bean: AtmosphereListBean.ScreensaversBean?) {
        current = null
        DataReporter.screenSaver.videoScreensaverExit(sessionId, bean?.name, bean?.id)
    }

    fun videoScreensaverInteract(name: String?, id: String?, type: String) {
        DataReporter.screenSaver.videoScreensaverInteract(sessionId, name, id, type)
    }

    /**
     * status: "start", "fail" or "done".
     */
    @Synchronized
    fun videoScreensaverDownload(status: String, name: String?, id: String?) {
        val downloadSessionId = if (status == "start") {
            UUID.randomUUID().toString().also { downloadSessions[id] = it }
        } else {
            downloadSessions.remove(id) ?: UUID.randomUUID().toString()
        }
        DataReporter.screenSaver.videoScreensaverDownload(status, name, id, downloadSessionId)
    }
}
