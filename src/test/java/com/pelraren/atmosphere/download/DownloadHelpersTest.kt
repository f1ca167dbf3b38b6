/*
 * Runs both download helpers end to end against UpdateRule's server. LzyDownloadHelper gets a list
 * whose first video is missing on the server. The test then checks the order of watchdog events,
 * the finish count, the reports and what is left on disk. InuiDownloadHelper runs through an
 * installed InuiServerHost, and its death listener is checked by killing the host.
 */
package com.pelraren.atmosphere.download

import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.UpdateRule
import com.pelraren.atmosphere.view.DownloadFinishListener
import com.pelraren.common.common.MD5Utils
import com.pelraren.inuiserver.InuiServerHost
import com.pelraren.inuiserver.RemoteTransfer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadHelpersTest {
    @get:Rule
    val rig = UpdateRule()
    private var finished = 0
    private val onFinish = object : DownloadFinishListener {
        override fun onFinish() { finished++ }
    }

    /**
     * The expected local path is Constant.PATH_TEMP plus the MD5 of the video's full URL.
     */
    private fun file(name: String) = File(Constant.PATH_TEMP + MD5Utils.getMD5String(rig.server.baseUrl + "files/" + name))

    @Test
    fun aFailedDownloadIsReportedAndTheNextVideoStillComes() {
        rig.video("sea.mp4", 3000)
        val gone = rig.bean("gone", rig.server.baseUrl + "files/gone.mp4")
        val sea = rig.bean("sea", rig.server.baseUrl + "files/sea.mp4")
        LzyDownloadHelper().updateList(rig.app, rig.list("2", 1, gone, sea), onFinish, false)

        rig.awaitMain { "finish" in rig.events }
        // The missing file gives an error before sea is loaded, and finish still comes once after
        // both.
        assertEquals(listOf("error", "loaded sea", "finish"), rig.events)
        assertEquals(1, finished)
        assertEquals(listOf("start", "fail"), rig.downloadReports(gone))
        assertEquals(listOf("start", "done"), rig.downloadReports(sea))
        assertEquals(3000L, file("sea.mp4").length())
        // Neither the final file nor its _tmp file may remain after the failed download.
        assertFalse(file("gone.mp4").exists() || File(file("gone.mp4").path + "_tmp").exists())
    }

    @Test
    fun withTheInuiServerTheVideosComeThroughItsDownloadsAndItsDeathIsHeard() {
        val host = InuiServerHost.install()
        RemoteTransfer.init(rig.app)
        val helper = InuiDownloadHelper()
        var died = 0
        helper.registerDeadListener(object : IDownloadHelper.ServerDiedListener {
            override fun serverDied() { died++ }
        })
        rig.video("sea.mp4", 3000)
        val sea = rig.bean("sea", rig.server.baseUrl + "files/sea.mp4")
        helper.updateList(rig.app, rig.list("2", 1, sea), onFinish, false)

        rig.awaitMain { finished == 1 && "finish" in rig.events }
        assertEquals(listOf("loaded sea", "finish"), rig.events)
        assertEquals(listOf("start", "done"), rig.downloadReports(sea))
        assertEquals(3000L, file("sea.mp4").length())
        host.kill()
        // Asserted without idling the looper, so the death must be reported during kill itself.
        assertEquals(1, died)
    }
}
