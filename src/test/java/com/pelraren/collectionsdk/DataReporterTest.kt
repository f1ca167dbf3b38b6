/*
 * Checks that the DataReporter facade turns each module call into one ReporterApp record with the
 * expected category, type, strategy and JSON data. It also checks that control calls reach the
 * debug service as commands. setUp registers DataReporter, installs ReporterApp and runs io work
 * on the trampoline, so a report is recorded before the call returns. received then takes the
 * single record, clears the list and checks its header fields. Other tests cover the version gate
 * for performance lists, page-stay timing, the debug receiver's serial check and the overseas
 * whitelist.
 */
package com.pelraren.collectionsdk

import android.app.Application
import android.content.Intent
import com.pelraren.commondr.CommonConstant
import com.pelraren.commondr.EnvConfig
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.category.IOverSeasCategory
import com.pelraren.commondr.debug.DebugControlService
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.DebugConfigReceiver
import com.pelraren.commondr.util.LogUtils
import com.pelraren.datareporter.ReporterApp
import com.pelraren.device.GmDeviceInfo
import com.pelraren.standin.DeviceStandIn
import com.pelraren.userbehavior.collection.launcher.PerformanceCollection
import com.pelraren.userbehavior.collection.launcher.PosterPicDownloadEntity
import com.pelraren.userbehavior.entity.common.ShowDataEntity
import com.pelraren.userbehavior.entity.snapshot.Wifi
import com.pelraren.userbehavior.entity.voice.VoiceSearchEntity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DataReporterTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        // io work runs on the caller's thread, so each record is already present when received
        // reads it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        app = RuntimeEnvironment.getApplication()
        DataReporter.register(app)
        ReporterApp.install(app)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** The one record that arrived: (category, type, strategy) and its data as JSON. */
    private fun received(category: Int, type: Int, strategy: Int, sendDataStrategy: Int = 0): String? {
        // single fails on zero records or on more than one, so every call checks that an action
        // sends exactly one report.
        val r = ReporterApp.records.single()
        ReporterApp.records.clear()
        // The sender recorded in from must be this application's package, and sendDataStrategy is
        // 0 unless a test passes otherwise.
        assertEquals(listOf(category, type, strategy, sendDataStrategy, app.packageName),
            listOf(r.category, r.type, r.strategy, r.sendDataStrategy, r.from))
        // The data can be null, as for powerOff(null).
        return r.data
    }

    @Test
    fun b1_moduleEventsReachTheReporter() {
        DataReporter.atmosphere.atmosEnter("video")
        assertEquals("video", JSONObject(received(20, 0, 0)).getString("current_atmos"))
        DataReporter.screenSaver.videoScreensaverEnter("s1", "sea", "7", "loop")
        assertEquals(listOf("s1", "sea", "7", "loop"), JSONObject(received(34, 1, 0)).let { j ->
            listOf("session_id", "video_name", "screensaver_id", "repeat_mode").map { j.getString(it) } })
        DataReporter.launcher.showData(ShowDataEntity().apply { page_id = "home"; number = 3 })
        JSONObject(received(7, 11, 0)).let {
            assertEquals("home", it.getString("page_id"))
            assertEquals(3, it.getInt("number"))
            // isNull holds for a missing key as well as for a JSON null, so an unset topic_id
            // passes either way.
            assertTrue(it.isNull("topic_id"))
        }
        DataReporter.setting.focus("key")
        assertEquals("key", JSONObject(received(5, 21, 0)).getString("triger"))
        // both music-enter forms send the trigger under one key
        @Suppress("DEPRECATION") DataReporter.musicSituation.musicEnter("input_s", "sea")
        // The deprecated two-argument form and the three-argument form both write the trigger
        // under the key "trigger".
        assertEquals("input_s", JSONObject(received(19, 0, 0)).getString("trigger"))
        DataReporter.musicSituation.musicEnter("button_m", "sea", "s1")
        assertEquals("button_m", JSONObject(received(19, 0, 0)).getString("trigger"))
        DataReporter.voice.search(VoiceSearchEntity())
        // An empty VoiceSearchEntity is sent as the empty object {}.
        assertEquals("{}", received(9, 6, 0))
        DataReporter.system.powerOff(null)
        assertEquals(null, received(2, 6, 0))
        DataReporter.INUI12.AppReorder(listOf("a", "b"), listOf("b", "a"), "ch")
        // curr_order holds the second list, so its first item is "b".
        assertEquals("b", JSONObject(received(25, 25, 0)).getJSONArray("curr_order").getString(0))
        DataReporter.localPlayer.playerCodecError("hls", 1, "exo", 4)
        assertEquals("exo", JSONObject(received(13, 9, 0)).getString("player_type"))
    }

    @Test
    fun b2_snapshotIsSentAtLaunchUnderItsKey() {
        DataReporter.snapshot.appAutoUpdate(true)
        // Snapshot records carry strategy 2.
        assertTrue(JSONObject(received(18, 28, 2)).getBoolean("app_auto_update"))
        DataReporter.snapshot.wifi(Wifi().apply { ssid = "home" })
        val wifi = JSONObject(received(18, 32, 2)).getJSONObject("wifi")
        assertEquals("home", wifi.getString("ssid"))
        assertTrue(wifi.isNull("bssid"))
    }

    @Test
    fun b3_customReportInItsThreeForms() {
        DataReporter.custom.report(ICategory.AtmosphereCategoryEnum.AtmosEnter, mapOf("k" to 1))
        assertEquals(1, JSONObject(received(20, 0, 0)).getInt("k"))
        DataReporter.custom.report(ICategory.SystemEnum.Mic, "raw", IStrategy.Strategy.RealTime)
        // The RealTime strategy gives strategy 1, and the raw string passes through as the data
        // unchanged.
        assertEquals("raw", received(2, 12, 1))
        DataReporter.custom.report(99, 7, "v", null)
        // Plain numbers with a null strategy keep category 99 and type 7, and the strategy becomes
        // 0.
        assertEquals("v", received(99, 7, 0))
    }

    @Test
    fun b4_performanceListsNeedReporter30214() {
        val list = listOf(PosterPicDownloadEntity("http://x/p.jpg", 10, "jpg", 5, 1, null, null))
        // With the reporter installed as 30213 the list is dropped; reinstalling with the default
        // lets the same list through.
        ReporterApp.install(app, 30213)
        PerformanceCollection(app).posterPicDownload(list)
        assertTrue(ReporterApp.records.isEmpty())
        ReporterApp.install(app)
        DataReporter.performance.posterPicDownload(list)
        // The data is a JSON array whose items are JSON strings, so each item is read as a string
        // and parsed again; lists go out with sendDataStrategy 1.
        val item = JSONObject(JSONArray(received(37, 1, 0, sendDataStrategy = 1)).getString(0))
        assertEquals("http://x/p.jpg", item.getString("download_addr"))
    }

    @Test
    fun b5_pageStayCountsOnlyOverTwoSecondsAndSendsNothing() {
        // resumeList is private in the delegate, so it is read through reflection and holds the
        // pages started but not yet counted.
        @Suppress("UNCHECKED_CAST")
        val pending = DataReporter.appop.let { op ->
            val delegate = op.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(op)
            delegate.javaClass.getDeclaredField("resumeList").apply { isAccessible = true }.get(delegate)
        } as Map<String, Long>
        DataReporter.appop.onPageStart("long")
        DataReporter.appop.onPageStart("short")
        // After 2999 ms, ending "short" leaves it in the map.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999))
        DataReporter.appop.onPageEnd("short")
        assertTrue("short" in pending)
        // One more millisecond makes 3000 ms, and ending "long" removes it; neither end sends a
        // record.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        DataReporter.appop.onPageEnd("long")
        assertFalse("long" in pending)
        assertTrue(ReporterApp.records.isEmpty())
    }

    @Test
    fun b6_controlCommandsReachDebugControlService() {
        DataReporter.setDebug(app, true)
        DataReporter.setNotEncrypt(app, true)
        DataReporter.setOverTime(app, true)
        // Each setter flips its flag in DataAllocation at once.
        assertTrue(DataAllocation.isDebug && DataAllocation.isNotEncrypt && DataAllocation.isOverTime)
        DataBaseControl.clearDatabase(app)
        DataBaseControl.dataBaseDebug(app)
        app.startService(Intent(DebugControlService.ACTION).setPackage(CommonConstant.REPORT_PKG_NAME)
            .putExtra(DebugControlService.MODE_KEY, "logcat").putExtra(DebugControlService.MODE_VALUE, false))
        assertFalse(LogUtils.isDebug)
        // The commands arrive in call order; clearDatabase and dataBaseDebug each add two.
        assertEquals(listOf("debug=true", "encrypt=true", "overtime=true", "clearDatabase",
            "clearDebugDatabase()", "debugUpload", "debug()", "logcat=false"), ReporterApp.commands)
        DataReporter.setDebug(app, false)
        assertFalse(DataAllocation.isDebug)
    }

    @Test
    fun b6_debugConfigReceiverSwitchesLoggingForThisDevicesSerialOnly() {
        DeviceStandIn.reset()
        val receiver = DebugConfigReceiver()
        // encry is private and is reached through reflection to build the extra the receiver
        // expects for a given serial.
        val encry = DebugConfigReceiver::class.java.getDeclaredMethod("encry", String::class.java)
            .apply { isAccessible = true }
        fun start(serial: String) = receiver.onReceive(app, Intent("com.pelraren.action.dr.start.debug")
            .putExtra("EXTRA_START_DR_DEBUG", encry.invoke(receiver, serial) as String))
        // The end action switches logging off first, so the later checks start from false.
        receiver.onReceive(app, Intent("com.pelraren.action.dr.end.debug"))
        assertFalse(LogUtils.isDebug)
        start("OTHER-SERIAL-1")
        assertFalse(LogUtils.isDebug)
        // Only the device's own serial switches logging on; the other serial left it off.
        start(GmDeviceInfo.mSerialNumber!!)
        assertTrue(LogUtils.isDebug)
    }

    @Test
    fun b6_overseasReporterKeepsOnlyWhitelistedCategories() {
        // The overseas flag is restored in finally, so later tests see it off even when an
        // assertion fails.
        EnvConfig.isOverSeas = true
        try {
            DataReporter.atmosphere.atmosEnter("video")
            // The atmosphere category is not on the overseas whitelist, so nothing arrives.
            assertTrue(ReporterApp.records.isEmpty())
            DataReporter.custom.report(IOverSeasCategory.LauncherEnum.ATVLaunch, "{}")
            assertEquals("{}", received(103, 1, 0))
        } finally {
            EnvConfig.isOverSeas = false
        }
    }
}
