/*
 * The start: plays the TV's part (launcher, remote control, system broadcasts) around the app under
 * Robolectric, with the host stand-ins of stubs/host: the device's services (installed by the
 * application TestApp, which Robolectric takes for the manifest's App), the reporter app and the
 * vendor's list server (AtmosphereListServer).
 * Run alone: mvn -B test -Dtest=TvStart. Each step prints what the program did; each screen is
 * drawn into target/tv/NN-step.png. A step is one short method, called in order from start().
 */
package com.pelraren.tv

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemProperties
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.download.DownloadHelperImpl
import com.pelraren.atmosphere.service.DownOrUpdateLocalFileService
import com.pelraren.atmosphere.util.http.AtmospherePresenter
import com.pelraren.atmosphere.view.star.ShootingStar
import com.pelraren.atmosphere.wallpaper.AtmosphereActivity
import com.pelraren.atmosphere.wallpaper.WallpaperPresenter
import com.pelraren.commondr.category.ICategory
import com.pelraren.datareporter.ReporterApp
import com.pelraren.standin.AtmosphereListServer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvStart {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg get() = app.packageName
    private var tv: ActivityController<FragmentActivity>? = null
    private var shots = 0

    @Test
    fun start() {
        hosts()
        launchFromTheLauncher()
        switchWithTheArrows()
        slideForTheScenarioPanel()
        back()
        launchWithAnId()
        shootAStar()
        loopEnd()
        homeKey()
        launchAsWallpaper()
        pickFromTheList()
        anotherAppTakesOver()
        launchTheMoon()
        back()
        backgroundUpdate()
    }

    // ---- the steps ----

    private fun hosts() {
        // RxJava's timers follow the TV's clock (the main looper); reports reach the reporter at once
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ReporterApp.install(app)
        File("target/tv").deleteRecursively()
        // the vendor's list server on this machine, serving copies of the placeholder clip
        val videos = Files.createTempDirectory("tv-videos").toFile()
        for (name in listOf("aurora-borealis", "koi-pond", "rain")) app.resources.openRawResource(R.raw.universe)
            .use { clip -> File(videos, "$name.mp4").outputStream().use { clip.copyTo(it) } }
        SystemProperties.set(AtmospherePresenter.API_URL_PROP, AtmosphereListServer(videos).start().baseUrl)
    }

    private fun launchFromTheLauncher() =
        launch("launcher", Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))

    private fun switchWithTheArrows() {
        press(KeyEvent.KEYCODE_DPAD_RIGHT); pass(100); show("DPAD_RIGHT: the next one")
        press(KeyEvent.KEYCODE_DPAD_RIGHT); pass(1000); show("DPAD_RIGHT again within 500 ms: ignored")
        press(KeyEvent.KEYCODE_DPAD_LEFT); pass(1000); show("DPAD_LEFT: the one before")
    }

    private fun shootAStar() {
        // shown at once: Robolectric runs an animation to its end within the next frame
        press(KeyEvent.KEYCODE_DPAD_CENTER); show("DPAD_CENTER: a shooting star")
    }

    private fun slideForTheScenarioPanel() {
        broadcast(Intent("open")); pass(600); show("scenario panel open")
        broadcast(Intent("close")); pass(600); show("scenario panel closed")
    }

    private fun back() {
        press(KeyEvent.KEYCODE_BACK); show("BACK")
    }

    private fun launchWithAnId() = launch(
        "with WallPaperId 100101",
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            .putExtra("WallPaperId", "100101").putExtra("WallPaperName", "宇宙")
    )

    private fun loopEnd() {
        pass(10_000); show("10 s later: the video's loop end")
    }

    private fun homeKey() {
        broadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey")); show("HOME")
    }

    private fun launchAsWallpaper() = launch(
        "as wallpaper (muted)", Intent("com.pelraren.atmosphere.WallPaper").putExtra("WallPaperId", "100101")
    )

    private fun pickFromTheList() {
        press(KeyEvent.KEYCODE_MENU); pass(700); showList("MENU: the atmosphere list")
        pressInList(KeyEvent.KEYCODE_DPAD_RIGHT); pressInList(KeyEvent.KEYCODE_DPAD_RIGHT); showList("DPAD_RIGHT twice: the last one shakes")
        pressInList(KeyEvent.KEYCODE_DPAD_LEFT); pressInList(KeyEvent.KEYCODE_DPAD_CENTER); pass(1000)
        show("DPAD_LEFT, then OK: the first one plays")
    }

    private fun anotherAppTakesOver() {
        broadcast(Intent("com.pelraren.home.scenario.switch").putExtra("packageName", pkg))
        show("scene switch to this app: stays")
        broadcast(Intent("com.pelraren.home.scenario.switch").putExtra("packageName", "com.pelraren.home"))
        show("scene switch to another app")
    }

    private fun launchTheMoon() {
        launch("with WallPaperId 100103", Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            .putExtra("WallPaperId", "100103").putExtra("WallPaperName", "月亮"))
        pass(30_000); show("30 s later: the moon's loop end")
    }

    private fun backgroundUpdate() {
        launchWithAnId()
        // the system runs the service the screen started; its update asks the list server 30 s later
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        Robolectric.buildService(DownOrUpdateLocalFileService::class.java, started).create().startCommand(0, 1)
        pass(30_000)
        repeat(60) { if (!DownloadHelperImpl.isFinished()) pass(500) }
        show("30 s later: the background update")
        println("   list: " + presenter().playList.joinToString { "${it.id} ${it.name}" })
        press(KeyEvent.KEYCODE_DPAD_RIGHT); pass(1000); show("DPAD_RIGHT: a new one")
    }

    // ---- what the TV does ----

    /** The launcher resolves the intent against the manifest and starts what it finds. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(step: String, intent: Intent) {
        intent.setPackage(pkg)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        tv = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup()
        pass(1000)
        show("launch $step")
    }

    /** The TV's clock moves on by ms, in steps that leave the players' threads time to follow. */
    private fun pass(ms: Long) = repeat((ms / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(2)
    }

    /** Key presses reach the window as the system delivers them: down, then up. */
    private fun press(code: Int) {
        val window = tv!!.get().window.decorView
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** The list is a dialog, a window of its own: keys reach it as the system delivers them, arrows nobody takes move the focus. */
    private fun pressInList(code: Int) {
        val window = ShadowDialog.getLatestDialog().window!!.decorView.viewRootImpl
        window.windowFocusChanged(true)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchInputEvent(KeyEvent(action, code))
        pass(100)
    }

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        pass(100)
    }

    /** Prints what plays, what the screen shows and the reports that arrived; a finishing activity is closed. */
    private fun show(step: String) {
        val activity = tv!!.get()
        println("== $step")
        presenter().curPlayInfo?.let { println("   playing ${it.id} ${it.name}, file ${it.localPath}, desc ${it.desc}") }
        reports()
        if (activity.isFinishing) {
            tv!!.pause().stop().destroy()
            println("   closed")
            reports()
            return
        }
        val scenario = activity.supportFragmentManager.findFragmentById(R.id.specialScenarioRoot)
        println("   screen: ${scenario?.javaClass?.simpleName ?: "video view"}, panel at y=${activity.findViewById<View>(R.id.wallpager).translationY}")
        describe(activity.window.decorView)
        png(step, activity.window.decorView)
    }

    private fun presenter() = AtmosphereActivity::class.java.getDeclaredField("wallpaperPresenter")
        .apply { isAccessible = true }.get(tv!!.get()) as WallpaperPresenter

    /** Prints the list's cards (* has the focus, ~ shakes) and draws its window. */
    private fun showList(step: String) {
        val list = ShadowDialog.getLatestDialog()
        println("== $step")
        val grid = list.findViewById<ViewGroup>(R.id.dialog_grid)
        println("   list: " + (0 until grid.childCount).map { grid.getChildAt(it) }.joinToString {
            (if (it.hasFocus()) "*" else "") + (if (shadowOf(it).animations.isEmpty()) "" else "~") + it.findViewById<TextView>(R.id.category_title).text
        })
        png(step, list.window!!.decorView)
    }

    private fun reports() {
        ReporterApp.records.forEach { r ->
            val event = ICategory.ScreenSaver.values().find { r.category == it.getCategory() && r.type == it.type }
            println("   report ${event ?: "${r.category}/${r.type}"} ${r.data}")
        }
        ReporterApp.records.clear()
    }

    private fun describe(v: View) {
        if (!v.isShown) return
        when (v) {
            is PlayerView -> (v.player as? SimpleExoPlayer)?.let {
                println("   player: ${it.currentMediaItem?.playbackProperties?.uri}, volume ${it.volume}, playing ${it.playWhenReady}")
            }
            is ShootingStar -> println("   shooting star")
            is TextView -> if (v.text.isNotEmpty() && v.alpha > 0) println("   text: ${v.text.toString().replace("\n", " / ")}")
            is ViewGroup -> for (i in 0 until v.childCount) describe(v.getChildAt(i))
        }
    }

    private fun png(step: String, root: View) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/tv/%02d-%s.png".format(++shots, step.substringBefore(':').replace(Regex("\\W+"), "-").trim('-')))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }
}
