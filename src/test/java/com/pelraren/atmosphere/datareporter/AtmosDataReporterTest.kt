/*
 * Tests how AtmosDataReporter fills the session fields of the records it sends. Before each test,
 * io work is made synchronous and the reporter app is installed. reports() reads the chosen keys
 * out of each captured record's JSON and then clears the record list, so every check sees only new
 * records. One test follows a screensaver session through enter and switches, and the other
 * follows two interleaved downloads.
 */
package com.pelraren.atmosphere.datareporter

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.datareporter.ReporterApp
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AtmosDataReporterTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ReporterApp.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun bean(id: String, name: String) =
        AtmosphereListBean.ScreensaversBean().apply { this.id = id; this.name = name }

    /** The data of each record that arrived, by the keys given. */
    private fun reports(vararg keys: String): List<List<Any?>> =
        ReporterApp.records.map { r -> JSONObject(r.data!!).let { j -> keys.map { j.opt(it) } } }
            .also { ReporterApp.records.clear() }

    @Test
    fun eachSwitchComesFromTheAtmospherePlayingInOneSession() {
        val moon = bean("100103", "moon")
        val universe = bean("100101", "universe")
        AtmosDataReporter.videoScreensaverEnter(moon, "repeat_all")
        AtmosDataReporter.videoScreensaverSwitch(universe, 30, 12, "manual")
        AtmosDataReporter.videoScreensaverSwitch(moon, 10, 10, "auto")
        AtmosDataReporter.videoScreensaverSwitch(moon, 10, 10, "auto_repeat")
        val sent = reports("session_id", "from_screensaver_id", "to_screensaver_id", "switch_mode")
        // Each switch's from id is the atmosphere played before it: moon, then universe, then moon
        // again, so the last switch goes from 100103 to 100103; drop(1) skips the enter record and
        // the session column.
        assertEquals(
            listOf(listOf("100103", "100101", "manual"), listOf("100101", "100103", "auto"), listOf("100103", "100103", "auto_repeat")),
            sent.drop(1).map { it.drop(1) }
        )
        // single() fails unless all four records carry one session id.
        val session = sent.map { it[0] }.distinct().single()

        AtmosDataReporter.videoScreensaverEnter(universe, "repeat_1")
        // A new enter starts a new session, so the id of its only record differs.
        assertNotEquals(session, reports("session_id").single().single())
    }

    @Test
    fun aDownloadKeepsItsSessionFromStartToDone() {
        AtmosDataReporter.videoScreensaverDownload("start", "sea", "1")
        AtmosDataReporter.videoScreensaverDownload("start", "wood", "2")
        AtmosDataReporter.videoScreensaverDownload("fail", "wood", "2")
        AtmosDataReporter.videoScreensaverDownload("done", "sea", "1")
        val (seaStart, woodStart, woodFail, seaDone) = reports("action", "screensaver_id", "download_session_id")
        // Start and end of one download share a download session id even when the calls
        // interleave: sea's start and done match, wood's start and fail match, and the two differ.
        assertEquals(seaStart[2], seaDone[2])
        assertEquals(woodStart[2], woodFail[2])
        assertNotEquals(seaStart[2], woodStart[2])
        assertEquals(listOf("done", "1"), seaDone.take(2))
    }
}
