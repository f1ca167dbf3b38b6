/*
 * Drives DownOrUpdateLocalFileService through UpdateRule. Its timers run on the rule's
 * TestScheduler, so each test advances the clock to trigger the list check and then waits on the
 * main looper for downloads. The tests cover the boot path to a running AtmosphereActivity, the 30
 * s delay and busy flag of a check, pruning when the list is unchanged, and restarting the service
 * when connectivity returns.
 */
package com.pelraren.atmosphere.service

import android.content.BroadcastReceiver
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.UpdateRule
import com.pelraren.atmosphere.download.DownloadHelperImpl
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.wallpaper.AtmosphereActivity
import com.pelraren.atmosphere.wallpaper.WallpaperPresenter
import com.pelraren.common.common.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownOrUpdateLocalFileServiceTest {
    @get:Rule
    val rig = UpdateRule()
    private val app = rig.app

    @Test
    fun bootStartsAnUpdateWhoseVideoReachesTheRunningActivity() {
        rig.video("sea.mp4", 40000)
        val activity = Robolectric.buildActivity(AtmosphereActivity::class.java).setup()
        // the boot broadcast reaches the receiver that the manifest declares for it
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        // The receiver is found in the manifest by action and package, and single() fails if there
        // are none or several.
        val receiver = app.packageManager.queryBroadcastReceivers(boot, 0).single().activityInfo.name
        (Class.forName(receiver).newInstance() as BroadcastReceiver).onReceive(app, boot)
        // generateSequence drains the started services until nextStartedService returns null, and
        // last() keeps the one the receiver queued.
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        val service = Robolectric.buildService(DownOrUpdateLocalFileService::class.java, started).create().startCommand(0, 1)

        rig.clock.advanceTimeBy(119, TimeUnit.SECONDS)
        // After boot the check waits 120 s: no request at 119 s, one request at 120 s.
        assertTrue(rig.server.requests.isEmpty())
        rig.clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals("com.pelraren.atmosphere", rig.server.requests.single().getString("appName"))

        // Read by reflection to get at the list the activity plays.
        val presenter = AtmosphereActivity::class.java.getDeclaredField("wallpaperPresenter")
            .apply { isAccessible = true }.get(activity.get()) as WallpaperPresenter
        rig.awaitMain { presenter.playList.any { it.name == "sea" } && DownloadHelperImpl.isFinished() }
        val sea = presenter.playList.single { it.name == "sea" }
        // The video is stored under PATH_TEMP by the MD5 of its URL, with all 40000 bytes.
        assertEquals(Constant.PATH_TEMP + MD5Utils.getMD5String(sea.video), sea.localPath)
        assertEquals(40000L, File(sea.localPath).length())
        assertEquals(listOf("start", "done"), rig.downloadReports(sea))
        service.destroy()
        activity.pause().stop().destroy()
    }

    @Test
    fun aCheckRunsOnlyWhenNoneIsBusyAndAnErrorReleasesTheFlag() {
        // started as the activity starts it: the check comes 30 s later
        val service = Robolectric.buildService(DownOrUpdateLocalFileService::class.java).create()
        // While the finished flag is false a download counts as busy, so the check 30 s later
        // sends no request.
        DownloadHelperImpl.setFinished(false)
        service.startCommand(0, 1)
        rig.clock.advanceTimeBy(30, TimeUnit.SECONDS)
        assertTrue(rig.server.requests.isEmpty())

        DownloadHelperImpl.setFinished(true)
        // With the server down the next check fails, and its error must still set the flag back to
        // finished.
        rig.server.shutdown()
        service.startCommand(0, 2)
        rig.clock.advanceTimeBy(30, TimeUnit.SECONDS)
        rig.awaitMain { "error" in rig.events }
        assertTrue(DownloadHelperImpl.isFinished())
        service.destroy()
    }

    @Test
    fun theSameVersionAndSwitchTypeOnlyPruneStaleFilesThenTheServiceStops() {
        val sea = rig.bean("sea", rig.server.baseUrl + "files/sea.mp4")
        // kept has the name sea's download would get; stale matches no bean.
        val kept = File(Constant.PATH_TEMP + MD5Utils.getMD5String(sea.video)).apply { parentFile!!.mkdirs(); writeText("sea") }
        val stale = File(Constant.PATH_TEMP, "stale").apply { writeText("old") }
        AtmosphereCacheUtil.saveCache(app, rig.list("7", 1, sea))
        rig.awaitMain { AtmosphereCacheUtil.getCache(app) != null }

        val service = Robolectric.buildService(DownOrUpdateLocalFileService::class.java).create().get()
        // The version (7) and switchType (1) match the cache, so stale is deleted, kept stays and
        // the service stops itself.
        service.loadedAtmosphereInfo(rig.list("7", 1, rig.bean("sea", sea.video)))
        assertFalse(stale.exists())
        assertTrue(kept.exists())
        assertTrue(shadowOf(service).isStoppedBySelf)
        service.onDestroy()

        // another switchType is a new list: it is downloaded, nothing is pruned and the service runs on
        stale.writeText("old")
        val next = Robolectric.buildService(DownOrUpdateLocalFileService::class.java).create().get()
        // switchType 0 differs from the cached 1, so the list is saved again (awaited through the
        // cache) and stale survives.
        next.loadedAtmosphereInfo(rig.list("7", 0, rig.bean("sea", sea.video)))
        rig.awaitMain { AtmosphereCacheUtil.getCache(app)!!.switchType == 0 }
        assertTrue(stale.exists())
        assertFalse(shadowOf(next).isStoppedBySelf)
        next.onDestroy()
    }

    @Test
    fun connectivityComingBackStartsTheCheckAgain() {
        val service = Robolectric.buildService(DownOrUpdateLocalFileService::class.java).create()
        rig.online(false)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Going offline starts nothing.
        assertNull(shadowOf(app).nextStartedService)

        rig.online(true)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Back online, the broadcast starts this service again.
        assertEquals(DownOrUpdateLocalFileService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        service.destroy()
    }
}
