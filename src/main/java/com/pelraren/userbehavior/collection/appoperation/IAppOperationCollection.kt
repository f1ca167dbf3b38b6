package com.pelraren.userbehavior.collection.appoperation

import android.app.Activity
import com.pelraren.commondr.entity.AppEntity
import com.pelraren.userbehavior.entity.app.AppChannelEntity
import com.pelraren.userbehavior.entity.app.SessionDurationAppNewUiEntity
import com.pelraren.userbehavior.entity.appop.AppForceToUpdateEntity
import com.pelraren.userbehavior.entity.appop.AppInstallEntity
import com.pelraren.userbehavior.entity.appop.AppLaunch

/**
 * Contract for app and page usage events. Nullable parameters are accepted, and the implementation
 * decides per method whether a null skips the report or is sent as a null field. Default values
 * declared here, as on outerAppsPoolOp, are the ones callers get for every implementation.
 */
interface IAppOperationCollection {

    /**
     * Separate contract for install reminder events. ChannelAppOperationCollection implements only
     * this nested interface, not the outer one.
     */
    interface IChannelAppOperationCollection{
        fun appInstallReminderPopUp(entity: AppInstallEntity?)
        fun appInstallReminderUserReaction(entity: AppInstallEntity?)
    }

    /**
     * onResume/onStop and onPageStart/onPageEnd work as pairs: each end call measures from the
     * start time recorded under the same key.
     */
    fun onResume(activity: Activity?)
    fun onStop(activity: Activity?)
    fun onPageStart(pageName: String?)
    fun onPageEnd(pageName: String?)
    /**
     * App download event
     */
    fun download(entity: AppEntity?)

    /**
     * App launch event
     */
    fun launch(entity: AppEntity?)

    fun sessionDurationApp(packageName: String?,startTime: Long?,endTime: Long?)

    fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity?)

    /**
     * APP custom download.
     *
     */
    fun appDownload(entity: AppChannelEntity?)

    /**
     * APP custom install.
     *
     */
    fun appInstall(entity: AppChannelEntity?)

    /**
     * APP custom replace.
     *
     */
    fun appReplace(entity: AppChannelEntity?)


    /**
     * APP custom uninstall.
     *
     */
    fun appUninstall(entity: AppChannelEntity?)

    /**
     *  APP launch detail event.
     *
     */
    fun appLaunch(entity: AppLaunch?)

    /**
     * APP switcher opened event.
     * @param currentApp 上一个前台应用
     */
    fun appSwitcherOn(currentApp: String?)

    /**
     * APP switch event.
     * @param fromApp 更换前的前台应用
     * @param toApp 更换后的前台应用
     */
    fun appSwitch(fromApp: String?, toApp: String?)

    /**
     * APP kill event from the app switcher.
     * @param appName 被杀死的APP
     */
    fun appSwitcherKill(appName: String?)

    /**
     * App reorder event.
     * @param prevOrder 调整顺序之前的应用顺序
     * @param currOrder 调整顺序之后的应用顺序
     */
    fun appReorder(prevOrder: List<String>?, currOrder: List<String>?, channel: String?)

    /**
     * APP pool operation event.
     * @param action 操作行为
     * @param pkgName 操作APP包名
     * @param appName 操作APP名称
     * @param verCode 操作APP版本号
     */
    fun outerAppsPoolOp(action: String? = null, pkgName: String? = null, appName: String? = null,
                        verCode: Int = 0, verName: String? = null)

    /**
     * Apps auto-update setting, on or off.
     * @param app_auto_update_on 自动更新开启 或 停 止
     */
    fun appsAutoUpdateSetting(app_auto_update_on: Boolean?)

    /**
     * 应用组下载完成收到安装消息时
     */
    fun appGroupInstallNotificationReceived(map: Map<String, Any>)

    /**
     * 应用组列表应用下载完成
     */
    fun appGroupAllAppsDownloaded(map: Map<String, Any>)

    /**
     * 应用组安装完成
     */
    fun appGroupInstalled(map: Map<String, Any>)

    /**
     * 弹窗点击响应
     */
    fun appGroupPopUpResponse(map: Map<String, Any>)

    /**
     * 应用组应用下载结果
     */
    fun appGroupAppDownloadResult(map: Map<String, Any>)

    /**
     * 应用组安装中止
     */
    fun appGroupInstallAbort(map: Map<String, Any>)

    /**
     * 开机自启动强制更新安装APP
     */
    fun forcedAppInstallOnStartup(entity: AppForceToUpdateEntity)
}
