/*
 * Base for the app's screens. The home-key receiver lives from onCreate to onDestroy, and each of
 * its three events finishes the screen. LogReporterUtil hears of every resume and stop.
 */
package com.pelraren.atmosphere

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelraren.atmosphere.receiver.HomeKeyReceiver
import com.pelraren.atmosphere.util.LogReporterUtil

/**
 * Leaves the screen when home or recent apps is pressed or another scene is switched to, and
 * reports the page's stay.
 */
open class BaseActivity : FragmentActivity(), HomeKeyReceiver.OnHomeKeyListener {
    private var homeKeyReceiver: HomeKeyReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity serves as both the context and the listener.
        homeKeyReceiver = HomeKeyReceiver.register(this, this)
    }

    override fun onResume() {
        super.onResume()
        LogReporterUtil.onResume(this)
    }

    override fun onStop() {
        super.onStop()
        LogReporterUtil.onStop(this)
    }

    override fun onDestroy() {
        // The null check covers a registration that returned no receiver; the field is cleared so
        // a second destroy pass does nothing.
        homeKeyReceiver?.let { unregisterReceiver(it) }
        homeKeyReceiver = null
        super.onDestroy()
    }

    override fun onHomeKey() {
        finish()
    }

    override fun onHomeKeyLong() {
        finish()
    }

    override fun onSwitchScence() {
        finish()
    }
}
