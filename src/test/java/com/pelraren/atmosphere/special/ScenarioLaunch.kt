package com.pelraren.atmosphere.special

import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.wallpaper.AtmosphereActivity
import com.pelraren.datareporter.ReporterApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The scenario the activity shows. */
val AtmosphereActivity.scenario: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.specialScenarioRoot)

/**
 * Launches the activity as the launcher does (the reporter app installed) and, when it picked the
 * other entry of the default list (moon and universe), goes right once to reach [type].
 */
fun launchInto(type: Class<out Fragment>): ActivityController<AtmosphereActivity> {
    ReporterApp.install(RuntimeEnvironment.getApplication())
    val controller = Robolectric.buildActivity(AtmosphereActivity::class.java).setup()
    val activity = controller.get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    if (!type.isInstance(activity.scenario)) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    return controller
}
