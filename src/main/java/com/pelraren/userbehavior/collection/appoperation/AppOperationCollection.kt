/*
 * Records app and page usage events and hands each one to DataAllocation.report under an
 * ICategory.AppOperationEnum category. Page timing works in pairs: onResume or onPageStart stores
 * an elapsedRealtime start in resumeList, keyed by the activity's class name or by the given page
 * name. onStop or onPageEnd then reads that start back to work out a duration in whole seconds.
 * The other methods report a single event each: some serialise an entity to JSON with GsonUtil,
 * others pass a map. The app-switcher, reorder, pool, auto-update, app-group and forced-install
 * events also pass IStrategy.Strategy.Batch.
 */
package com.pelraren.userbehavior.collection.appoperation

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.entity.AppEntity
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.commondr.util.LogUtils
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.app.AppChannelEntity
import com.pelraren.userbehavior.entity.app.SessionDurationAppNewUiEntity
import com.pelraren.userbehavior.entity.appop.AppForceToUpdateEntity
import com.pelraren.userbehavior.entity.appop.AppLaunch
import io.reactivex.functions.Consumer

/**
 * Every report call uses the Context held here, and resumeList is the only mutable state, shared
 * by the four page-timing methods.
 */
class AppOperationCollection(private val context: Context) : IAppOperationCollection {

    companion object {
        private const val TAG = "AppOperationCollection"
    }

    // Start time (elapsed realtime) of each resumed page, keyed by page name
    private var resumeList: MutableMap<String, Long>? = mutableMapOf()

    /**
     * Recreates resumeList if it is null, so timing still starts. A null activity or componentName
     * stores nothing.
     */
    override fun onResume(activity: Activity?) {
        if (resumeList == null) {
            resumeList = mutableMapOf()
        }

        LogUtils.d(TAG, "onResume.${activity?.componentName}")

        LogUtils.d(TAG, "onResume.$activity")
        // Keys by class name, the same key onStop looks up, so a second resume before a stop
        // overwrites the earlier start time.
        activity?.componentName?.let { name ->
            resumeList!![name.className] = SystemClock.elapsedRealtime()
            RxUtils.io(Consumer {
                mutableMapOf(
                        "page_id" to null,
                        "page_name" to name.className
                )
            })
        }
    }

    /**
     * With no map there is no start time to measure against, so it returns without reporting.
     */
    override fun onStop(activity: Activity?) {
        if (resumeList == null) {
            return
        }

        LogUtils.d(TAG, "onStop.${activity?.componentName}")

        LogUtils.d(TAG, "onStop.$activity")
        activity?.componentName?.let { name ->
            if (resumeList!!.containsKey(name.className)) {
                val resumeTime = resumeList!![name.className]
                if (resumeTime != null && resumeTime > 0) {
                    // Integer division truncates milliseconds. For example, a resume at 10000 ms
                    // and a stop at 13500 ms gives 3500 / 1000 = 3, while a stop at 12900 ms gives
                    // 2.
                    val usetime = (SystemClock.elapsedRealtime() - resumeTime) / 1000
                    // Stays of 2 whole seconds or less (under 3000 ms) are not reported, and their
                    // entry stays until the next resume overwrites it.
                    if (usetime > 2) {
                        RxUtils.io(Consumer {
                            mutableMapOf(
                                    "page_id" to null,
                                    "page_name" to name.className,
                                    "time" to usetime
                            )
                            // The entry is removed inside the callback, so a start time is cleared
                            // only after a qualifying duration; the safe call allows resumeList to
                            // be null by then.
                            resumeList?.remove(name.className)
                        })
                    }
                }
            }
        }

    }

    /**
     * Works like onResume for pages tracked by name, but the map is ensured to exist before null
     * or empty names are rejected.
     */
    override fun onPageStart(pageName: String?) {
        if (resumeList == null) {
            resumeList = mutableMapOf()
        }

        if (pageName == null || pageName.isEmpty()) {
            return
        }
        // Shares the map with activity timing, so a page name equal to an activity class name
        // shares one entry.
        resumeList!![pageName] = SystemClock.elapsedRealtime()
        RxUtils.io(Consumer {
            mutableMapOf(
                    "page_id" to null,
                    "page_name" to pageName
            )
        })
    }

    /**
     * Uses the same key lookup, positive-start check and more-than-2-seconds rule as onStop,
     * applied to the given page name.
     */
    override fun onPageEnd(pageName: String?) {
        if (resumeList == null) {
            return
        }

        if (pageName == null || pageName.isEmpty()) {
            return
        }
        if (resumeList!!.containsKey(pageName)) {
            val resumeTime = resumeList!![pageName]
            if (resumeTime != null && resumeTime > 0) {
                // For example, a start at 5000 ms and an end at 8200 ms gives 3200 / 1000 = 3,
                // which passes the check below.
                val timeCount = (SystemClock.elapsedRealtime() - resumeTime) / 1000
                if (timeCount > 2) {
                    RxUtils.io(Consumer {
                        mutableMapOf(
                                "page_id" to null,
                                "page_name" to pageName,
                                "time" to timeCount
                        )
                        // Removed only after a qualifying duration; shorter visits keep their
                        // start time until the next onPageStart.
                        resumeList?.remove(pageName)
                    })
                }
            }
        }
    }

    /**
     * App download event
     */
    override fun download(entity: AppEntity?) {
        // A null entity sends nothing; otherwise the whole entity is serialised to JSON and
        // reported directly on the calling thread.
        if (entity == null) return
        DataAllocation
                .report(context, ICategory.AppOperationEnum.Download, GsonUtil.toJson(entity))
    }

    /**
     * App launch event
     */
    override fun launch(entity: AppEntity?) {
        if (entity == null) return

        // Only the seven listed fields are sent, converted to a JSON string inside the callback
        // rather than passing the whole entity.
        RxUtils.io(entity, Consumer {
            val map = mutableMapOf(
                "pkg_name" to entity.pkg_name,
                "app_name" to entity.app_name,
                "ver_name" to entity.ver_name,
                "ver_code" to entity.ver_code,
                "source" to entity.source,
                "control" to entity.control,
                "from" to entity.from
            )
            DataAllocation.report(
                context, ICategory.AppOperationEnum.Launch,
                GsonUtil.toJson(map)
            )
        })
    }

    /**
     * Null arguments become null values in the map; the report is still sent.
     */
    override fun sessionDurationApp(packageName: String?, startTime: Long?, endTime: Long?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf(
                "start_time" to startTime,
                "end_time" to endTime,
                "pkg" to packageName
            )
            DataAllocation.report(context, ICategory.AppOperationEnum.SessionDurationApp, map)
        })

    }

    /**
     * A null entity still produces a report, with all six values null.
     */
    override fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity?){
        RxUtils.io(Consumer {
            val map = mutableMapOf(
                "pkg_name" to sessionDurationAppNewUiEntity?.pkg_name,
                "app_name" to sessionDurationAppNewUiEntity?.app_name,
                "ver_name" to sessionDurationAppNewUiEntity?.ver_name,
                "ver_code" to sessionDurationAppNewUiEntity?.ver_code,
                "start_time" to sessionDurationAppNewUiEntity?.startTime,
                "end_time" to sessionDurationAppNewUiEntity?.endTime

            )
            DataAllocation.report(context, ICategory.AppOperationEnum.SessionDurationAppInUI, map)
        })
    }

    /**
     * appDownload, appInstall, appReplace and appUninstall each serialise the given entity with no
     * field selection and differ only in category.
     */
    override fun appDownload(entity: AppChannelEntity?){
        DataAllocation.report(context,ICategory.AppOperationEnum.CustomDownload,GsonUtil.toJson(entity));
    }

    override fun appInstall(entity: AppChannelEntity?){
        DataAllocation.report(context,ICategory.AppOperationEnum.CustomInstall,GsonUtil.toJson(entity));
    }

    override fun appReplace(entity: AppChannelEntity?){
        DataAllocation.report(context,ICategory.AppOperationEnum.CustomReplace,GsonUtil.toJson(entity));
    }

    override fun appUninstall(entity: AppChannelEntity?){
        DataAllocation.report(context,ICategory.AppOperationEnum.CustomUninstall, GsonUtil.toJson(entity));
    }


    /**
     * Unlike launch, the whole AppLaunch entity is serialised and the report is made on the
     * calling thread.
     */
    override fun appLaunch(entity: AppLaunch?){
        DataAllocation.report(context,ICategory.AppOperationEnum.AppLaunch,GsonUtil.toJson(entity))
    }

    override fun appSwitcherOn(currentApp: String?) {
        val map = mutableMapOf("current_app" to currentApp)
        // From here on, the map-based events pass the Batch strategy to report instead of the
        // default form used above.
        DataAllocation.report(context, ICategory.AppOperationEnum.AppSwitcherOn, map, IStrategy.Strategy.Batch)
    }

    override fun appSwitch(fromApp: String?, toApp: String?){
        val map = mutableMapOf("from_app" to fromApp, "to_app" to toApp)
        DataAllocation.report(context,ICategory.AppOperationEnum.AppSwitch,map, IStrategy.Strategy.Batch)
    }

    override fun appSwitcherKill(appName: String?) {
        val map = mutableMapOf("app_name" to appName)
        DataAllocation.report(context, ICategory.AppOperationEnum.AppSwitcherKill, map, IStrategy.Strategy.Batch)
    }

    /**
     * Both lists go into the map as values as given, so their order is reported as the caller
     * supplied it.
     */
    override fun appReorder(prevOrder: List<String>?, currOrder: List<String>?, channel: String?) {
        val map = mutableMapOf(
            "prev_order" to prevOrder,
            "curr_order" to currOrder,
            "channel" to channel
        )
        DataAllocation.report(context, ICategory.AppOperationEnum.AppReorder, map, IStrategy.Strategy.Batch)
    }

    /**
     * Callers using the interface type get its defaults (null strings, verCode 0), so verCode is
     * always present as a number.
     */
    override fun outerAppsPoolOp(action: String?, pkgName: String?, appName: String?,
                                 verCode: Int, verName: String?) {
        val map = mutableMapOf(
            "action" to action,
            "pkg_name" to pkgName,
            "app_name" to appName,
            "ver_code" to verCode,
            "ver_name" to verName
        )
        DataAllocation.report(context, ICategory.AppOperationEnum.OuterAppsPoolOp, map, IStrategy.Strategy.Batch)

    }

    override fun appsAutoUpdateSetting(app_auto_update_on: Boolean?) {
        val map = mutableMapOf("app_auto_update_on" to app_auto_update_on)
        DataAllocation.report(context, ICategory.AppOperationEnum.AppsAutoUpdateSetting, map, IStrategy.Strategy.Batch)
    }

    /**
     * The caller's map is forwarded unchanged; the six app-group methods differ only in category.
     */
    override fun appGroupInstallNotificationReceived(map: Map<String,Any>) {
        DataAllocation.report(context,
                ICategory.AppOperationEnum.AppGroupInstallNotificationReceived,map,IStrategy.Strategy.Batch)
    }

    override fun appGroupAllAppsDownloaded(map: Map<String,Any>) {
        DataAllocation.report(context, ICategory.AppOperationEnum.AppGroupAllAppsDownloaded, map, IStrategy.Strategy.Batch)
    }

    override fun appGroupInstalled(map: Map<String, Any>) {
        DataAllocation.report(context, ICategory.AppOperationEnum.AppGroupInstalled, map, IStrategy.Strategy.Batch)
    }

    override fun appGroupPopUpResponse(map: Map<String, Any>) {
        DataAllocation.report(context, ICategory.AppOperationEnum.AppGroupPopUpResponse, map, IStrategy.Strategy.Batch)
    }

    override fun appGroupAppDownloadResult(map: Map<String, Any>) {
        DataAllocation.report(context, ICategory.AppOperationEnum.AppGroupAppDownloadResult, map, IStrategy.Strategy.Batch)
    }

    override fun appGroupInstallAbort(map: Map<String, Any>) {
        DataAllocation.report(context, ICategory.AppOperationEnum.AppGroupInstallAbort, map, IStrategy.Strategy.Batch)
    }

    /**
     * The parameter is non-null, so there is no guard, and these nine fields are copied from the
     * entity into the map.
     */
    override fun forcedAppInstallOnStartup(entity: AppForceToUpdateEntity) {
        val map = mutableMapOf(
                "duration" to entity.duration,
                "install_result" to entity.install_result,
                "failed_reason" to entity.failed_reason,
                "startup_session_id" to entity.startup_session_id,
                "app_name" to entity.app_name,
                "pkg_name" to entity.pkg_name,
                "ver_name" to entity.ver_name,
                "ver_code" to entity.ver_code,
                "app_push_date" to entity.app_push_date
        )
        DataAllocation.report(context, ICategory.AppOperationEnum.ForcedAppInstallOnStartup, map, IStrategy.Strategy.Batch)
    }

}
