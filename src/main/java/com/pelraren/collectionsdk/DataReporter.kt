package com.pelraren.collectionsdk

import android.content.Context
import android.content.Intent

import com.pelraren.commondr.ContextManager
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.util.LogUtils
import com.pelraren.userbehavior.collection.advertising.IAdCollection
import com.pelraren.userbehavior.collection.app.IAppCollection
import com.pelraren.userbehavior.collection.appoperation.IAppOperationCollection
import com.pelraren.userbehavior.collection.artmode.IArtModeCollection
import com.pelraren.userbehavior.collection.atmosphere.IAtmosphereCollection
import com.pelraren.userbehavior.collection.backup.IBackupCollection
import com.pelraren.userbehavior.collection.childmode.IChildModeCollection
import com.pelraren.userbehavior.collection.hardwareio.IHardwareIOCollection
import com.pelraren.userbehavior.collection.inui.IINUI12Collection
import com.pelraren.userbehavior.collection.inui.IINUICollection
import com.pelraren.userbehavior.collection.iot.IIot
import com.pelraren.userbehavior.collection.ktv.IKtvCollection
import com.pelraren.userbehavior.collection.launcher.ILauncherCollection
import com.pelraren.userbehavior.collection.launcher.PerformanceCollection
import com.pelraren.userbehavior.collection.lottery.ILotteryCollection
import com.pelraren.userbehavior.collection.manual.IManualCollection
import com.pelraren.userbehavior.collection.misckey.IMisckeyCollection
import com.pelraren.userbehavior.collection.musicsituation.IMusicSituationCollection
import com.pelraren.userbehavior.collection.onlineplayer.IOnlinePlayerCollection
import com.pelraren.userbehavior.collection.pay.IPayCollection
import com.pelraren.userbehavior.collection.player4k.IPlayer4kCollection
import com.pelraren.userbehavior.collection.sceencast.IScreenCast
import com.pelraren.userbehavior.collection.scene.ISceneCollection
import com.pelraren.userbehavior.collection.screensaver.IScreenSaver
import com.pelraren.userbehavior.collection.setting.ISettingCollection
import com.pelraren.userbehavior.collection.snapshot.ISnapshotCollection
import com.pelraren.userbehavior.collection.system.ISystemCollection
import com.pelraren.userbehavior.collection.tvmanager.ITvManager
import com.pelraren.userbehavior.collection.user.IUserCollection
import com.pelraren.userbehavior.collection.vip.IVIPCollection
import com.pelraren.userbehavior.collection.voice.IVoiceCollection
import com.pelraren.userbehavior.collection.youku.IYoukuCollection
import com.pelraren.userbehavior.custom.ICustomBehaviorCollection

/**
 * Each collector is built on first access through Kotlin's lazy, which is synchronized by default,
 * so concurrent first calls share one instance and unused collectors are never created.
 */
object DataReporter {
    val custom: ICustomBehaviorCollection by lazy { IControl.Custom() }
    val launcher: ILauncherCollection by lazy { IControl.Launcher() }
    val ad: IAdCollection by lazy { IControl.Ad() }
    val setting: ISettingCollection by lazy { IControl.Setting() }
    val voice: IVoiceCollection by lazy { IControl.Voice() }
    val child: IChildModeCollection by lazy { IControl.Child() }
    val pay: IPayCollection by lazy { IControl.Pay() }
    @Deprecated("请使用onlinePlayer")
    val player4k: IPlayer4kCollection by lazy { IControl.Player4k() }
    val user: IUserCollection by lazy { IControl.User() }
    val appop: IAppOperationCollection by lazy { IControl.AppOp() }
    val channelAppOp: IAppOperationCollection.IChannelAppOperationCollection by lazy { IControl.ChannelAppOp() }
    val system: ISystemCollection by lazy { IControl.System() }
    val musicPlayer: IAppCollection.IMusicPlayer by lazy { IControl.MusicPlayer() }
    val resourceManager: IAppCollection.IResourceManager by lazy { IControl.ResourceManager() }
    val localPlayer: IAppCollection.ILocalPlayer by lazy { IControl.LocalPlayer() }
    val messageCenter: IAppCollection.IMessageCenter by lazy { IControl.MessageCenter() }
    val artMode: IArtModeCollection by lazy { IControl.ArtMode() }
    val onlinePlayer: IOnlinePlayerCollection by lazy { IControl.OnlinePlayer() }
    val snapshot: ISnapshotCollection by lazy { IControl.Snapshot() }
    val atmosphere: IAtmosphereCollection by lazy { IControl.Atmosphere() }
    val backup: IBackupCollection by lazy { IControl.Backup() }
    val hardwareIO: IHardwareIOCollection by lazy { IControl.HardwareIO() }
    val KTV: IKtvCollection by lazy { IControl.KTV() }
    val musicSituation: IMusicSituationCollection by lazy { IControl.MusicSituation() }
    val manual: IManualCollection by lazy { IControl.Manual() }
    val lottery: ILotteryCollection by lazy { IControl.Lottery() }
    val vip: IVIPCollection by lazy { IControl.VIP() }
    val scene: ISceneCollection by lazy { IControl.Scene() }
    val screenCast: IScreenCast by lazy { IControl.ScreenCast() }
    val tvManager: ITvManager by lazy { IControl.TvManager() }
    val screenSaver: IScreenSaver by lazy { IControl.ScreenSaver() }
    val youku: IYoukuCollection by lazy { IControl.Youku() }
    /**
     * The context is read from ContextManager once, when INUI is first accessed, so register must
     * run before that; a later register does not reach an instance already built.
     */
    val INUI: IINUICollection by lazy { IControl.inui(ContextManager.context) }
    /**
     * Same first-access capture of ContextManager.context as INUI.
     */
    val INUI12: IINUI12Collection by lazy { IControl.inui12(ContextManager.context) }
    val iot: IIot by lazy { IControl.Iot() }
    val misckey: IMisckeyCollection by lazy { IControl.Misckey() }
    val performance: PerformanceCollection by lazy { IControl.Performance() }

    fun register(context: Context) {
        ContextManager.context = context
    }

    fun unRegister() { ContextManager.unRegister() }

    fun isRegister(): Boolean = ContextManager.isRegister()

    fun setDebug(context: Context, isDebug: Boolean) {
        // The reporter app's service is told first, then the local DataAllocation gets the same
        // flag, so both processes run in the same mode.
        sendCmd(context) {
            it.putExtra("modeKey", "debug")
            it.putExtra("modeValue", isDebug)
        }
        DataAllocation.setDebug(isDebug)
    }

    /**
     * The flag is inverted: true means encryption is off, and that value is sent as-is under the
     * "encrypt" key.
     */
    fun setNotEncrypt(context: Context, isNotEncrypt: Boolean) {
        sendCmd(context) {
            it.putExtra("modeKey", "encrypt")
            it.putExtra("modeValue", isNotEncrypt)
        }
        DataAllocation.setNotEncrypt(isNotEncrypt)
    }

    fun setOverTime(context: Context, isOverTime: Boolean) {
        sendCmd(context) {
            it.putExtra("modeKey", "overtime")
            it.putExtra("modeValue", isOverTime)
        }
        DataAllocation.setOverTime(isOverTime)
    }

    // Forwards a mode switch to the data reporter app's debug control service.
    private fun sendCmd(context: Context, putExtra: (Intent) -> Unit) {
        LogUtils.d("DebugControlService", "sendCmd")
        // setPackage makes this an explicit intent; since Android 5.0, startService throws
        // IllegalArgumentException on an implicit service intent.
        val serviceIntent = Intent("Action.DebugControlService")
        serviceIntent.setPackage("com.pelraren.datareporter")
        // Extras must be added before startService, because the intent is delivered as it stands
        // at that call.
        putExtra(serviceIntent)
        // If no matching service is installed, startService returns null rather than throwing, and
        // the caller still applies the local setting.
        context.startService(serviceIntent)
    }

}
