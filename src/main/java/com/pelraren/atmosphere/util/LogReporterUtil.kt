/*
 * Forwards an activity's resume and stop events to DataReporter.appop.
 */
package com.pelraren.atmosphere.util

import android.app.Activity
import com.pelraren.collectionsdk.DataReporter

object LogReporterUtil {
    fun onResume(context: Activity) {
        DataReporter.appop.onResume(context)
    }

    fun onStop(context: Activity) {
        DataReporter.appop.onStop(context)
    }
}
