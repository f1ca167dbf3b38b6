/*
 * Runs AtmosphereActivity under Robolectric against a cached screensaver list. It checks which
 * entry plays, the player's file and volume, the description, arrow navigation, the broadcasts
 * that close the screen, the scenario panel slide and the records sent to ReporterApp. Each test
 * writes its list with cache, and bean puts the placeholder clip on disk for each entry. It then
 * starts the activity through launch and moves the main looper with pass, until and settled while
 * the players' own threads run. The setUp plugins put RxJava timers on the looper clock and run io
 * work at once, and tearDown destroys any live activity and resets the plugins.
 */
package com.pelraren.atmosphere.wallpaper

import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.download.DownloadHelperImpl
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.manager.communication.PlayStateManger
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.AtmosphereListBean.ScreensaversBean
import com.pelraren.atmosphere.pressKey
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.media.ArtModeVideoView
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.MD5Utils
import com.pelraren.datareporter.ReporterApp
import com.pelraren.standin.AtmosphereListServer
import com.pelraren.sdk.scenario.ScenarioV2Manager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Jobs A1, A2, A6, A7, A8 (an entry that arrives later) and A9, each through AtmosphereActivity as the system starts it. */
@RunWith(RobolectricTestRunner::class)
class AtmosphereActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned by launch; tests that relaunch destroy the former activity first and then reassign
     * it.
     */
    private lateinit var tv: ActivityController<AtmosphereActivity>
    private val activity get() = tv.get()
    private val videoView get() = activity.findViewById<ArtModeVideoView>(R.id.mVideoView)
    /**
     * Looked up on every access; it is null while the player view holds no player.
     */
    private val player get() = activity.findViewById<PlayerView>(R.id.video_player).player as SimpleExoPlayer?
    private val playingPath get() = player!!.currentMediaItem!!.playbackProperties!!.uri.toString()
    /**
     * The id the activity stored as playing, read back through AtmosphereUtils for the whole
     * application.
     */
    private val playing get() = AtmosphereUtils.getCurPlayAtmosphereId(app)

    @Before
    fun setUp() {
        // RxJava's timers follow Robolectric's clock; reports arrive at once
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        // The trampoline runs io work on the calling thread before the call returns, so records
        // exist as soon as the action is done.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Installed before each test, so the records that reports reads come only from this test's
        // actions.
        ReporterApp.install(app)
    }

    @After
    fun tearDown() {
        // isInitialized covers tests that fail before launch, and isDestroyed skips controllers
        // that a test already destroyed.
        if (::tv.isInitialized && !activity.isDestroyed) tv.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    /** An entry as the update job leaves it: downloaded into PATH_TEMP under md5(video). */
    private fun bean(id: String, fixed: Int = 0, onDisk: Boolean = true) = ScreensaversBean().apply {
        // Each id gives its own video URL and so its own md5 file name in PATH_TEMP; a1 expects
        // the two desc lines joined by a newline.
        this.id = id; name = "name$id"; video = "http://localhost/$id.mp4"; desc = listOf("$id line 1", "$id line 2")
        localPath = Constant.PATH_TEMP + MD5Utils.getMD5String(video); isFixed = fixed; download = true
        // With onDisk false, localPath names no file, which a1 uses to reach the default picture.
        if (onDisk) clipAt(File(localPath))
    }

    /** The placeholder clip, written to file. */
    private fun clipAt(file: File) = file.apply { parentFile!!.mkdirs() }.outputStream()
        .use { out -> app.resources.openRawResource(R.raw.universe).use { it.copyTo(out) } }

    /**
     * Waits until getCache returns a list with the same switchType and entry count, because the
     * save is seen only later. Checking both fields keeps a list from an earlier call from
     * passing.
     */
    private fun cache(switchType: Int, vararg beans: ScreensaversBean) {
        AtmosphereCacheUtil.saveCache(app, AtmosphereListBean().apply {
            version = "1"; this.switchType = switchType; screensavers = beans.toMutableList()
        })
        until { AtmosphereCacheUtil.getCache(app)?.let { it.switchType == switchType && it.screensavers.size == beans.size } == true }
    }

    private fun launch(intent: Intent = Intent()) {
        tv = Robolectric.buildActivity(AtmosphereActivity::class.java, intent).setup()
        // 100 ms of looper time lets the start-up work posted by the activity run before any
        // assertion.
        pass(100)
    }

    private fun withId(id: String) = Intent().putExtra("WallPaperId", id).putExtra("WallPaperName", "name$id")

    /**
     * idleFor moves the looper clock forward by ms and runs every task that falls due in that
     * span.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until the condition holds, giving the players' threads time. */
    private fun until(condition: () -> Boolean) {
        // 15 s of wall time bounds the wait; past it, check throws IllegalStateException with
        // "timed out".
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            pass(20)
            // The short real sleep lets the players' own threads, which the looper clock does not
            // drive, make progress.
            Thread.sleep(3)
        }
    }

    /** The mask has faded out after the player became ready, and the description is shown. */
    private fun settled() = until { !videoView.mIsRuningAnim }

    /**
     * Down and up are both sent through the decor view, so the activity's key handling sees a
     * whole press.
     */
    private fun press(code: Int) = activity.window.decorView.run {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun send(intent: Intent) {
        // 100 ms of looper time after sending lets the registered receivers run.
        app.sendBroadcast(intent)
        pass(100)
    }

    /**
     * Turns each record into [category, type] followed by the value of each key in its data JSON,
     * with opt giving null for a missing key. For example, reports("screensaver_id") after
     * entering 300002 gives [[34, 1, "300002"]]. The records are then cleared, so the next call
     * sees only newer ones.
     */
    private fun reports(vararg keys: String): List<List<Any?>> =
        ReporterApp.records.map { r -> listOf(r.category, r.type) + JSONObject(r.data!!).let { j -> keys.map { j.opt(it) } } }
            .also { ReporterApp.records.clear() }

    @Test
    fun a1_theCachedListPlaysItsFixedEntryWithItsDescriptionUntilTheScreenGoes() {
        // The fixed entry sits in the middle of the list, so a pick of the first or last entry
        // would fail the checks.
        val fixed = bean("300002", fixed = 1)
        cache(1, bean("300001"), fixed, bean("300003"))
        launch()
        settled()
        assertEquals("300002", playing)
        assertEquals(fixed.localPath, playingPath)
        // A normal launch plays at volume 1, while the wallpaper action below plays at 0.
        assertEquals(1f, player!!.volume)
        val text = activity.findViewById<TextView>(R.id.anim_text)
        assertEquals("300002 line 1\n300002 line 2", text.text.toString())

        // Pause only stops playWhenReady; stop then clears the play state and finishes the
        // activity.
        tv.pause()
        assertFalse(player!!.playWhenReady)
        tv.stop()
        assertNull(videoView.getPlayState())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun a1_withNothingCachedTheDefaultListPlays() {
        launch()
        // With nothing cached, one of the default ids plays in a special scenario fragment, and
        // its enter record carries repeat_1.
        assertTrue(playing in listOf("100101", "100103"))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.specialScenarioRoot))
        assertEquals(listOf(listOf(34, 1, playing, "repeat_1")), reports("screensaver_id", "repeat_mode"))
    }

    @Test
    fun a1_anIdLaunchPlaysThatIdAndAMissingFileShowsTheDefaultPicture() {
        // 300002 is marked downloaded but has no file, so launching it shows a toast and then
        // loads the default picture into video_image.
        cache(1, bean("300001"), bean("300002", onDisk = false))
        launch(withId("300002"))
        assertEquals("300002", playing)
        assertEquals("未找到文件", ShadowToast.getTextOfLatestToast())
        val picture = activity.findViewById<ImageView>(R.id.video_image)
        // The picture loads asynchronously, hence the wait for a drawable.
        until { picture.drawable != null }
        assertEquals(View.VISIBLE, picture.visibility)
    }

    @Test
    fun a1_anIdInNoListPlaysTheEntryReportedAsEntered() {
        val fixed = bean("300003", fixed = 1)
        cache(1, bean("300001"), bean("300002"), fixed)
        // 300009 is in no list, so the fixed entry 300003 plays, and 300003 is also the id
        // reported on enter.
        launch(withId("300009"))
        settled()
        assertEquals(fixed.localPath, playingPath)
        assertEquals(listOf(listOf(34, 1, "300003")), reports("screensaver_id"))
    }

    @Test
    fun a1_anEntryNotYetDownloadedIsNeitherPickedNorReportedWhileAnotherPlays() {
        val sea = bean("300001")
        // The fixed entry has download false and no file, so neither the fixed pick nor a launch
        // with its id chooses it, and 300001 plays instead.
        cache(1, sea, bean("300002", fixed = 1, onDisk = false).apply { download = false })
        // the fixed pick, then a launch with the id of the entry not downloaded
        for (intent in listOf(Intent(), withId("300002"))) {
            launch(intent)
            settled()
            assertEquals("300001", playing)
            assertEquals(sea.localPath, playingPath)
            assertEquals(listOf(listOf(34, 1, "300001")), reports("screensaver_id"))
            // Each round destroys its activity and clears the records, so the second launch starts
            // clean.
            tv.pause().stop().destroy()
            ReporterApp.records.clear()
        }
    }

    @Test
    fun a8_anEntryThatArrivesAfterTheLaunchPlaysWhenPickedFromTheListAndStaysInIt() {
        val sea = bean("300001")
        val wood = bean("300002")
        cache(1, sea, wood)
        // The activity is already running when the list grows, so it must pick up the third entry
        // without a relaunch.
        launch(withId("300001"))
        // the background update downloads a third entry from the list server
        val folder = Files.createTempDirectory("videos").toFile()
        clipAt(File(folder, "koi.mp4"))
        // AtmosphereListServer serves the files in folder; koi's video URL points at it.
        val server = AtmosphereListServer(folder).start()
        val koi = ScreensaversBean().apply { id = "300003"; name = "koi"; video = server.baseUrl + "files/koi.mp4" }
        // updateList with version 2 downloads koi and rewrites the cache; the wait below runs
        // until the cached koi reports isDownload.
        DownloadHelperImpl.updateList(app, AtmosphereListBean().apply { version = "2"; switchType = 1; screensavers = mutableListOf(sea, wood, koi) }, null, false)
        until { AtmosphereCacheUtil.getCache(app)?.screensavers?.any { it.id == "300003" && it.isDownload } == true }
        // The server is stopped and the folder deleted only after the download is in the cache.
        pass(100)
        server.shutdown()
        folder.deleteRecursively()

        // Opens the menu dialog on each call and counts its grid's children. The second call shows
        // that the list still holds three entries after koi plays.
        fun cards(): Int {
            pressKey(activity.window.decorView, KeyEvent.KEYCODE_MENU)
            return (ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_grid) as ViewGroup).childCount
        }
        assertEquals(3, cards())
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // From 300001 at position 0, two rights reach koi at position 2, and center plays it.
        pressKey(dialog, KeyEvent.KEYCODE_DPAD_RIGHT)
        pressKey(dialog, KeyEvent.KEYCODE_DPAD_RIGHT)
        pressKey(dialog, KeyEvent.KEYCODE_DPAD_CENTER)
        settled()
        assertEquals("300003", playing)
        assertEquals(koi.localPath, playingPath)
        assertEquals(3, cards())
    }

    @Test
    fun a1_theWallpaperActionPlaysMuted() {
        cache(1, bean("300001"))
        // The wallpaper action starts the same activity but muted.
        launch(Intent("com.pelraren.atmosphere.WallPaper"))
        settled()
        assertEquals(0f, player!!.volume)
    }

    @Test
    fun a2_arrowsStepThroughTheListAndWrapIgnoringASecondPressWithin500ms() {
        cache(1, bean("100101"), bean("100103"), bean("300001"))
        launch(withId("100101"))
        // The 500 ms guard counts from elapsedRealtime, so this wait takes the clock past it
        // before the first press.
        pass(500) // the guard counts from boot (elapsedRealtime), which Robolectric starts near 0
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // This press lands within 500 ms of the first and is dropped, so only one step is taken.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("100103", playing)
        pass(500)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        settled()
        assertEquals("300001", playing)
        // Right on the last entry wraps to the first; settled has moved the clock far enough that
        // this press counts.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("100101", playing)
        pass(500)
        // Left on the first entry wraps to the last.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals("300001", playing)
    }

    @Test
    fun a6_foreignDialogsHomeRecentsAndSceneSwitchesCloseTheScreen() {
        val close = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        val switch = Intent("com.pelraren.home.scenario.switch")
        val own = app.packageName
        // Each pair is a broadcast and whether it closes the screen. A reason or switch naming
        // this package keeps it open, while globalactions, homekey, recentapps and a switch to
        // another package close it.
        for ((intent, closes) in listOf(
            Intent(close).putExtra("reason", own) to false,
            Intent(switch).putExtra("packageName", own) to false,
            Intent(close).putExtra("reason", "globalactions") to true,
            Intent(close).putExtra("reason", "homekey") to true,
            Intent(close).putExtra("reason", "recentapps") to true,
            Intent(switch).putExtra("packageName", "com.pelraren.home") to true,
        )) {
            launch()
            send(intent)
            // The extras serve as the failure message, naming which case failed.
            assertEquals(intent.extras.toString(), closes, activity.isFinishing)
            tv.pause().stop().destroy()
        }
    }

    @Test
    fun a7_theScenarioPanelSlidesTheWallpaperDownAndBack() {
        launch()
        // At launch the activity sets the scenario property to its own package name.
        assertEquals(app.packageName, SystemProperties.get(ScenarioV2Manager.PROP_SCENARIO))
        val wallpaper = activity.findViewById<View>(R.id.wallpager)
        // "open" slides the wallpaper down by the display height value for 540 in an animation,
        // hence the 500 ms pass; "close" brings it back to 0.
        send(Intent("open"))
        pass(500)
        assertEquals(AutoUtils.getDisplayHeightValue(540).toFloat(), wallpaper.translationY)
        assertTrue(wallpaper.translationY > 0)
        send(Intent("close"))
        pass(400)
        assertEquals(0f, wallpaper.translationY)

        // openScenario starts a service, and the last one started carries action
        // com.pelraren.scenario, package com.pelraren.home and the window extra openWindow.
        ScenarioV2Manager.openScenario(app)
        val sent = shadowOf(app).allStartedServices.last()
        assertEquals(listOf("com.pelraren.scenario", "com.pelraren.home", "openWindow"),
            listOf(sent.action, sent.`package`, sent.getStringExtra(ScenarioV2Manager.KEY_WINDOW)))
    }

    @Test
    fun a9_enterSwitchesByHandAndAtTheLoopEndAndExitAreReported() {
        cache(1, bean("300001"), bean("300002"), bean("300003"))
        launch(withId("300001"))
        settled()
        // Two seconds of looper time pass before the manual switch.
        pass(2000)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        settled()
        // the video (10 s) comes to its loop end: the next entry plays
        until { playing == "300003" }
        tv.pause().stop().destroy()
        val keys = arrayOf("screensaver_id", "repeat_mode", "from_screensaver_id", "from_video_length", "to_screensaver_id", "switch_mode")
        val sent = reports(*keys)
        // Expected in order: enter 300001 with repeat_all, a manual switch from 300001 to 300002,
        // an auto switch from 300002 to 300003 (each with from_video_length 10), and on destroy an
        // exit from 300003.
        assertEquals(listOf(
            listOf(34, 1, "300001", "repeat_all", null, null, null, null),
            listOf(34, 3, null, null, "300001", 10, "300002", "manual"),
            listOf(34, 3, null, null, "300002", 10, "300003", "auto"),
            listOf(34, 2, "300003", null, null, null, null, null),
        ), sent)
    }

    @Test
    fun aLoopEndKeepsAFixedEntryAndWithSwitchType0OnlyReportsARepeat() {
        cache(1, bean("300001"), bean("300002", fixed = 1))
        launch()
        // A play state of 3 acts here as the loop end. With switchType 1 the fixed 300002 keeps
        // playing, and only its enter record with repeat_all arrives.
        PlayStateManger.updatePlayState(PlayStateInfo().apply { playState = 3 })
        pass(1000)
        assertEquals("300002", playing)
        assertEquals(listOf(listOf(34, 1, "repeat_all")), reports("repeat_mode"))
        tv.pause().stop().destroy()
        ReporterApp.records.clear()

        // With switchType 0, 300001 keeps playing; enter carries repeat_1 and a type 3 record
        // carries switch_mode auto_repeat.
        cache(0, bean("300001"), bean("300002"))
        launch(withId("300001"))
        PlayStateManger.updatePlayState(PlayStateInfo().apply { playState = 3 })
        pass(1000)
        assertEquals("300001", playing)
        assertEquals(listOf(listOf(34, 1, "repeat_1", null), listOf(34, 3, null, "auto_repeat")),
            reports("repeat_mode", "switch_mode"))
    }
}
