/*
 * Groups behavior-tracking entry points into nested wrapper classes, one per feature area. Each
 * wrapper implements its area's collection interface and forwards every call, with the same
 * arguments in the same order, to one delegate built in its constructor. Because the classes are
 * nested in an interface they are implicitly static, so callers create them directly, as in
 * IControl.Launcher(context), without any IControl implementation. The wrappers keep no state
 * besides their delegate and require no call order. Custom is the one wrapper whose delegate is
 * built without a Context, and performance is the one default method, returning a fresh collector
 * per call.
 */
package com.pelraren.collectionsdk

import android.app.Activity
import android.content.Context

import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.entity.AppEntity
import com.pelraren.commondr.entity.MusicEntity
import com.pelraren.commondr.entity.hardwareio.BlueToothDevice
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.userbehavior.collection.advertising.AdCollection
import com.pelraren.userbehavior.collection.advertising.IAdCollection
import com.pelraren.userbehavior.collection.app.IAppCollection
import com.pelraren.userbehavior.collection.app.LocalPlayerCollection
import com.pelraren.userbehavior.collection.app.MessageCenterCollection
import com.pelraren.userbehavior.collection.app.MusicPlayerCollection
import com.pelraren.userbehavior.collection.app.ResourceManagerCollection
import com.pelraren.userbehavior.collection.appoperation.AppOperationCollection
import com.pelraren.userbehavior.collection.appoperation.IAppOperationCollection
import com.pelraren.userbehavior.collection.artmode.ArtModeCollection
import com.pelraren.userbehavior.collection.artmode.IArtModeCollection
import com.pelraren.userbehavior.collection.atmosphere.AtmosphereCollection
import com.pelraren.userbehavior.collection.atmosphere.IAtmosphereCollection
import com.pelraren.userbehavior.collection.backup.BackupCollection
import com.pelraren.userbehavior.collection.backup.IBackupCollection
import com.pelraren.userbehavior.collection.childmode.ChildModeCollection
import com.pelraren.userbehavior.collection.childmode.IChildModeCollection
import com.pelraren.userbehavior.collection.hardwareio.HardwareIOCollection
import com.pelraren.userbehavior.collection.hardwareio.IHardwareIOCollection
import com.pelraren.userbehavior.collection.inui.IINUI12Collection
import com.pelraren.userbehavior.collection.inui.IINUICollection
import com.pelraren.userbehavior.collection.inui.INUI12Collection
import com.pelraren.userbehavior.collection.inui.INUICollection
import com.pelraren.userbehavior.collection.iot.IIot
import com.pelraren.userbehavior.collection.iot.IotCollection
import com.pelraren.userbehavior.collection.ktv.IKtvCollection
import com.pelraren.userbehavior.collection.ktv.KtvCollection
import com.pelraren.userbehavior.collection.launcher.ILauncherCollection
import com.pelraren.userbehavior.collection.launcher.LauncherCollection
import com.pelraren.userbehavior.collection.launcher.PerformanceCollection
import com.pelraren.userbehavior.collection.lottery.ILotteryCollection
import com.pelraren.userbehavior.collection.lottery.LotteryCollection
import com.pelraren.userbehavior.collection.manual.IManualCollection
import com.pelraren.userbehavior.collection.manual.ManualCollection
import com.pelraren.userbehavior.collection.misckey.IMisckeyCollection
import com.pelraren.userbehavior.collection.misckey.MisckeyCollection
import com.pelraren.userbehavior.collection.musicsituation.IMusicSituationCollection
import com.pelraren.userbehavior.collection.musicsituation.MusicSituationCollection
import com.pelraren.userbehavior.collection.onlineplayer.IOnlinePlayerCollection
import com.pelraren.userbehavior.collection.onlineplayer.OnlinePlayerCollection
import com.pelraren.userbehavior.collection.pay.IPayCollection
import com.pelraren.userbehavior.collection.pay.PayCollection
import com.pelraren.userbehavior.collection.player4k.IPlayer4kCollection
import com.pelraren.userbehavior.collection.player4k.Player4KCollection
import com.pelraren.userbehavior.collection.sceencast.IScreenCast
import com.pelraren.userbehavior.collection.sceencast.ScreenCast
import com.pelraren.userbehavior.collection.scene.ISceneCollection
import com.pelraren.userbehavior.collection.scene.SceneCollection
import com.pelraren.userbehavior.collection.screensaver.IScreenSaver
import com.pelraren.userbehavior.collection.screensaver.ScreenSaverCollection
import com.pelraren.userbehavior.collection.setting.ISettingCollection
import com.pelraren.userbehavior.collection.setting.SettingCollection
import com.pelraren.userbehavior.collection.snapshot.Account
import com.pelraren.userbehavior.collection.snapshot.AppearanceSetting
import com.pelraren.userbehavior.collection.snapshot.AutoUpdateSetting
import com.pelraren.userbehavior.collection.snapshot.BootMusicSetting
import com.pelraren.userbehavior.collection.snapshot.BrightnessSetting
import com.pelraren.userbehavior.collection.snapshot.DeviceControlSetting
import com.pelraren.userbehavior.collection.snapshot.DeviceNameSetting
import com.pelraren.userbehavior.collection.snapshot.Education
import com.pelraren.userbehavior.collection.snapshot.EqSetting
import com.pelraren.userbehavior.collection.snapshot.FocusSetting
import com.pelraren.userbehavior.collection.snapshot.GraphicsSetting
import com.pelraren.userbehavior.collection.snapshot.HiddenSetting
import com.pelraren.userbehavior.collection.snapshot.ISnapshotCollection
import com.pelraren.userbehavior.collection.snapshot.KeypadToneSetting
import com.pelraren.userbehavior.collection.snapshot.KeystoneCorrectOffsetSetting
import com.pelraren.userbehavior.collection.snapshot.KeystoneCorrectSetting
import com.pelraren.userbehavior.collection.snapshot.Lan
import com.pelraren.userbehavior.collection.snapshot.SnapshotCollection
import com.pelraren.userbehavior.collection.system.ISystemCollection
import com.pelraren.userbehavior.collection.system.SystemCollection
import com.pelraren.userbehavior.collection.tvmanager.ITvManager
import com.pelraren.userbehavior.collection.tvmanager.TvManager
import com.pelraren.userbehavior.collection.user.IUserCollection
import com.pelraren.userbehavior.collection.user.UserCollection
import com.pelraren.userbehavior.collection.vip.IVIPCollection
import com.pelraren.userbehavior.collection.vip.VIPCollection
import com.pelraren.userbehavior.collection.voice.IVoiceCollection
import com.pelraren.userbehavior.collection.voice.VoiceCollection
import com.pelraren.userbehavior.collection.youku.IYoukuCollection
import com.pelraren.userbehavior.collection.youku.YoukuCollection
import com.pelraren.userbehavior.custom.CustomBehaviorManager
import com.pelraren.userbehavior.custom.ICustomBehaviorCollection
import com.pelraren.userbehavior.entity.ad.AdEntity
import com.pelraren.userbehavior.entity.app.AppChannelEntity
import com.pelraren.userbehavior.entity.app.Backup
import com.pelraren.userbehavior.entity.app.ChangePlayerSetting
import com.pelraren.userbehavior.entity.app.FileceventNewUI
import com.pelraren.userbehavior.entity.app.PlayerLaunch
import com.pelraren.userbehavior.entity.app.SessionDurationAppNewUiEntity
import com.pelraren.userbehavior.entity.appop.AppForceToUpdateEntity
import com.pelraren.userbehavior.entity.appop.AppInstallEntity
import com.pelraren.userbehavior.entity.appop.AppLaunch
import com.pelraren.userbehavior.entity.appop.AppReorder
import com.pelraren.userbehavior.entity.atmosphere.StarAlbumEntity
import com.pelraren.userbehavior.entity.common.ActionEntity
import com.pelraren.userbehavior.entity.common.ExpoEntity
import com.pelraren.userbehavior.entity.common.SearchEntity
import com.pelraren.userbehavior.entity.common.ShowDataEntity
import com.pelraren.userbehavior.entity.common.UiClickEntity
import com.pelraren.userbehavior.entity.common.VideoEntity
import com.pelraren.userbehavior.entity.hardware.AudioDevice
import com.pelraren.userbehavior.entity.hardware.RemotePress
import com.pelraren.userbehavior.entity.iot.IotBluetoothInfoEntity
import com.pelraren.userbehavior.entity.iot.IotDeviceInfoEntity
import com.pelraren.userbehavior.entity.iot.IotNetInfoEntity
import com.pelraren.userbehavior.entity.launcher.EduEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageVideoEntity
import com.pelraren.userbehavior.entity.launcher.FocusEntity
import com.pelraren.userbehavior.entity.launcher.GMaxEntity
import com.pelraren.userbehavior.entity.launcher.HistoryEntity
import com.pelraren.userbehavior.entity.launcher.InterfaceStayEntity
import com.pelraren.userbehavior.entity.launcher.MessageEntity
import com.pelraren.userbehavior.entity.launcher.PinyinQueryEntity
import com.pelraren.userbehavior.entity.launcher.ResultClickEntity
import com.pelraren.userbehavior.entity.launcher.SettingMenuEntity
import com.pelraren.userbehavior.entity.launcher.SuggestWords
import com.pelraren.userbehavior.entity.launcher.ViewEntity
import com.pelraren.userbehavior.entity.pay.PayEntity
import com.pelraren.userbehavior.entity.search.FilterEntity
import com.pelraren.userbehavior.entity.setting.CalibrationEntity
import com.pelraren.userbehavior.entity.setting.ChangeSetting
import com.pelraren.userbehavior.entity.setting.SettingStayEntity
import com.pelraren.userbehavior.entity.snapshot.EyeCareSetting
import com.pelraren.userbehavior.entity.snapshot.LanguageSetting
import com.pelraren.userbehavior.entity.snapshot.MicModeSetting
import com.pelraren.userbehavior.entity.snapshot.MicVolSetting
import com.pelraren.userbehavior.entity.snapshot.MiscSetting
import com.pelraren.userbehavior.entity.snapshot.NavBarSetting
import com.pelraren.userbehavior.entity.snapshot.ProjectModeSetting
import com.pelraren.userbehavior.entity.snapshot.ScreensaverSetting
import com.pelraren.userbehavior.entity.snapshot.SignalSourceSetting
import com.pelraren.userbehavior.entity.snapshot.SoundOutSetting
import com.pelraren.userbehavior.entity.snapshot.ThirdDSetting
import com.pelraren.userbehavior.entity.snapshot.Wifi
import com.pelraren.userbehavior.entity.snapshot.ZoomRatioSetting
import com.pelraren.userbehavior.entity.snapshot.ZoomSetting
import com.pelraren.userbehavior.entity.special.KeystoneEntity
import com.pelraren.userbehavior.entity.switchs.PowerOff
import com.pelraren.userbehavior.entity.switchs.TutorialStat
import com.pelraren.userbehavior.entity.theater.TheaterEntity
import com.pelraren.userbehavior.entity.user.UserEntity
import com.pelraren.userbehavior.entity.user.VipInfoEntity
import com.pelraren.userbehavior.entity.voice.VoiceAppOperationEntity
import com.pelraren.userbehavior.entity.voice.VoiceErrorEntity
import com.pelraren.userbehavior.entity.voice.VoiceKeyEntity
import com.pelraren.userbehavior.entity.voice.VoiceMeaningEntity
import com.pelraren.userbehavior.entity.voice.VoiceSearchEntity
import com.pelraren.userbehavior.entity.voice.VoiceVideoEntity

/**
 *
 * 用户行为打点封装方法
 *
 * 1. 模块化： 提供静态内部类进行行为划分，每个功能模块对应一个静态内部类，每个类里提供与其相关的方法
 * 2. 懒加载：通过静态内部类的形式创建出来，在调用模块里的方法时加载
 * 3. 后期新增模块以及方法，只需添加对应的  内部类/方法
 *
 * **/
interface IControl  {

    /**
     * PerformanceCollection 性能收集类
     */
    fun performance(context: Context): PerformanceCollection {
        // Each call constructs a new PerformanceCollection from the given Context and nothing is
        // cached, so two calls yield two independent collectors. A caller that needs the same
        // collector across calls must keep the returned instance itself.
        return PerformanceCollection(context)
    }

    /**
     * SnapshotCollection 设置快照
     */
    class Snapshot(context: Context) : ISnapshotCollection {
        /**
         * Snapshot passes each setting-snapshot value to one SnapshotCollection created when the
         * wrapper is constructed, so all calls on one instance share that delegate while a second
         * Snapshot gets its own. No value is null-checked here, so whatever happens on null is
         * decided entirely by the delegate.
         */
        private val delegate = SnapshotCollection(context)
        /**
         * Takes a bare Boolean? rather than a snapshot entity, so true, false and null all reach
         * the delegate unchanged. The same kind of flag also goes through
         * AppOperation.appsAutoUpdateSetting and inui12.apps_auto_update_setting, each to a
         * different delegate class, so calling one does not trigger the others.
         */
        override fun appAutoUpdate(appAutoUpdate: Boolean?) {
            delegate.appAutoUpdate(appAutoUpdate)
        }

        override fun education(education: Education?) {
            delegate.education(education)}

    /**
     * Despite the shallower indentation, this member and those below still belong to Snapshot,
     * because Snapshot's closing brace comes only after bluetoothList.
     */
    override fun lan(lan: Lan?) {
        delegate.lan(lan)
    }

    override fun wifi(wifi: Wifi?) {
        delegate.wifi(wifi)
    }

    override fun autoUpdateSetting(autoUpdateSetting: AutoUpdateSetting?) {
        delegate.autoUpdateSetting(autoUpdateSetting)
    }

    override fun focusSetting(focusSetting: FocusSetting?) {
        delegate.focusSetting(focusSetting)
    }

    override fun keystoneCorrectSetting(keystoneCorrectSetting: KeystoneCorrectSetting?) {
        delegate.keystoneCorrectSetting(keystoneCorrectSetting)
    }

    override fun keystoneCorrectOffsetSetting(keystoneCorrectOffsetSetting: KeystoneCorrectOffsetSetting?) {
        delegate.keystoneCorrectOffsetSetting(keystoneCorrectOffsetSetting)
    }

    override fun signalSourceSetting(signalSourceSetting: SignalSourceSetting?) {
        delegate.signalSourceSetting(signalSourceSetting)
    }

    override fun screensaverSetting(screensaverSetting: ScreensaverSetting?) {
        delegate.screensaverSetting(screensaverSetting)
    }

    override fun projectModeSetting(projectModeSetting: ProjectModeSetting?) {
        delegate.projectModeSetting(projectModeSetting)
    }

    override fun soundOutSetting(soundOutSetting: SoundOutSetting?) {
        delegate.soundOutSetting(soundOutSetting)
    }

    override fun languageSetting(languageSetting: LanguageSetting?) {
        delegate.languageSetting(languageSetting)
    }

    override fun zoomSetting(zoomSetting: ZoomSetting?) {
        delegate.zoomSetting(zoomSetting)
    }

    override fun zoomRatioSetting(zoomRatioSetting: ZoomRatioSetting?) {
        delegate.zoomRatioSetting(zoomRatioSetting)
    }

    override fun thirdDSetting(thirdDSetting: ThirdDSetting?) {
        delegate.thirdDSetting(thirdDSetting)
    }

    override fun eyeCareSetting(eyeCareSetting: EyeCareSetting?) {
        delegate.eyeCareSetting(eyeCareSetting)
    }

    override fun appearanceSetting(appearanceSetting: AppearanceSetting?) {
        delegate.appearanceSetting(appearanceSetting)
    }

    override fun deviceNameSetting(deviceNameSetting: DeviceNameSetting?) {
        delegate.deviceNameSetting(deviceNameSetting)
    }

    override fun navBarSetting(navBarSetting: NavBarSetting?) {
        delegate.navBarSetting(navBarSetting)
    }

    override fun brightnessSetting(brightnessSetting: BrightnessSetting?) {
        delegate.brightnessSetting(brightnessSetting)
    }

    override fun bootMusicSetting(bootMusicSetting: BootMusicSetting?) {
        delegate.bootMusicSetting(bootMusicSetting)
    }

    override fun keypadToneSetting(keypadToneSetting: KeypadToneSetting?) {
        delegate.keypadToneSetting(keypadToneSetting)
    }

    override fun eqSetting(eqSetting: EqSetting?) {
        delegate.eqSetting(eqSetting)
    }

    override fun graphicsSetting(graphicsSetting: GraphicsSetting?) {
        delegate.graphicsSetting(graphicsSetting)
    }

    override fun micVolSetting(micVolSetting: MicVolSetting?) {
        delegate.micVolSetting(micVolSetting)
    }

    override fun micModeSetting(micModeSetting: MicModeSetting?) {
        delegate.micModeSetting(micModeSetting)
    }

    override fun miscSetting(miscSetting: MiscSetting?) {
        delegate.miscSetting(miscSetting)
    }

    override fun hiddenSetting(hiddenSetting: HiddenSetting?) {
        delegate.hiddenSetting(hiddenSetting)
    }

    override fun account(account: Account?) {
        delegate.account(account)
    }

    override fun deviceControlSetting(deviceControlSetting: DeviceControlSetting?) {
        delegate.deviceControlSetting(deviceControlSetting)
    }

    /**
     * The element type BlueToothDevice comes from the common entity package, unlike the
     * snapshot-package entities taken by the other methods. A null list is forwarded as null, not
     * replaced by an empty list.
     */
    override fun bluetoothList(bluetoothList: List<BlueToothDevice>?) {
        delegate.bluetoothList(bluetoothList)
    }
}


    /**
     * AppOperationCollection 软件操作事件收集类
     * **/
    class AppOperation(context: Context) : IAppOperationCollection {
        /**
         * AppOperation forwards app install, switch, session and lifecycle events to one
         * AppOperationCollection. Its inputs mix entity objects, plain strings and numbers, and
         * raw Map<String, Any> payloads for the appGroup methods, whose keys are passed on without
         * any check here.
         */
        private val delegate = AppOperationCollection(context)
        /**
         * appInstall, appReplace, appUninstall and appDownload all take AppChannelEntity?, so one
         * entity object can be reused for each of these steps of the same app.
         */
        override fun appInstall(entity: AppChannelEntity?) {
            delegate.appInstall(entity)
        }

        override fun appReplace(entity: AppChannelEntity?) {
           delegate.appReplace(entity)
        }

        override fun appReorder(
            prevOrder: List<String>?,
            currOrder: List<String>?,
            channel: String?
        ) {
           // Both order lists are forwarded as given. Nothing here compares them or checks that
           // they hold the same package names, so a null or empty prevOrder reaches the delegate
           // unchanged. Launcher.appReorder takes a single AppReorder entity instead.
           delegate.appReorder(prevOrder,currOrder,channel)
        }

        override fun appUninstall(entity: AppChannelEntity?) {
           delegate.appUninstall(entity)
        }

        override fun appDownload(entity: AppChannelEntity?) {
            delegate.appDownload(entity)
        }

        override fun appSwitch(fromApp: String?, toApp: String?) {
           // Both parameters are String?, so the compiler cannot catch fromApp and toApp being
           // swapped at the call site; named arguments keep them aligned.
           delegate.appSwitch(fromApp,toApp)
        }

        override fun appSwitcherOn(currentApp: String?) {
            delegate.appSwitcherOn(currentApp)
        }

        override fun appSwitcherKill(appName: String?) {
           delegate.appSwitcherKill(appName)
        }

        /**
         * The parameter uses the snake_case name app_auto_update_on, so a named-argument call must
         * spell it that way rather than in camelCase.
         */
        override fun appsAutoUpdateSetting(app_auto_update_on: Boolean?) {
           delegate.appsAutoUpdateSetting(app_auto_update_on)
        }

        override fun outerAppsPoolOp(
            action: String?,
            pkgName: String?,
            appName: String?,
            verCode: Int,
            verName: String?
        ) {
            // verCode is a non-null Int here, whereas inui12.OuterAppsPoolOp takes ver_code as
            // String?. A caller moving between the two must convert, for example the Int 42
            // becomes the text "42".
            delegate.outerAppsPoolOp(action,pkgName,appName,verCode,verName)
        }

        /**
         * entity is non-null. Kotlin callers cannot pass null, and for a Java caller the
         * compiler-generated parameter check throws before the delegate is reached.
         */
        override fun forcedAppInstallOnStartup(entity: AppForceToUpdateEntity) {
            delegate.forcedAppInstallOnStartup(entity)
        }

        override fun sessionDurationApp(packageName: String?, startTime: Long?, endTime: Long?) {
            // startTime and endTime are forwarded raw. No duration is computed and no check is
            // made that end follows start, so for start 1000 and end 4000 the delegate receives
            // 1000 and 4000, not 3000.
            delegate.sessionDurationApp(packageName,startTime,endTime)
        }

        /**
         * download and launch take the common AppEntity rather than AppChannelEntity, so any
         * AppEntity subtype is accepted.
         */
        override fun download(entity: AppEntity?) {
            delegate.download(entity)
        }

        override fun launch(entity: AppEntity?) {
            delegate.launch(entity)
        }

        /**
         * The Activity reference is forwarded as the caller passed it. The wrapper records
         * nothing, so pairing each onResume with a later onStop for the same Activity depends on
         * the caller and the delegate.
         */
        override fun onResume(activity: Activity?) {
            delegate.onResume(activity)
        }

        override fun onStop(activity: Activity?) {
            delegate.onStop(activity)
        }

        /**
         * The page name is the only link between a start and its end, and no set of open pages is
         * kept here. A name that differs in case or spacing between the two calls reaches the
         * delegate as two different strings.
         */
        override fun onPageStart(pageName: String?) {
            delegate.onPageStart(pageName)
        }

        override fun onPageEnd(pageName: String?) {
            delegate.onPageEnd(pageName)
        }

        /**
         * Separate from launch: this method takes the appop AppLaunch entity, while launch takes
         * the common AppEntity. Both reach the same delegate under different method names.
         */
        override fun appLaunch(entity: AppLaunch?) {
            delegate.appLaunch(entity)
        }

        /**
         * Here the entity is nullable. Launcher.sessionDurationAppNewUI takes the same entity type
         * as non-null and forwards to LauncherCollection instead, so the two are separate reports.
         */
        override fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity?) {
            delegate.sessionDurationAppNewUI(sessionDurationAppNewUiEntity)
        }

        /**
         * The six appGroup methods take a non-null Map<String, Any>. An empty map is accepted and
         * forwarded. Values cannot be null because the value type is Any, not Any?.
         */
        override fun appGroupAllAppsDownloaded(map: Map<String, Any>) {
            delegate.appGroupAllAppsDownloaded(map)
        }

        override fun appGroupAppDownloadResult(map: Map<String, Any>) {
            delegate.appGroupAppDownloadResult(map)
        }

        override fun appGroupInstallAbort(map: Map<String, Any>) {
            delegate.appGroupInstallAbort(map)
        }

        override fun appGroupInstallNotificationReceived(map: Map<String, Any>) {
            delegate.appGroupInstallNotificationReceived(map)
        }

        override fun appGroupInstalled(map: Map<String, Any>) {
            delegate.appGroupInstalled(map)
        }

        override fun appGroupPopUpResponse(map: Map<String, Any>) {
            delegate.appGroupPopUpResponse(map)
        }

    }

    /**
     * ChannelAppOperation 渠道应用安装提醒收集类
     * **/
      class ChannelAppOperation(context: Context): IAppOperationCollection.IChannelAppOperationCollection{
          /**
           * Implements the interface nested inside IAppOperationCollection, so it is a wrapper
           * separate from AppOperation with its own ChannelAppOperationCollection delegate. That
           * class is written with its full package name because it has no import above.
           */
          private val delegate = com.pelraren.userbehavior.collection.appoperation.ChannelAppOperationCollection(context)

          /**
           * Both methods take the same AppInstallEntity? type, so one entity can describe the
           * reminder when it pops up and again when the user reacts to it.
           */
          override fun appInstallReminderUserReaction(entity: AppInstallEntity?) {
              delegate.appInstallReminderUserReaction(entity)
          }

          override fun appInstallReminderPopUp(entity: AppInstallEntity?) {
              delegate.appInstallReminderPopUp(entity)
          }
      }
    /**
     * LauncherCollection 启动器事件收集类
     * **/
    class Launcher(context: Context) : ILauncherCollection {
        /**
         * Launcher is the largest wrapper, and every method goes to one LauncherCollection.
         * Parameters mix nullable entities with non-null ones such as ViewEntity, HistoryEntity
         * and MessageEntity. The non-null ones cannot be null from Kotlin, and a Java caller
         * passing null fails at the generated parameter check.
         */
        private val delegate = LauncherCollection(context)
        /**
         * The three filter-page methods take three different entity types (the search
         * FilterEntity, FilterPageEntity and FilterPageVideoEntity), so the choice of method fixes
         * which type the delegate receives.
         */
        override fun filterPage(entity: FilterEntity?) {
          delegate.filterPage(entity)
        }

        override fun filterPageNewUI(entity: FilterPageEntity?) {
           delegate.filterPageNewUI(entity)
        }

        override fun filterPageVideo(entity: FilterPageVideoEntity?) {
           delegate.filterPageVideo(entity)
        }

        override fun vod(entity: VideoEntity?) {
           delegate.vod(entity)
        }

        override fun showData(value: ShowDataEntity?) {
           delegate.showData(value)
        }

        /**
         * pageId and pageName are both String?, so swapping them still compiles; keep the order id
         * first, name second.
         */
        override fun browseToBottom(pageId: String?, pageName: String?) {
          delegate.browseToBottom(pageId,pageName)
        }

        override fun statusBarClick(buttonName: String?) {
            delegate.statusBarClick(buttonName)
        }

        /**
         * stateList is forwarded as the list object itself, and a null list is not turned into an
         * empty one here.
         */
        override fun nav(home: String?, stateList: List<String>?) {
          delegate.nav(home,stateList)
        }

        /**
         * Three String? values in a row (lMenu, title, ext), forwarded positionally, so their
         * order must match the declaration.
         */
        override fun cLauncher(lMenu: String?, title: String?, ext: String?) {
            delegate.cLauncher(lMenu,title,ext)
        }

        override fun uiClick(uiClickEntity: UiClickEntity?) {
            delegate.uiClick(uiClickEntity)
        }

        /**
         * A list of any AppEntity subtype can be passed in.
         */
        override fun homeApp(appList: List<AppEntity>?) {
           // Kotlin's List is declared as List<out E>, which is what lets a List of an AppEntity
           // subtype be passed where List<AppEntity> is declared.
           delegate.homeApp(appList)
        }

        /**
         * viewEntity is non-null, unlike most launcher entities here, so a caller without a view
         * to report cannot call this with null.
         */
        override fun view(viewEntity: ViewEntity) {
            delegate.view(viewEntity)
        }

        override fun history(entity: VideoEntity?) {
             delegate.history(entity)
        }

        /**
         * Takes the same VideoEntity as history, plus a from string, so one entity can serve both
         * the history record and a later click on it.
         */
        override fun historyClick(entity: VideoEntity?, from: String?) {
          delegate.historyClick(entity,from)
        }

        /**
         * Deletion uses the non-null HistoryEntity, not the VideoEntity of history and
         * historyClick, so the caller needs a different object for this event.
         */
        override fun deleteHistory(historyEntity: HistoryEntity) {
           delegate.deleteHistory(historyEntity)
        }

        /**
         * pinyinQueryNewUI and pinyinQuery both take a non-null PinyinQueryEntity but are
         * different delegate methods, so choosing one does not also send the other.
         */
        override fun pinyinQueryNewUI(pinyinQueryEntity: PinyinQueryEntity) {
          delegate.pinyinQueryNewUI(pinyinQueryEntity)
        }

        /**
         * Takes no arguments. Whatever state is recorded is gathered by the delegate itself, not
         * supplied by the caller.
         */
        override fun gmuiState() {
            delegate.gmuiState()
        }

        override fun eduChangeGrade(eduEntity: EduEntity) {
           delegate.eduChangeGrade(eduEntity)
        }

        /**
         * The generic ActionEntity is used here instead of EduEntity, so a study-break event and a
         * grade change need different objects.
         */
        override fun eduStudyBreak(actionEntity: ActionEntity) {
         delegate.eduStudyBreak(actionEntity)
        }

        override fun childEyeCareBreak(action: String?) {
         delegate.childEyeCareBreak(action)
        }

        override fun myPageUiClick(bannerName: String?) {
           delegate.myPageUiClick(bannerName)
        }

    /**
     * These members still belong to Launcher despite the indentation; its brace closes after
     * sessionDurationSecondary. The fully qualified com.pelraren.commondr.entity.AppEntity is the
     * same type as the imported AppEntity, so the long form changes nothing about which objects
     * are accepted. The same holds for appForceStop and appClearData.
     */
    override fun appDownload(entity: com.pelraren.commondr.entity.AppEntity?) {
        delegate.appDownload(entity)
    }

    /**
     * Takes a SearchEntity, unlike the two pinyin query methods, which take PinyinQueryEntity.
     */
    override fun pinyinSearch(entity: SearchEntity?) {
        delegate.pinyinSearch(entity)
    }

    override fun interfaceStay(interfaceStayEntity: InterfaceStayEntity) {
            delegate.interfaceStay(interfaceStayEntity)
    }

    override fun expo(value: ExpoEntity?) {
        delegate.expo(value)
    }

    override fun appForceStop(appEntity: com.pelraren.commondr.entity.AppEntity) {
        delegate.appForceStop(appEntity)
    }

    /**
     * Like gmuiState, takes no arguments; anything recorded for power-on comes from the delegate
     * itself.
     */
    override fun powerOn() {
        delegate.powerOn()
    }

    /**
     * This focus belongs to Launcher and takes a FocusEntity. Setting has its own focus overloads
     * on a different delegate.
     */
    override fun focus(focusEntity: FocusEntity) {
        delegate.focus(focusEntity)
    }

    override fun suggestWords(suggestWords: SuggestWords) {
        delegate.suggestWords(suggestWords)
    }

    override fun gmaxTopBannerAreaOp(entity: GMaxEntity?) {
        delegate.gmaxTopBannerAreaOp(entity)
    }

    override fun gmaxUiFocus(entity: GMaxEntity?) {
        delegate.gmaxUiFocus(entity)
    }

    override fun gmaxCloudLibOp(entity: GMaxEntity?) {
        delegate.gmaxCloudLibOp(entity)
    }

    override fun gmaxLocalLibOp(entity: GMaxEntity?) {
        delegate.gmaxLocalLibOp(entity)
    }

    /**
     * Both strings are non-null and of the same type, so passing trigger where jumpTo is expected
     * still compiles.
     */
    override fun gmaxSigninOrPay(jumpTo: String, trigger: String) {
        delegate.gmaxSigninOrPay(jumpTo, trigger)
    }

    /**
     * The four notification methods share MessageEntity, so one object built when a message is
     * received can be passed again for its read, jump and delete events.
     */
    override fun notificationJump(messageEntity: MessageEntity) {
        delegate.notificationJump(messageEntity)
    }

    override fun notificationDelete(messageEntity: MessageEntity) {
        delegate.notificationDelete(messageEntity)
    }

    override fun notificationReceive(messageEntity: MessageEntity) {
        delegate.notificationReceive(messageEntity)
    }

    override fun notificationRead(messageEntity: MessageEntity) {
        delegate.notificationRead(messageEntity)
    }

    override fun settingMenu(settingMenuEntity: SettingMenuEntity) {
        delegate.settingMenu(settingMenuEntity)
    }

    override fun pinyinQuery(pinyinQueryEntity: PinyinQueryEntity) {
        delegate.pinyinQuery(pinyinQueryEntity)
    }

    override fun appClearData(appEntity: com.pelraren.commondr.entity.AppEntity) {
        delegate.appClearData(appEntity)
    }

    override fun resultClick(resultClickEntity: ResultClickEntity) {
        delegate.resultClick(resultClickEntity)
    }

    /**
     * Takes a single non-null AppReorder, unlike AppOperation.appReorder, which takes the two
     * lists and a channel; the two go to different delegates.
     */
    override fun appReorder(appReorder: AppReorder) {
        delegate.appReorder(appReorder)
    }

    override fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity) {
        delegate.sessionDurationAppNewUI(sessionDurationAppNewUiEntity)
    }

    override fun sessionDurationSecondary(
        subjectId: String?,
        itemId: String?,
        startTime: Long?,
        endTime: Long?
    ) {
        // Times are forwarded raw, as in AppOperation.sessionDurationApp. With startTime 2000 and
        // endTime 5000 the delegate receives both values; any 3000 difference is computed there,
        // if at all.
        delegate.sessionDurationSecondary(subjectId, itemId, startTime, endTime)
    }

    }

    /**
     * MusicPlayerCollection 音乐播放器事件收集类
     * **/
    class MusicPlayer(context: Context) : IAppCollection.IMusicPlayer {
        /**
         * Every member of MusicPlayer is marked deprecated. Both still forward unchanged, so the
         * annotation only adds a warning for callers.
         */
        private val delegate = MusicPlayerCollection(context)
        @Deprecated("旧打点")
        override fun cevent(entity: MusicEntity?) {
            delegate.cevent(entity)
        }

        @Deprecated("旧打点")
        override fun init(mode: String?, priority: Int, type: Int) {
          delegate.init(mode,priority,type)
        }
    }

    /**
     * ResourceManagerCollection 文件管理器事件收集类
     * **/
    class ResourceManager(context: Context) : IAppCollection.IResourceManager {
        /**
         * One method only: the FileceventNewUI entity is passed as is, null included.
         */
        private val delegate = ResourceManagerCollection(context)
        override fun fileCEvent(fileceventNewUI: FileceventNewUI?) {
           delegate.fileCEvent(fileceventNewUI)
        }
    }

    /**
     * LocalPlayerCollection 本地通用视频播放器事件收集类
     * **/
    class LocalPlayer(context: Context) : IAppCollection.ILocalPlayer {
        /**
         * LocalPlayer forwards playback, subtitle and decoder events to one LocalPlayerCollection.
         * The from and to pairs in playerSubtitleTimeSync and playerPositionChange are strings, so
         * positions or offsets must already be formatted by the caller.
         */
        private val delegate = LocalPlayerCollection(context)
        override fun changePlayerSetting(changePlayerSetting: ChangePlayerSetting?) {
          delegate.changePlayerSetting(changePlayerSetting)
        }

        override fun playerSubtitleLoad(sub_file_name: String?) {
          delegate.playerSubtitleLoad(sub_file_name)
        }

        override fun playerSubtitleTimeSync(from: String?, to: String?) {
           delegate.playerSubtitleTimeSync(from, to)
        }

        override fun playerPositionChange(from: String?, to: String?) {
           delegate.playerPositionChange(from, to)
        }

        override fun play(fileType: String?) {
           delegate.play(fileType)
        }

        override fun playerLaunch(playerLaunch: PlayerLaunch?) {
           delegate.playerLaunch(playerLaunch)
        }

        override fun playerCodecError(
            stream: String?,
            state: Int,
            playerType: String?,
            errorCode: Int
        ) {
          // state and errorCode are non-null Ints placed second and fourth among String?
          // arguments, so a positional call must keep the order stream, state, playerType,
          // errorCode.
          delegate.playerCodecError(stream, state, playerType, errorCode)
        }

    /**
     * decoderSwitch and playerPlaybackEvent still belong to LocalPlayer despite the indentation;
     * its brace closes after them. Their session id values are forwarded raw, and no id is
     * generated here.
     */
    override fun decoderSwitch(switchType: String?, trigger: String?, sessionId: String?) {
        delegate.decoderSwitch(switchType, trigger, sessionId)
    }

    override fun playerPlaybackEvent(session_id: String?, action: String?) {
        delegate.playerPlaybackEvent(session_id, action)
    }
    }

    /**
     * MessageCenterCollection 消息中心事件收集类
     * **/
    class MessageCenter(context: Context) : IAppCollection.IMessageCenter {
        /**
         * Only the message id is reported; no entity is built here.
         */
        private val delegate = MessageCenterCollection(context)
        override fun cevent(msgId: String?) {
          delegate.cevent(msgId)
        }
    }

    /**
     * ArtModeCollection 艺术模式收集类
     * **/
    class ArtMode(context: Context) : IArtModeCollection {
        /**
         * playInfo has two overloads, one with a single json string and one with five separate
         * strings. A one-argument call such as playInfo(null) resolves to the json form and a
         * five-argument call to the field form. No JSON is built or parsed in this wrapper.
         */
        private val delegate = ArtModeCollection(context)
        override fun playInfo(json: String?) {
            delegate.playInfo(json)
        }

        override fun playInfo(
            cid: String?,
            rid: String?,
            url: String?,
            type: String?,
            describe: String?
        ) {
           delegate.playInfo(cid, rid, url, type, describe)
        }
    }


    /**
     * SettingCollection 设置收集类
     * **/
    class Setting(context: Context) : ISettingCollection {
        /**
         * Setting is the only wrapper that declares its delegate with the interface type,
         * ISettingCollection, rather than the concrete class. The calls below therefore compile
         * against interface members only, while the object is still a SettingCollection.
         */
        private val delegate: ISettingCollection = SettingCollection(context)
        /**
         * changeSetting and changeSettingV2 take the same non-null ChangeSetting but are separate
         * delegate methods, so one call never emits both.
         */
        override fun changeSetting(changeSetting: ChangeSetting) {
           delegate.changeSetting(changeSetting)
        }

        override fun settingStay(settingStayEntity: SettingStayEntity) {
            delegate.settingStay(settingStayEntity)
        }

        override fun remoteDiag(action: String?) {
          delegate.remoteDiag(action)
        }

        override fun keyStone(keystoneEntity: KeystoneEntity?) {
           delegate.keyStone(keystoneEntity)
        }

        override fun calibration(calibrationEntity: CalibrationEntity) {
         delegate.calibration(calibrationEntity)
        }

        /**
         * All three strings are required and coordinates travel as text, so the caller formats
         * them; current comes before previous in the parameter order.
         */
        override fun imageShift(sessionId: String, currCoordinates: String, preCoordinates: String) {
           delegate.imageShift(sessionId,currCoordinates,preCoordinates)
        }

        /**
         * Three soundOut methods exist on different delegates: this one (String? plus a required
         * Boolean), Snapshot.soundOutSetting with an entity, and inui12.sound_out_setting. Calling
         * one does not reach the others.
         */
        override fun soundOutSetting(sound_out: String?, usb_speaker_on: Boolean) {
          delegate.soundOutSetting(sound_out, usb_speaker_on)
        }

        override fun keystoneCorrectSetting(
            auto_on_startup: Boolean?,
            auto_when_moved: Boolean?,
            auto_adjust_project_area: Boolean?,
            auto_adjust_to_screen: Boolean?
        ) {
            // Four Boolean? flags of identical type are forwarded positionally, so a swapped pair
            // still compiles; named arguments keep them aligned.
            delegate.keystoneCorrectSetting(
                auto_on_startup,
                auto_when_moved,
                auto_adjust_project_area,
                auto_adjust_to_screen
            )
        }

        override fun focusSetting(
            auto_on_startup: Boolean?,
            focus_when_moved: Boolean?,
            smart_dynamic: Boolean?
        ) {
            // Three Boolean? flags in the order startup, when-moved, smart-dynamic; null is
            // forwarded as null.
            delegate.focusSetting(
                auto_on_startup,
                focus_when_moved,
                smart_dynamic
            )
        }

        /**
         * The method name is spelled gyroCalirate in the interface, so callers must use that
         * spelling.
         */
        override fun gyroCalirate(action: String?) {
            delegate.gyroCalirate(action)
        }

        /**
         * The three dataCollection overloads are picked by argument count: (map) with one,
         * (category, map) with two, and (category, map, strategy) with three. For example,
         * dataCollection(null) picks the map-only form. Each passes its arguments to the matching
         * delegate overload.
         */
        override fun dataCollection(category: ICategory?, map: Map<String, Any>?) {
            delegate.dataCollection(category, map)
        }

        override fun dataCollection(category: ICategory?, map: Map<String, Any>?, strategy: IStrategy?) {
            delegate.dataCollection(category, map, strategy)
        }

        override fun dataCollection(map: Map<String, Any>?) {
            delegate.dataCollection( map)
        }

        override fun hdmiRatioSetting(ratio: String?) {
            delegate.hdmiRatioSetting(ratio)
        }

        override fun refreshRateSetting(refresh_rate: String?) {
            delegate.refreshRateSetting(refresh_rate)
        }

        override fun changeSettingV2(changeSetting: ChangeSetting) {
            delegate.changeSettingV2(changeSetting)
        }

        override fun manualFocusAdjust(triggerType: String) {
            delegate.manualFocusAdjust(triggerType)
        }

        override fun zoom(type: String, digitalKeystoneCoordinate: String?, opticalScale: String?, digitalScale: Int?) {
            // type is the only required argument. digitalScale is an Int?, so a scale of 120 goes
            // in as the number 120, while opticalScale is a String?.
            delegate.zoom(type, digitalKeystoneCoordinate, opticalScale, digitalScale)
        }

        /**
         * The two focus overloads differ in arity, so focus(null) resolves to the String? form and
         * focus(1, 2, 3) to the three-Int form.
         */
        override fun focus(trigger: String?) {
            delegate.focus(trigger)
        }

        override fun focus(trigger: Int?, entry: Int?, mode: Int?) {
            delegate.focus(trigger, entry, mode)
        }

        /**
         * Both turboLight and promptAfterAk take two non-null strings of the same type, so
         * argument order is not checked by the compiler.
         */
        override fun turboLight(sessionId: String, action: String) {
            delegate.turboLight(sessionId, action)
        }

        override fun promptAfterAk(alterType: String, action: String) {
            delegate.promptAfterAk(alterType, action)
        }

    /**
     * manualKeystone and manualTuning still belong to Setting despite the indentation.
     * manualTuning also exists in inui and inui12, each on a different delegate.
     */
    override fun manualKeystone(triggerType: String, manualMode: String, actualResult: String) {
        delegate.manualKeystone(triggerType, manualMode, actualResult)
    }

    override fun manualTuning(action: String?, from: String?) {
        delegate.manualTuning(action, from)
    }

    }


    /**
     * AdCollection 广告收集类
     * **/
    class Ad(context: Context) : IAdCollection {
        /**
         * Ad has one method; the AdEntity? is passed through unchanged.
         */
        private val delegate = AdCollection(context)
        override fun bootAd(entity: AdEntity?) {
            delegate.bootAd(entity)
        }
    }




    /**
     * VoiceCollection 语音收集类
     * **/
    class Voice(context: Context) : IVoiceCollection {
        /**
         * Voice forwards each voice event with its own entity type (search, video, error, key,
         * meaning, app operation), so the method chosen fixes which entity the delegate receives.
         */
        private val delegate = VoiceCollection(context)
        override fun search(entity: VoiceSearchEntity?) {
           delegate.search(entity)
        }

        override fun video(entity: VoiceVideoEntity?) {
           delegate.video(entity)
        }

        override fun error(entity: VoiceErrorEntity?) {
          delegate.error(entity)
        }

        override fun key(entity: VoiceKeyEntity?) {
            delegate.key(entity)
        }

        override fun useCategory(entity: VoiceMeaningEntity?) {
           delegate.useCategory(entity)
        }

        override fun appOperation(entity: VoiceAppOperationEntity?) {
           delegate.appOperation(entity)
        }
    }


    /**
     * PayCollection 支付收集类
     * **/
    class Pay(context: Context) : IPayCollection {
        /**
         * pay, order and jump share PayEntity?, so one entity can describe a payment through
         * ordering and jumping, while the two cashier methods take plain strings.
         */
        private val delegate = PayCollection(context)
        override fun pay(entity: PayEntity?) {
           delegate.pay(entity)
        }

        override fun order(entity: PayEntity?) {
            delegate.order(entity)
        }

        override fun cashierEnter(channel: String?) {
           delegate.cashierEnter(channel)
        }

        /**
         * id comes before name and both are String?, so swapped arguments compile;
         * inui12.CashierCommodityFocus has the same order on another delegate.
         */
        override fun cashierCommodityFocus(commodity_id: String?, commodity_name: String?) {
          delegate.cashierCommodityFocus(commodity_id,commodity_name)
        }

        override fun jump(entity: PayEntity?) {
            delegate.jump(entity)
        }
    }


    /**
     * UserCollection 用户收集类
     * **/
    class User(context: Context) : IUserCollection {
        /**
         * User sends login and logout in an older form (uid, username) and a NewUI form with extra
         * account fields, to one UserCollection. Nothing links a login to a logout here.
         */
        private val delegate = UserCollection(context)
        override fun login(uid: String?, username: String?) {
           delegate.login(uid,username)
        }

        override fun logout(uid: String?, username: String?) {
          delegate.logout(uid,username)
        }

        /**
         * The VIP list is forwarded as is; null stays null.
         */
        override fun vipInfo(list: List<VipInfoEntity>?) {
           delegate.vipInfo(list)
        }

        override fun accountCenterUiClick(bannerName: String?) {
           delegate.accountCenterUiClick(bannerName)
        }

        /**
         * Five String? values forwarded positionally; the parameter is spelled triger, which
         * matters for named arguments. logoutNewUI has no trigger field.
         */
        override fun loginNewUI(
            uid: String?,
            username: String?,
            acct_type: String?,
            triger: String?,
            from: String?
        ) {
            delegate.loginNewUI(uid, username, acct_type, triger, from)
        }

        override fun logoutNewUI(
            uid: String?,
            username: String?,
            acct_type: String?,
            from: String?
        ) {
           delegate.logoutNewUI(uid, username, acct_type, from)
        }

    }


    /**
     * ChildModeCollection 儿童模式收集类
     * **/
    class Child(context: Context) : IChildModeCollection {
        /**
         * Child forwards child-mode profile, history and usage events to one ChildModeCollection.
         * Several methods carry the same profile fields with different nullability: useTime and
         * userSetting take Int? and Long?, while baseInfo requires non-null values.
         */
        private val delegate = ChildModeCollection(context)
        override fun childUserInfo(
            bornYear: Int?,
            sex: Int?,
            voiceSwitch: Int?
        ) {
          delegate.childUserInfo(bornYear, sex, voiceSwitch)
        }

        /**
         * childHistoryRecord has two overloads, (VideoEntity?, String?) and (json: String?). A
         * single argument such as childHistoryRecord(null) resolves to the json form, and two
         * arguments to the entity form.
         */
        override fun childHistoryRecord(entity: VideoEntity?, extra: String?) {
            delegate.childHistoryRecord(entity, extra)
        }

        override fun childModeUiClick(log: String?, extra: String?) {
            delegate.childModeUiClick(log, extra)
        }

        override fun childEyeProtection(action: String?) {
          delegate.childEyeProtection(action)
        }

        /**
         * action is a non-null Int while value and extra are String?, so a setting change must
         * carry an explicit action number.
         */
        override fun functionSetting(action: Int, value: String?, extra: String?) {
          delegate.functionSetting(action, value, extra)
        }

        /**
         * id is a non-null Int; title and extra may be null.
         */
        override fun onChildTabClick(id: Int, title: String?, extra: String?) {
           delegate.onChildTabClick(id, title, extra)
        }

        override fun expo(value: ExpoEntity?) {
          delegate.expo(value)
        }

        override fun childHistoryRecord(json: String?) {
            delegate.childHistoryRecord(json)
        }

        override fun uiClick(uiClickEntity: UiClickEntity?) {
         delegate.uiClick(uiClickEntity)
        }

        override fun childModeChangeSetting(
            setting_name: String?,
            prev_setting: String?,
            curr_setting: String?
        ) {
           delegate.childModeChangeSetting(setting_name, prev_setting, curr_setting)
        }

        override fun childEyeProtectionFromApplication(action: String) {
            delegate.childEyeProtectionFromApplication(action)
        }

    /**
     * These three members still belong to Child despite the indentation. lockTime and duration are
     * forwarded as the caller gives them, with no unit conversion here.
     */
    override fun useTime(
        bornYear: Int?,
        bornMonth: Int?,
        sex: Int?,
        lockTime: Long?,
        duration: Long?
    ) {
        delegate.useTime(bornYear, bornMonth, sex, lockTime, duration)
    }

    override fun userSetting(bornYear: Int?, bornMonth: Int?, sex: Int?, lockTime: Long?) {
        delegate.userSetting(bornYear, bornMonth, sex, lockTime)
    }

    /**
     * Unlike useTime, this takes year rather than bornYear, has no month, and requires every
     * value, so null cannot be passed for any field.
     */
    override fun baseInfo(year: Int, sex: Int, lockTime: Long, duration: Long) {
        delegate.baseInfo(year, sex, lockTime, duration)
    }
    }


    /**
     * HardwareIO硬件IO收集类
     */
    class hardwareIO(context: Context) : IHardwareIOCollection {
        /**
         * The class name starts lowercase, and two methods (NetworkingFromPhone, TOF) start
         * uppercase; callers use these spellings as declared.
         */
        private val delegate = HardwareIOCollection(context)
        override fun deviceButtonPress(buttonName: String?) {
          delegate.deviceButtonPress(buttonName)
        }

        override fun remotePress(remotePress: RemotePress?) {
          delegate.remotePress(remotePress)
        }

        override fun audioDevice(audioDevice: AudioDevice?) {
            delegate.audioDevice(audioDevice)
        }

        override fun NetworkingFromPhone(
            action: String?,
            wifi_name: String?,
            ip: String?,
            is_in_tutorial: Boolean,
            trigger_tutorial: String?
        ) {
            // is_in_tutorial is a required Boolean among String? values, so a caller must state it
            // even when the other fields are null.
            delegate.NetworkingFromPhone(action, wifi_name, ip, is_in_tutorial, trigger_tutorial)
        }

        override fun TOF(depth: String?) {
            // depth is passed as a String?, so any numeric depth is formatted by the caller before
            // this call.
            delegate.TOF(depth)
        }
    }


    /**
     * SystemCollection 系统收集类
     * **/
    class System(context: Context) : ISystemCollection {
        /**
         * Inside IControl, the simple name System refers to this nested class rather than
         * java.lang.System, because a class declared in scope takes precedence over default
         * imports. Code added inside IControl that needs java.lang.System must qualify it.
         */
        private val delegate = SystemCollection(context)
        override fun powerOff(powerOff: PowerOff?) {
            delegate.powerOff(powerOff)
        }

        override fun upgradeFirmWare(
            targetVer: String?,
            fullUpdate: String?,
            downloadFinish: String?
        ) {
           // fullUpdate and downloadFinish are String?, not Boolean, so flags go in as text.
           delegate.upgradeFirmWare(targetVer, fullUpdate, downloadFinish)
        }

        override fun firmwareUpdatePopupResponse(response: String?) {
          delegate.firmwareUpdatePopupResponse(response)
        }

        override fun firmwareUpdateButtonClick(clickButton: String?) {
          delegate.firmwareUpdateButtonClick(clickButton)
        }

        override fun screenSaver(action: String?, currTopicId: String?, currTopicName: String?, sessionId: String?) {
           delegate.screenSaver(action, currTopicId, currTopicName, sessionId)
        }

        override fun screenSaverDuration(sessionId: String?, time: Int) {
           // time is a non-null Int; sessionId may be null and is forwarded as null.
           delegate.screenSaverDuration(sessionId, time)
        }

        override fun tutorialProgress(step: String?) {
           delegate.tutorialProgress(step)
        }

        override fun tutorialStat(tutorialStat: TutorialStat?) {
           delegate.tutorialStat(tutorialStat)
        }

        /**
         * qrCodeUrl is non-null while action may be null, so a caller must supply the URL text
         * even when no action is known.
         */
        override fun tutorialAppPageOperation(action: String?, qrCodeUrl: String) {
           delegate.tutorialAppPageOperation(action, qrCodeUrl)
        }

        override fun signalRemoveResponse(response: String?, timeLeft: Int?) {
          // timeLeft is an Int?, so an unknown remainder can be sent as null rather than a
          // sentinel number.
          delegate.signalRemoveResponse(response, timeLeft)
        }

        override fun mic(action: String?, currSoundEffect: String?) {
          delegate.mic(action, currSoundEffect)
        }

        override fun otaDownloadStart(
            downloadSessionId: String?,
            trigger: String?,
            targetVer: String?,
            isFullPackage: Boolean,
            currentVer: String?
        ) {
            // The same downloadSessionId parameter appears on otaDownloadStart, otaDownloadPause,
            // otaDownloadResume, otaDownloadEnd and otaUpgrade. No id is generated or stored here,
            // so the only link between these calls is the value the caller passes each time.
            delegate.otaDownloadStart(downloadSessionId, trigger, targetVer, isFullPackage, currentVer)
        }

        override fun otaDownloadPause(downloadSessionId: String?) {
        delegate.otaDownloadPause(downloadSessionId)
        }

        override fun otaDownloadResume(downloadSessionId: String?) {
           delegate.otaDownloadResume(downloadSessionId)
        }

        override fun otaDownloadEnd(
            downloadSessionId: String?,
            httpErrorCode: Int,
            localError: String?,
            targetVer: String?,
            isFullPackage: Boolean,
            state: Int?,
            currentVer: String?
        ) {
            // httpErrorCode is a required Int while state is Int?, so every end event carries an
            // HTTP code even when state is unknown.
            delegate.otaDownloadEnd(downloadSessionId, httpErrorCode, localError, targetVer, isFullPackage, state, currentVer)
        }

        override fun otaUpgrade(
            downloadSessionId: String?,
            action: String?,
            result: String?,
            retryTime: Int,
            upgradeSessionId: String?,
            currentVer: String?,
            targetVer: String?,
            packagePath: String?,
            timing: String?,
            isFullPackage: String?,
            duration: Long,
            stateCode: Int
        ) {
            // Twelve arguments are forwarded positionally. isFullPackage is a String? here but a
            // Boolean in otaDownloadStart and otaDownloadEnd, so a caller reusing that Boolean
            // must convert it, for instance true.toString() gives "true". retryTime, duration and
            // stateCode are required.
            delegate.otaUpgrade(downloadSessionId, action, result, retryTime, upgradeSessionId, currentVer, targetVer, packagePath, timing, isFullPackage, duration, stateCode)
        }


    /**
     * onlineTimeInUI still belongs to System despite the indentation; time may be null.
     */
    override fun onlineTimeInUI(time: Int?, sessionId: String?) {
        delegate.onlineTimeInUI(time, sessionId)
    }


    }

    /**
     * TvManager TV管家收集类
     * **/
    class tvManager(context: Context) : ITvManager {
        /**
         * The four projectorManager methods have same-named counterparts in inui that forward to
         * INUICollection, so calling this wrapper does not reach that delegate.
         */
        private val delegate = TvManager(context)
        override fun projectorManagerSecurityCheck(resultAppList: List<String>?) {
            delegate.projectorManagerSecurityCheck(resultAppList)
        }

        override fun projectorManagerClean(function: String?) {
          delegate.projectorManagerClean(function)
        }

        /**
         * result is a Float? and is forwarded without rounding; null is allowed.
         */
        override fun projectorManagerSpeedMeasure(result: Float?) {
          delegate.projectorManagerSpeedMeasure(result)
        }

        override fun projectorManagerButtonClick(clickButton: String?) {
           delegate.projectorManagerButtonClick(clickButton)
        }
    }
    /**
     * iot收集类
     * **/
    class iot(context: Context) : IIot{
        /**
         * Three traceId methods share IotNetInfoEntity, so the method chosen, not the entity,
         * tells the delegate whether it is wifi, LAN or hotspot data. The last four methods each
         * require a non-null ICategory.IotType.
         */
        private val delegate = IotCollection(context)
        override fun traceIdWifiInfo(info: IotNetInfoEntity) {
            delegate.traceIdWifiInfo(info)
        }

        override fun traceIdLanInfo(info: IotNetInfoEntity) {
            delegate.traceIdLanInfo(info)
        }

        override fun traceIdHotspotInfo(info: IotNetInfoEntity) {
            delegate.traceIdHotspotInfo(info)
        }

        override fun traceIdBluetoothInfo(info: IotBluetoothInfoEntity) {
            delegate.traceIdBluetoothInfo(info)
        }

        override fun traceIdResourceInfo(info: IotDeviceInfoEntity) {
            delegate.traceIdResourceInfo(info)
        }

        override fun click(type: ICategory.IotType) {
            delegate.click(type)
        }

        override fun startConnect(type: ICategory.IotType) {
            delegate.startConnect(type)
        }

        override fun connectSuccess(type: ICategory.IotType) {
            delegate.connectSuccess(type)
        }

        override fun startVoice(type: ICategory.IotType) {
            delegate.startVoice(type)
        }
    }

    /**
     * Wraps MisckeyCollection with one method. keystoneRawValue is a String?, so a raw reading is
     * forwarded as text without parsing here.
     */
    class misckey(context: Context) : IMisckeyCollection {
        private val delegate = MisckeyCollection(context)
        override fun quickGraphicsAdjust(action: String?, keystoneRawValue: String?) {
            delegate.quickGraphicsAdjust(action,keystoneRawValue)
        }
    }


    /**
     * Manual 说明书
     * **/
    class manual(context: Context) : IManualCollection{
        /**
         * The three manual methods go to one ManualCollection; inui12 has ManualDetailPageOp,
         * ManualDetailPageStay and ManualDuration, which forward to a different delegate.
         */
        private val delegate =ManualCollection(context)
        override fun detailPageStay(pageName: String?, detailPageType: String?, action: String?) {
            delegate.detailPageStay(pageName, detailPageType, action)
        }

        override fun detailPageOp(pageName: String?, detailPageType: String?, action: String?, jumpToUri: String?) {
            // jumpToUri is forwarded as plain text; it is not parsed or validated in this wrapper.
            delegate.detailPageOp(pageName, detailPageType, action, jumpToUri)
        }

        override fun duration(sessionId: String?, time: Int) {
            delegate.duration(sessionId, time)
        }

    }


    /**
     * Scene 场景模块类
     * **/
    class scene(context: Context) : ISceneCollection {
        /**
         * sceneSwitch has a deprecated one-argument form and a three-argument form. sceneSwitch(x)
         * resolves to the deprecated one, and adding fromScene and toScene selects the newer one.
         */
        private val delegate = SceneCollection(context)
        @Deprecated("使用新的sceneSwitch")
        override fun sceneSwitch(action: String?) {
            delegate.sceneSwitch(action)
        }

        /**
         * status is an Int?, so download and install results may be reported without a status.
         */
        override fun sceneDownload(action: String?, status: Int?) {
            delegate.sceneDownload(action, status)
        }

        override fun sceneInstall(action: String?, status: Int?) {
            delegate.sceneInstall(action, status)
        }

        override fun sceneSwitch(action: String?, fromScene: String?, toScene: String?) {
            delegate.sceneSwitch(action, fromScene, toScene)
        }
    }


    /**
     * Lottery官方抽奖模块类
     * **/
    class lottery(context: Context) : ILotteryCollection{
        /**
         * tickets and ticketsLeft are non-null Ints, so a count must be given even when it is
         * zero.
         */
        private val delegate = LotteryCollection(context)
        override fun lotteryEnter(tickets: Int) {
            delegate.lotteryEnter(tickets)
        }

        override fun lotteryButtonClick(button: String?) {
            delegate.lotteryButtonClick(button)
        }

        override fun lotteryNoTicketPrompt(response: String?) {
            delegate.lotteryNoTicketPrompt(response)
        }

        override fun lotteryResult(award: String?, ticketsLeft: Int) {
            delegate.lotteryResult(award, ticketsLeft)
        }
    }

    /**
     * atmosphere氛围模块类
     */
    class Atmosphere(context:Context) : IAtmosphereCollection {
        /**
         * atmosDownload has four- and five-argument overloads. In the five-argument form trigger
         * sits fourth and status fifth, so the value in the fourth position changes meaning
         * between them: status with four arguments, trigger with five.
         */
        private val delegate = AtmosphereCollection(context)

        override fun atmosEnter(current_atmos: String?) {
            delegate.atmosEnter(current_atmos)
        }

        override fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, status: String?) {
            delegate.atmosDownload(atmos_id, atmos_name, action, status)
        }

        override fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, trigger: String?, status: String?) {
            delegate.atmosDownload(atmos_id, atmos_name, action, trigger, status)
        }

        /**
         * atmos_name is a non-null String here, unlike the String? in atmosDownload, so a switch
         * cannot be reported with a null name.
         */
        override fun atmosSwitch(atmos_id: Int?, atmos_name: String, action: String?) {
            delegate.atmosSwitch(atmos_id, atmos_name, action)
        }

        override fun atmosSession(session_id: String?, time: Int?) {
            delegate.atmosSession(session_id, time)
        }


        /**
         * The star album entity is forwarded unchanged, null included.
         */
        override fun starAlbum(entity: StarAlbumEntity?) {
            delegate.starAlbum(entity)
        }



    }

    /**
     * backup 云备份收集类
     * **/
    class backup(context: Context) : IBackupCollection {
        /**
         * Backup and restore share the Backup? entity type but are separate delegate calls.
         */
        private val delegate = BackupCollection(context)

        override fun cloudBackup(backup: Backup?) {
            delegate.cloudBackup(backup)
        }

        override fun cloudRestore(backup: Backup?) {
            delegate.cloudRestore(backup)
        }
    }

    /**
     * ScreenCastCollection 投屏事件收集类
     * **/
    class screenCast(context: Context) : IScreenCast {
        /**
         * screenCast forwards wired, wireless and page-stay events to one ScreenCast. The
         * nine-parameter projection method takes nine String? values in a row, so the compiler
         * cannot detect misordered arguments; named arguments keep them aligned.
         */
        private val delegate = ScreenCast(context)
        override fun wiredMirroring(action: String?, deviceType: String?) {
            delegate.wiredMirroring(action, deviceType)
        }

        override fun wirelessCast(protocol: String?, action: String?) {
            delegate.wirelessCast(protocol, action)
        }

        override fun miracast(sessionId: String?, action: String?, networkSituation: String?) {
            delegate.miracast(sessionId, action, networkSituation)
        }

        override fun leboWirelessProject(sessionId: String?, action: String?, scenes: String?, networkConnectMethod: String?, sendingEndType: String?, protocol: String?, application: String?, networkSituation: String?, mirrorParam: String?) {
            delegate.leboWirelessProject(sessionId, action, scenes, networkConnectMethod, sendingEndType, protocol, application, networkSituation, mirrorParam)
        }

        override fun huaweiCast(sessionId: String?, action: String?, networkConnectMethod: String?, networkSituation: String?) {
            delegate.huaweiCast(sessionId, action, networkConnectMethod, networkSituation)

        }

        /**
         * Same parameters as inui.screenCastingPageStay, but this one goes to ScreenCast, so
         * switching wrappers changes which delegate receives the event.
         */
        override fun screenCastingPageStay(topCategory: String?, pageName: String?, subPage: String?, action: String?, videoAction: String?) {
            delegate.screenCastingPageStay(topCategory, pageName, subPage, action, videoAction)

        }

    }



    /**
     * Player4KCollection 4K播放器收集类
     * **/
    @Deprecated("请使用onlinePlayer")
    class Player4K(context: Context) :IPlayer4kCollection{
        /**
         * The whole class carries a deprecation annotation pointing callers to onlinePlayer, yet
         * its three methods still forward unchanged. vdTime, vdLength and bufferTime are required
         * Longs, and cevent's sourceType is a Long, not a String.
         */
        private val delegate = Player4KCollection(context)
        override fun vod(sourceId: String?, sourceName: String?, vdTime: Long, vdLength: Long) {
            delegate.vod(sourceId, sourceName, vdTime, vdLength)
        }

        override fun buffer(sourceId: String?, bufferTime: Long, vdTime: Long) {
            delegate.buffer(sourceId, bufferTime, vdTime)
        }

        override fun cevent(eventType: String?, sourceType: Long) {
            delegate.cevent(eventType, sourceType)
        }
    }

    /**
     * OnlinePlayerCollection 在线播放器收集类
     * **/
    class OnlinePlayer(context: Context) : IOnlinePlayerCollection {
        /**
         * OnlinePlayer forwards detail, pay and play entries with a UserEntity? first, plus
         * theater events. The three theater entity methods require a non-null TheaterEntity, while
         * the others take plain values.
         */
        private val delegate = OnlinePlayerCollection(context)

        override fun enterDetailsPage(userData: UserEntity?, sourceId: String?, sourceName: String?, sourceType: String?, from: String?, source: String?) {
            delegate.enterDetailsPage(userData, sourceId, sourceName, sourceType, from, source)
        }

        override fun enterPayPage(userData: UserEntity?, sourceId: String?, sourceName: String?, sourceType: String?, action: Int, source: String?) {
            delegate.enterPayPage(userData, sourceId, sourceName, sourceType, action, source)
        }

        /**
         * action and childPosition are required Ints placed between String? values, so the
         * positional order must be kept exactly.
         */
        override fun enterVideoPlay(userData: UserEntity?, sourceId: String?, sourceName: String?, sourceType: String?, action: Int, childPosition: Int, source: String?) {
            delegate.enterVideoPlay(userData, sourceId, sourceName, sourceType, action, childPosition, source)
        }

        override fun theaterButtonOp(theaterEntity: TheaterEntity) {
            delegate.theaterButtonOp(theaterEntity)
        }

        override fun theaterFullScreen(theaterEntity: TheaterEntity) {
            delegate.theaterFullScreen(theaterEntity)
        }

        override fun theaterPayPage(theaterEntity: TheaterEntity) {
            delegate.theaterPayPage(theaterEntity)
        }

        override fun theaterVideoPlay(action: String?, resourceId: String?, resourceName: String?) {
            delegate.theaterVideoPlay(action, resourceId, resourceName)
        }

        override fun theaterVideoPlayDuration(resourceId: String?, resourceName: String?, duration: Int, trigger: String) {
            delegate.theaterVideoPlayDuration(resourceId, resourceName, duration, trigger)
        }

        override fun theaterVideoPurchaseClick(resourceId: String?, resourceName: String?, purchaseType: String?, price: Int) {
            // price is forwarded as the Int given, with no rounding or conversion here, so 1999
            // arrives as 1999.
            delegate.theaterVideoPurchaseClick(resourceId, resourceName, purchaseType, price)
        }
    }

    /**
     * ktvEnter has one- and two-argument overloads; ktvEnter(t) leaves out the session id, while
     * ktvEnter(t, id) sends it. The click and session methods also carry a session id, and no id
     * is created here.
     */
    class KTV(context:Context) : IKtvCollection {
        private val delegate = KtvCollection(context)

        override fun ktvEnter(trigger: String?) {
            delegate.ktvEnter(trigger)
        }

        override fun ktvEnter(trigger: String?, session_id: String?) {
            delegate.ktvEnter(trigger, session_id)
        }

        override fun micDongleAction(action: String?, appAutoLaunch: String?) {
            delegate.micDongleAction(action, appAutoLaunch)
        }

        override fun micDongleStatus(status: String?) {
            delegate.micDongleStatus(status)
        }

        override fun ktvClick(sessionId: String?, uri: String?, page: String?, id: String?, nonChangbaButton: String?) {
            delegate.ktvClick(sessionId, uri, page, id, nonChangbaButton)
        }

        /**
         * time is a non-null Int; only sessionId may be null.
         */
        override fun ktvSession(sessionId: String?, time: Int) {
            delegate.ktvSession(sessionId, time)
        }



    }

    /**
     * Deprecated with a removal notice, but every method still forwards to INUICollection. Many
     * members repeat events found in newer wrappers (manualTuning in Setting, mic in System,
     * appSwitch in AppOperation, the projectorManager methods in tvManager), but each goes to a
     * different delegate class, so calling both sends two separate reports.
     */
    @Deprecated("请及时更换正确接口，将在v1.2.0版本之后进行移除")
    class inui(context: Context) : IINUICollection {
        private val delegate = INUICollection(context)

        override fun manualTuning(action: String?, from: String?) {
            delegate.manualTuning(action, from)
        }

        override fun manualPageStay(page_name: String?, action: String?) {
            delegate.manualPageStay(page_name, action)
        }

        override fun screenCastingPageStay(top_category: String?, page_name: String?, sub_page: String?, action: String?, video_action: String?) {
            delegate.screenCastingPageStay(top_category, page_name, sub_page, action, video_action)
        }

        override fun childEyeProtection(action: String?) {
            delegate.childEyeProtection(action)
        }

        override fun childModeChangeSetting(setting_name: String?, prev_setting: String?, curr_setting: String?) {
            delegate.childModeChangeSetting(setting_name, prev_setting, curr_setting)
        }

        override fun mic(action: String?, curr_sound_effect: String?) {

            delegate.mic(action, curr_sound_effect)
        }

        override fun appSwitch(from_app: String?, to_app: String?) {
            delegate.appSwitch(from_app, to_app)
        }

        override fun appSwitcherOn(current_app: String?) {
            delegate.appSwitcherOn(current_app)
        }

        override fun appSwitcherKill(app_name: String?) {
            delegate.appSwitcherKill(app_name)
        }

        override fun projectorManagerSecurityCheck(result_app_list: List<String>?) {
            delegate.projectorManagerSecurityCheck(result_app_list)
        }

        override fun projectorManagerClean(function: String?) {
            delegate.projectorManagerClean(function)
        }

        override fun projectorManagerSpeedMeasure(result: Float?) {
            delegate.projectorManagerSpeedMeasure(result)
        }

        override fun projectorManagerButtonClick(click_button: String?) {
            delegate.projectorManagerButtonClick(click_button)
        }

        override fun mangoBinding(from: String?) {
            delegate.mangoBinding(from)
        }

        override fun signalRemoveResponse(response: String?, time_left: Int?) {
            delegate.signalRemoveResponse(response, time_left)
        }

        override fun statusBarClick(button_name: String?) {
            delegate.statusBarClick(button_name)
        }

    }


    /**
     * Screensaver 屏保模块类
     * **/
    class screenSaver(context: Context) : IScreenSaver{
        /**
         * screenSaver forwards video screensaver download, enter, exit, switch and interaction
         * events to one ScreenSaverCollection; sessionId and downloadSessionId are passed through,
         * never generated here.
         */
        private val delegate = ScreenSaverCollection(context)
        override fun videoScreensaverDownload(action: String?, videoName: String?, screenSaverId: String?, downloadSessionId: String?) {
            delegate.videoScreensaverDownload(action, videoName, screenSaverId, downloadSessionId)
        }

        override fun videoScreensaverEnter(sessionId: String?, videoName: String?, screenSaverId: String?, repeatMode: String?) {
            delegate.videoScreensaverEnter(sessionId, videoName, screenSaverId, repeatMode)
        }

        override fun videoScreensaverExit(sessionId: String?, videoName: String?, screenSaverId: String?) {
            delegate.videoScreensaverExit(sessionId, videoName, screenSaverId)
        }

        override fun videoScreensaverSwitch(sessionId: String?, fromVideoName: String?, fromScreenSaverId: String?, fromVideoLength: Long, fromVideoDuration: Long, toVideoName: String?, toScreenSaverId: String?, switchMode: String?) {
            // Eight arguments: fromVideoLength and fromVideoDuration are required Longs placed in
            // the middle of the String? values, so positional calls must keep the from-fields
            // before the to-fields.
            delegate.videoScreensaverSwitch(sessionId, fromVideoName, fromScreenSaverId, fromVideoLength, fromVideoDuration, toVideoName, toScreenSaverId, switchMode)
        }

        override fun videoScreensaverInteract(sessionId: String?, videoName: String?, screenSaverId: String?, interactionType: String?) {
            delegate.videoScreensaverInteract(sessionId, videoName, screenSaverId, interactionType)
        }


    }
    /**
     * youku优酷下载收集类
     * **/
    class youku(context: Context): IYoukuCollection {
        /**
         * The single download method takes errorCode as Int? but index as a required Int and
         * movieId and movieName as non-null Strings.
         */
        private val delegate =YoukuCollection(context)
        override fun youku4kDownload(
            action: String?,
            errorCode: Int?,
            errorMsg: String?,
            index: Int,
            movieId: String,
            movieName: String
        ) {
           delegate.youku4kDownload(action, errorCode,errorMsg,index,movieId, movieName)
        }

    }


    /**
     * vip收集类
     * **/
    class vip(context: Context) :IVIPCollection{
        /**
         * Its only method has a same-named counterpart in inui, which forwards to INUICollection
         * instead.
         */
        private val delegate =VIPCollection(context)
        override fun mangoBinding(from: String?) {
            delegate.mangoBinding(from)
        }

    }


    /**
     * musicSituationcollection 情景音乐收集类
     * **/
    class musicSituation(context: Context) :IMusicSituationCollection {
        /**
         * musicEnter and playMusic each have a deprecated form. playMusic with three arguments
         * resolves to (title, playList, source), and with four the session id comes first, so the
         * first position changes from title to session id. musicEnter(t, theme) picks the
         * deprecated form, and adding sessionId picks the newer one.
         */
        private val delegate = MusicSituationCollection(context)


        @Deprecated("已有同名新接口")
        override fun musicEnter(trigger: String?, curr_theme: String?) {
            delegate.musicEnter(trigger, curr_theme)
        }

        override fun changeTheme(prevTheme: String?, currTheme: String?) {
          delegate.changeTheme(prevTheme, currTheme)
        }

        @Deprecated("已有同名新接口")
        override fun playMusic(title: String?, playList: String?, source: String?) {
          delegate.playMusic(title, playList, source)
        }

        override fun musicOperation(sessionId: String?, title: String?, action: String?) {
         delegate.musicOperation(sessionId, title, action)
        }

        override fun topicSelect(topicName: String?, sessionId: String?, action: String?) {
            delegate.topicSelect(topicName, sessionId, action)
        }

        override fun topicOperation(topicName: String?, sessionId: String?, action: String?, title: String?) {
            delegate.topicOperation(topicName, sessionId, action, title)
        }

        /**
         * resultsList is forwarded as given; a null list is not replaced by an empty one.
         */
        override fun searchQuery(queryKey: String?, resultsList: List<String>?) {
           delegate.searchQuery(queryKey, resultsList)
        }

        override fun searchResultClick(fromQueryKey: String?, resultType: String?, title: String?, artist: String?, resultLength: Int, rank: Int) {
           // resultLength and rank are required Ints after four String? values, so a result must
           // be reported with explicit numbers.
           delegate.searchResultClick(fromQueryKey,resultType,title,artist,resultLength,rank)

        }

        override fun playMusic(
            sessionId: String?,
            title: String?,
            playlist: String?,
            source: String?
        ) {
            delegate.playMusic(sessionId, title, playlist,source)
        }

        override fun musicEnter(
            trigger: String?,
            currTheme: String?,
            sessionId: String?
        ) {
            delegate.musicEnter(trigger, currTheme,sessionId)
        }

        /**
         * time is an Int? here, unlike the required Int in ktvSession and ScreenSaverDuration.
         */
        override fun musicSession(session_id: String?, time: Int?) {
            delegate.musicSession(session_id, time)
        }
    }

    /**
     * custom
     * **/
    class Custom : ICustomBehaviorCollection {
        /**
         * Custom is constructed without a Context, and its CustomBehaviorManager takes no
         * arguments. There are three report overloads: numeric category and type, ICategory with a
         * String value, and ICategory with a non-null Map. Because the map is non-null,
         * report(cat, null, s) resolves to the String? overload.
         */
        private val delegate = CustomBehaviorManager()

        override fun report(category: Int, type: Int, value: String?, strategy: IStrategy?) {
            delegate.report(category, type, value, strategy)
        }

        override fun report(category: ICategory?, value: String?, strategy: IStrategy?) {
            delegate.report(category, value, strategy)
        }

        override fun report(category: ICategory?, map: Map<String, Any>, strategy: IStrategy?) {
            delegate.report(category, map, strategy)
        }
    }

    /**
     * INUI12Collection
     * **/
    @Deprecated("请及时更换正确接口，将在v1.2.0版本之后进行移除")
    class inui12(context: Context) :IINUI12Collection{
        /**
         * Deprecated like inui, yet still live: every method forwards to INUICollection's
         * companion INUI12Collection, under snake_case or capitalized names that match that
         * delegate. Most mirror methods of newer wrappers, which use other delegates.
         */
        private val delegate = INUI12Collection(context)

          override fun apps_auto_update_setting(app_auto_update_on: Boolean?) {
              delegate.apps_auto_update_setting(app_auto_update_on)
          }


          override fun focus_setting(
              auto_on_startup: Boolean?,
              focus_when_moved: Boolean?,
              smart_dynamic: Boolean?
          ) {
              delegate.focus_setting(auto_on_startup, focus_when_moved, smart_dynamic)
          }

          override fun harman_eq_setting(harman_eq_on: Boolean?) {
             delegate.harman_eq_setting(harman_eq_on)
          }

          override fun hdmi_ratio_setting(ratio: String?) {
              delegate.hdmi_ratio_setting(ratio)
          }

          override fun keystone_correct_setting(
              auto_on_startup: Boolean?,
              auto_when_moved: Boolean?,
              auto_adjust_project_area: Boolean?,
              auto_adjust_to_screen: Boolean?
          ) {
              delegate.keystone_correct_setting(
                  auto_on_startup,
                  auto_when_moved,
                  auto_adjust_project_area,
                  auto_adjust_to_screen
              )
          }

          override fun refresh_rate_setting(refresh_rate: String?) {
              delegate.refresh_rate_setting(refresh_rate)
          }

          override fun sound_out_setting(sound_out: String?, usb_speaker_on: Boolean) {
              delegate.sound_out_setting(sound_out, usb_speaker_on)
          }

          override fun AtmosDownload(
              atmos_id: Int?,
              atmos_name: String?,
              action: String?,
              trigger: String?,
              status: String?
          ) {
              // The five-argument order matches Atmosphere's five-argument atmosDownload: trigger
              // fourth, status fifth.
              delegate.AtmosDownload(atmos_id, atmos_name, action, trigger, status)
          }

          override fun AppReorder(
              prev_order: List<String>?,
              curr_order: List<String>?,
              channel: String?
          ) {
              delegate.AppReorder(prev_order, curr_order, channel)
          }

          override fun BrowseToButtom(page_id: String?, page_name: String?) {
              delegate.BrowseToButtom(page_id, page_name)
          }

          override fun CashierCommodityFocus(commodity_id: String?, commodity_name: String?) {
            delegate.CashierCommodityFocus(commodity_id, commodity_name)
          }

          override fun CashierEnter(channel: String?) {
              delegate.CashierEnter(channel)
          }

          override fun KtvClick(
              session_id: String?,
              uri: String?,
              page: String?,
              id: String?,
              non_changba_button: String?
          ) {
             delegate.KtvClick(session_id, uri, page, id, non_changba_button)
          }

          override fun KtvEnter(trigger: String?, session_id: String?) {
            delegate.KtvEnter(trigger, session_id)
          }

          override fun KtvSession(session_id: String?, time: Int) {
           delegate.KtvSession(session_id, time)
          }

          override fun LotteryButtonClick(button: String?) {
              delegate.LotteryButtonClick(button)
          }

          override fun LotteryEnter(tickets: Int) {
              delegate.LotteryEnter(tickets)
          }

          override fun LotteryNoTicketPrompt(response: String?) {
              delegate.LotteryNoTicketPrompt(response)
          }

          override fun LotteryResult(award: String?, tickets_left: Int) {
              delegate.LotteryResult(award, tickets_left)
          }

          override fun ManualDetailPageOp(
              page_name: String?,
              detail_page_type: String?,
              action: String?,
              jump_to_uri: String?
          ) {
          delegate.ManualDetailPageOp(page_name, detail_page_type, action, jump_to_uri)
          }

          override fun ManualDetailPageStay(
              page_name: String?,
              detail_page_type: String?,
              action: String?
          ) {
              delegate.ManualDetailPageStay(page_name, detail_page_type, action)
          }

          override fun ManualDuration(session_id: String?, time: Int) {
           delegate.ManualDuration(session_id, time)
          }

          override fun ManualTuning(action: String?, from: String?) {
            delegate.ManualTuning(action, from)
          }

          override fun MusicEnter(trigger: String?, curr_theme: String?, session_id: String?) {
           delegate.MusicEnter(trigger, curr_theme, session_id)
          }

          override fun MusicOp(session_id: String?, title: String?, action: String?) {
            delegate.MusicOp(session_id, title, action)
          }

          override fun MusicSearchQuery(query_key: String?, results_list: List<String>?) {
            delegate.MusicSearchQuery(query_key, results_list)
          }

          override fun MusicSearchResultClick(
              from_query_key: String?,
              result_type: String?,
              title: String?,
              artist: String?,
              result_length: Int,
              rank: Int
          ) {
              delegate.MusicSearchResultClick(from_query_key, result_type, title, artist, result_length, rank)
          }

          override fun MusicTopicOp(
              topic_name: String?,
              session_id: String?,
              action: String?,
              title: String?
          ) {
            delegate.MusicTopicOp(topic_name, session_id, action, title)
          }

          override fun MusicTopicSelect(topic_name: String?, session_id: String?, action: String?) {
            delegate.MusicTopicSelect(topic_name, session_id, action)
          }

          override fun OuterAppsPoolOp(
              action: String?,
              pkg_name: String?,
              app_name: String?,
              ver_code: String?,
              ver_name: String?
          ) {
            // Here ver_code is a String?, while AppOperation.outerAppsPoolOp takes it as a
            // required Int; values are forwarded exactly as typed.
            delegate.OuterAppsPoolOp(action, pkg_name, app_name, ver_code, ver_name)
          }

          override fun PlayMusic(session_id: String?, title: String?, playlist: String?, source: String?) {
              delegate.PlayMusic(session_id, title, playlist, source)
          }

          override fun SceneSwitch(action: String?, from_scene: String?, to_scene: String?) {
           delegate.SceneSwitch(action, from_scene, to_scene)
          }

          override fun ScreenSaver(action: String?, curr_topic_id: String?, curr_topic_name: String?, session_id: String?) {
              delegate.ScreenSaver(action, curr_topic_id, curr_topic_name, session_id)
          }

          override fun ScreenSaverDuration(session_id: String?, time: Int) {
              delegate.ScreenSaverDuration(session_id, time)
          }

          override fun StatusBarClick(button_name: String?) {
              delegate.StatusBarClick(button_name)
          }

          override fun TheaterVideoPlay(action: String?, resource_id: String?, resource_name: String?) {
             delegate.TheaterVideoPlay(action, resource_id, resource_name)
          }

          /**
           * duration is a required Int and trigger a non-null String, the same shape as
           * OnlinePlayer.theaterVideoPlayDuration, which goes to OnlinePlayerCollection.
           */
          override fun TheaterVideoPlayDuration(
              resource_id: String?,
              resource_name: String?,
              duration: Int,
              trigger: String
          ) {
             delegate.TheaterVideoPlayDuration(resource_id, resource_name, duration, trigger)
          }

          override fun TheaterVideoPurchaseClick(
              resource_id: String?,
              resource_name: String?,
              purchase_type: String?,
              price: Int
          ) {
              delegate.TheaterVideoPurchaseClick(resource_id, resource_name, purchase_type, price)
          }

          override fun WiredMirroring(action: String?, device_type: String?) {
           delegate.WiredMirroring(action, device_type)
          }

          override fun WirelessCast(protocol: String?, action: String?) {
            delegate.WirelessCast(protocol, action)
          }

    }

}
