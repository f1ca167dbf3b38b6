/*
 * A JUnit rule that sets up and tears down the shared environment of the background-update tests,
 * and also serves as the WatchDogListener whose callbacks it records. before swaps RxJava's
 * computation scheduler for a TestScheduler that tests advance by hand, and runs io work on the
 * calling thread. It also installs the reporter app, starts the list server on a temporary folder
 * and points the presenter's API URL property at it. after undoes these steps, and helpers write
 * videos, build beans, switch connectivity and read back download reports.
 */
package com.pelraren.atmosphere

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.http.AtmospherePresenter
import com.pelraren.atmosphere.util.watchdog.WatchDogListener
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.datareporter.ReporterApp
import com.pelraren.standin.AtmosphereListServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the background-update tests share: the list server stand-in serving a temporary folder, with
 * the app pointed at it; RxJava 2 timers on [clock], io work at once on the caller; the reporter app;
 * and in [events] what WatchDogManger tells a running screen.
 */
class UpdateRule : ExternalResource(), WatchDogListener {
    val app = RuntimeEnvironment.getApplication()
    val clock = TestScheduler()
    val folder: File = Files.createTempDirectory("videos").toFile()
    lateinit var server: AtmosphereListServer
    val events = CopyOnWriteArrayList<String>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)
    /**
     * Captured at construction, so online(true) can restore the original network after
     * online(false) cleared it.
     */
    private val network = connectivity.activeNetworkInfo

    override fun before() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ReporterApp.install(app)
        server = AtmosphereListServer(folder).start()
        ShadowSystemProperties.override(AtmospherePresenter.API_URL_PROP, server.baseUrl)
        WatchDogManger.getInstance().registerWatchDogListener(this)
    }

    override fun after() {
        WatchDogManger.getInstance().unRegisterWatchDogListener(this)
        server.shutdown()
        // Must run so that later tests get RxJava's real schedulers back.
        RxJavaPlugins.reset()
        folder.deleteRecursively()
    }

    fun online(on: Boolean) = shadowOf(connectivity).setActiveNetworkInfo(if (on) network else null)

    /**
     * Bytes count up from 0 and wrap through toByte, so a file of size 3000 has known content and
     * exactly 3000 bytes.
     */
    fun video(name: String, size: Int) = File(folder, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    fun bean(name: String, video: String) = AtmosphereListBean.ScreensaversBean().apply {
        // The id is the name's hashCode as text, so two beans with the same name share an id, and
        // downloadReports filters on that id.
        id = name.hashCode().toString(); this.name = name; this.video = video
    }

    fun list(version: String, switchType: Int, vararg beans: AtmosphereListBean.ScreensaversBean) =
        AtmosphereListBean().apply { this.version = version; this.switchType = switchType; screensavers = beans.toMutableList() }

    /** The download reports of that atmosphere, in order. */
    fun downloadReports(bean: AtmosphereListBean.ScreensaversBean) = ReporterApp.records.map { JSONObject(it.data!!) }
        .filter { it.optString("screensaver_id") == bean.id }.map { it.getString("action") }

    /** Runs the main looper until [done] holds (downloads run on threads of their own). */
    fun awaitMain(done: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper every 20 ms so that results posted by
        // download threads get delivered; the final assertTrue fails the test if the deadline came
        // first.
        val until = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    override fun onItemLoaded(bean: AtmosphereListBean.ScreensaversBean, downloadNumber: Int, positon: Int) {
        events += "loaded ${bean.name}"
    }

    override fun onDownloadError(e: Throwable?) {
        events += "error"
    }

    override fun onLoadAllFinish() {
        events += "finish"
    }

    override fun onDownloadstart(downloadNumber: Int, total: Int) {}

    override fun showAtmosphere(intent: Intent?) {}
}
