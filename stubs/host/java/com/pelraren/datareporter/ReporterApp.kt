/*
 * Stand-in of the reporter app (package com.pelraren.datareporter), another program: its database,
 * encryption and upload are not in this tree and are not rebuilt. It receives what this app sends
 * to it, the way Android would deliver it: ShadowReporterDelivery hands a copy of each explicit
 * service intent for that package to ReportService or DebugControlService.onStartCommand, and, as
 * the DataAllocation.listener and debugListener that the reporter sets, it records each report and
 * each debug command so that a run can read them back.
 */
package com.pelraren.datareporter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.pelraren.commondr.CommonConstant
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.allocation.ICollectionListener
import com.pelraren.commondr.allocation.ReportService
import com.pelraren.commondr.debug.DebugControlService
import com.pelraren.commondr.debug.IDebugListener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.util.concurrent.CopyOnWriteArrayList

object ReporterApp : ICollectionListener, IDebugListener {

    data class Record(
        val strategy: Int, val category: Int, val type: Int,
        val from: String, val data: String?, val sendDataStrategy: Int
    )

    /** What assignStrategy received, in order. */
    val records = CopyOnWriteArrayList<Record>()

    /** Each command delivered to DebugControlService ("modeKey=modeValue"), and each debug call. */
    val commands = CopyOnWriteArrayList<String>()

    @Volatile
    private var host: Context? = null

    /** Installed for the running test's application (Robolectric makes a new one per test). */
    val installed: Boolean
        get() = host != null && host === RuntimeEnvironment.getApplication()

    /**
     * Installs the reporter package (with versionCode, read by the performance gate) and sets
     * itself as the listeners the reporter would set.
     */
    fun install(context: Context, versionCode: Int = 30214) {
        shadowOf(context.packageManager).installPackage(PackageInfo().also {
            it.packageName = CommonConstant.REPORT_PKG_NAME
            it.versionCode = versionCode
            it.applicationInfo = ApplicationInfo().apply { packageName = CommonConstant.REPORT_PKG_NAME }
        })
        records.clear()
        commands.clear()
        DataAllocation.listener = this
        DataAllocation.debugListener = this
        host = context.applicationContext
    }

    override fun assignStrategy(
        strategy: Int, category: Int, type: Int, from: String, values: String?, sendDataStrategy: Int
    ) {
        records += Record(strategy, category, type, from, values, sendDataStrategy)
    }

    override fun debug() {
        commands += "debug()"
    }

    override fun clearDebugDatabase() {
        commands += "clearDebugDatabase()"
    }

    /** Android parcels the intent, so the service sees the extras as they were when it was sent. */
    internal fun deliver(sent: Intent): ComponentName? {
        val intent = Intent(sent)
        val service = when (intent.action) {
            ReportService.ACTION -> ReportService()
            DebugControlService.ACTION -> DebugControlService().also {
                val key = intent.getStringExtra(DebugControlService.MODE_KEY)
                commands += if (intent.hasExtra(DebugControlService.MODE_VALUE))
                    "$key=${intent.getBooleanExtra(DebugControlService.MODE_VALUE, false)}" else "$key"
            }
            else -> return null
        }
        service.onStartCommand(intent, 0, 1)
        return ComponentName(CommonConstant.REPORT_PKG_NAME, service.javaClass.name)
    }
}

/**
 * Listed in robolectric.properties (shadows=): while ReporterApp is installed, startService of an
 * intent for the reporter package reaches it; anything else is handled as Robolectric does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ShadowReporterDelivery : ShadowContextImpl() {

    @Implementation
    override fun startService(service: Intent): ComponentName? =
        if (ReporterApp.installed && service.`package` == CommonConstant.REPORT_PKG_NAME) {
            ReporterApp.deliver(service)
        } else {
            super.startService(service)
        }
}
