/*
 * Exposes one process-wide entry point for behaviour reporting: each property lazily builds a
 * collector for one feature area, and the three mode setters switch debug, encryption and timeout
 * behaviour. Every collector except custom is built from ContextManager.context at the moment the
 * property is first read, so register is expected to run before any of those properties is
 * touched. Each mode setter first sends a service intent to the separate reporter package through
 * sendCmd, then mirrors the flag into DataAllocation so the local process follows the same mode.
 */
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

object DataReporter {
    /**
     * Kotlin's default lazy is synchronized, so each collector is created once, on first access
     * from any thread, and the same instance is returned afterwards.
     */
    val custom: ICustomBehaviorCollection by lazy { IControl.Custom() }
    /**
     * The context is captured when the lambda runs. Calling unRegister or register later does not
     * rebuild an instance that already exists, so it keeps the first context it received.
     */
    val launcher: ILauncherCollection by lazy { IControl.Launcher(ContextManager.context) }
    val ad: IAdCollection by lazy { IControl.Ad(ContextManager.context) }
    val setting: ISettingCollection by lazy { IControl.Setting(ContextManager.context) }
    val voice: IVoiceCollection by lazy { IControl.Voice(ContextManager.context) }
    val child: IChildModeCollection by lazy { IControl.Child(ContextManager.context) }
    val pay: IPayCollection by lazy { IControl.Pay(ContextManager.context) }
    /**
     * The deprecation message points callers to onlinePlayer. This instance is separate from the
     * onlinePlayer one, because each lazy property builds its own object.
     */
    @Deprecated("请使用onlinePlayer")
    val player4k: IPlayer4kCollection by lazy { IControl.Player4K(ContextManager.context) }
    val user: IUserCollection by lazy { IControl.User(ContextManager.context) }
    val appop: IAppOperationCollection by lazy { IControl.AppOperation(ContextManager.context) }
    val channelAppOp: IAppOperationCollection.IChannelAppOperationCollection by lazy { IControl.ChannelAppOperation(ContextManager.context) }
    val system: ISystemCollection by lazy { IControl.System(ContextManager.context) }
    val musicPlayer: IAppCollection.IMusicPlayer by lazy { IControl.MusicPlayer(ContextManager.context) }
    val resourceManager: IAppCollection.IResourceManager by lazy { IControl.ResourceManager(ContextManager.context) }
    val localPlayer: IAppCollection.ILocalPlayer by lazy { IControl.LocalPlayer(ContextManager.context) }
    val messageCenter: IAppCollection.IMessageCenter by lazy { IControl.MessageCenter(ContextManager.context) }
    val artMode: IArtModeCollection by lazy { IControl.ArtMode(ContextManager.context) }
    val onlinePlayer: IOnlinePlayerCollection by lazy { IControl.OnlinePlayer(ContextManager.context) }
    val snapshot: ISnapshotCollection by lazy { IControl.Snapshot(ContextManager.context) }
    val atmosphere: IAtmosphereCollection by lazy { IControl.Atmosphere(ContextManager.context) }
    val backup: IBackupCollection by lazy { IControl.backup(ContextManager.context) }
    val hardwareIO: IHardwareIOCollection by lazy { IControl.hardwareIO(ContextManager.context) }
    val KTV: IKtvCollection by lazy { IControl.KTV(ContextManager.context) }
    val musicSituation: IMusicSituationCollection by lazy { IControl.musicSituation(ContextManager.context) }
    val manual: IManualCollection by lazy { IControl.manual(ContextManager.context) }
    val lottery: ILotteryCollection by lazy { IControl.lottery(ContextManager.context) }
    val vip: IVIPCollection by lazy { IControl.vip(ContextManager.context) }
    val scene: ISceneCollection by lazy { IControl.scene(ContextManager.context) }
    val screenCast: IScreenCast by lazy { IControl.screenCast(ContextManager.context) }
    val tvManager: ITvManager by lazy { IControl.tvManager(ContextManager.context) }
    val screenSaver: IScreenSaver by lazy { IControl.screenSaver(ContextManager.context) }
    val youku: IYoukuCollection by lazy { IControl.youku(ContextManager.context) }
    val INUI: IINUICollection by lazy { IControl.inui(ContextManager.context) }
    val INUI12: IINUI12Collection by lazy { IControl.inui12(ContextManager.context) }
    val iot: IIot by lazy { IControl.iot(ContextManager.context) }
    val misckey: IMisckeyCollection by lazy { IControl.misckey(ContextManager.context) }
    /**
     * Unlike the other properties, this one is built by calling its constructor directly rather
     * than through IControl.
     */
    val performance: PerformanceCollection by lazy { PerformanceCollection(ContextManager.context) }

    /**
     * Only stores the context in ContextManager. It creates no collectors; they are built lazily
     * when first read.
     */
    fun register(context: Context) {
        ContextManager.setContext(context)
    }

    /**
     * Clears the registration in ContextManager. Collectors that were already created stay cached
     * in their lazy properties.
     */
    fun unRegister() { ContextManager.unRegister() }

    fun isRegister(): Boolean = ContextManager.isRegister()

    /**
     * The remote reporter is told about the mode first. If startService throws, the DataAllocation
     * assignment below is skipped, and the local flag keeps its old value.
     */
    fun setDebug(context: Context, isDebug: Boolean) {
        sendCmd(context) {
            it.putExtra("modeKey", "debug")
            it.putExtra("modeValue", isDebug)
        }
        // This updates only the in-process flag. The remote service's mode depends on the intent
        // above being delivered.
        DataAllocation.isDebug = isDebug
    }

    /**
     * The boolean sent under the "encrypt" key is isNotEncrypt exactly as passed. For example,
     * true is sent to ask for reporting without encryption, and the same true is stored locally.
     */
    fun setNotEncrypt(context: Context, isNotEncrypt: Boolean) {
        sendCmd(context) {
            it.putExtra("modeKey", "encrypt")
            it.putExtra("modeValue", isNotEncrypt)
        }
        DataAllocation.isNotEncrypt = isNotEncrypt
    }

    /**
     * This follows the same send-then-store order as setDebug, with the key "overtime".
     */
    fun setOverTime(context: Context, isOverTime: Boolean) {
        sendCmd(context) {
            it.putExtra("modeKey", "overtime")
            it.putExtra("modeValue", isOverTime)
        }
        DataAllocation.isOverTime = isOverTime
    }

    // Forwards a mode switch to the data reporter app's debug control service.
    private fun sendCmd(context: Context, putExtra: (Intent) -> Unit) {
        // Logs under the service's tag, so the command is visible in debug output.
        LogUtils.d("DebugControlService", "sendCmd")
        // An implicit action intent. Naming the package below narrows delivery to that one app,
        // which Android requires before a service can be started from an action intent.
        val serviceIntent = Intent("Action.DebugControlService")
        serviceIntent.setPackage("com.pelraren.datareporter")
        // The caller's lambda adds the modeKey/modeValue extras here, before the intent is sent,
        // so the service receives both values in the same start command.
        putExtra(serviceIntent)
        // The result is not checked. If the target package is not installed, startService returns
        // null and the mode change is dropped without any sign to the caller.
        context.startService(serviceIntent)
    }

}
