/*
 * Helpers for the newer scenario flow: registering and unregistering a ScenarioReceiver, asking
 * the SCENARIO_PACKAGE service to open its window, and storing the chosen scenario package as a
 * property. Registration, unregistration and the property write catch any Throwable and only print
 * it. A null Context makes the Context-based calls do nothing.
 */
package com.pelraren.sdk.scenario

import android.content.Context
import android.content.Intent

import com.pelraren.util.product.ProductUtils

/**
 * 新版唤起
 */
object ScenarioV2Manager {

    private const val ACTION = "com.pelraren.scenario"
    private const val SCENARIO_PACKAGE = "com.pelraren.home"
    const val KEY_WINDOW = "controlWindow"
    const val OPEN_WINDOW = "openWindow"
    const val PROP_SCENARIO = "com.pelraren.scenario.id"

    fun register(context: Context?, receiver: ScenarioReceiver) {
        if (context != null) {
            try {
                // Uses the receiver's own filter, so it listens for exactly its intentAction
                // entries.
                context.registerReceiver(receiver, receiver.getIntentFilter())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun unregister(context: Context?, receiver: ScenarioReceiver) {
        if (context != null) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, which is caught and printed here.
                context.unregisterReceiver(receiver)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun openScenario(context: Context?) {
        if (context != null) {
            val intent = Intent(ACTION)
            intent.setPackage(SCENARIO_PACKAGE)
            intent.putExtra(KEY_WINDOW, OPEN_WINDOW)
            // Not wrapped in a try, so an exception from startService reaches the caller; the
            // intent targets SCENARIO_PACKAGE explicitly and carries KEY_WINDOW set to
            // OPEN_WINDOW.
            context.startService(intent)
        }
    }

    fun saveSelectedScenario(pkgName: String) {
        try {
            // pkgName is written as-is under PROP_SCENARIO; a failure is only printed, so the
            // caller cannot tell whether the value was saved.
            ProductUtils.setProp(PROP_SCENARIO, pkgName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
