/*
 * Declares one snapshot hook per device setting or state, 32 in all, each taking a single nullable
 * argument. Most arguments are settings classes, some from this package and some imported from
 * entity.snapshot. The rest are an account, education, LAN, Wi-Fi and Bluetooth state, and one
 * plain Boolean.
 */
package com.pelraren.userbehavior.collection.snapshot

import com.pelraren.commondr.entity.hardwareio.BlueToothDevice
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

interface ISnapshotCollection {
    fun signalSourceSetting(signalSourceSetting: SignalSourceSetting?)
    fun brightnessSetting(brightnessSetting: BrightnessSetting?)
    fun projectModeSetting(projectModeSetting: ProjectModeSetting?)
    /**
     * The keystone pair: an offset setting and a correction setting, both resolved from this
     * package since neither is imported.
     */
    fun keystoneCorrectOffsetSetting(keystoneCorrectOffsetSetting: KeystoneCorrectOffsetSetting?)
    fun keystoneCorrectSetting(keystoneCorrectSetting: KeystoneCorrectSetting?)
    fun zoomSetting(zoomSetting: ZoomSetting?)
    fun zoomRatioSetting(zoomRatioSetting: ZoomRatioSetting?)
    fun focusSetting(focusSetting: FocusSetting?)
    fun graphicsSetting(graphicsSetting: GraphicsSetting?)
    fun thirdDSetting(thirdDSetting: ThirdDSetting?)
    fun eqSetting(eqSetting: EqSetting?)
    fun keypadToneSetting(keypadToneSetting: KeypadToneSetting?)
    fun bootMusicSetting(bootMusicSetting: BootMusicSetting?)
    fun soundOutSetting(soundOutSetting: SoundOutSetting?)
    fun micModeSetting(micModeSetting: MicModeSetting?)
    fun micVolSetting(micVolSetting: MicVolSetting?)
    fun autoUpdateSetting(autoUpdateSetting: AutoUpdateSetting?)
    fun deviceNameSetting(deviceNameSetting: DeviceNameSetting?)
    fun appearanceSetting(appearanceSetting: AppearanceSetting?)
    fun screensaverSetting(screensaverSetting: ScreensaverSetting?)
    fun deviceControlSetting(deviceControlSetting: DeviceControlSetting?)
    fun languageSetting(languageSetting: LanguageSetting?)
    fun miscSetting(miscSetting: MiscSetting?)
    fun hiddenSetting(hiddenSetting: HiddenSetting?)
    fun navBarSetting(navBarSetting: NavBarSetting?)
    fun eyeCareSetting(eyeCareSetting: EyeCareSetting?)
    fun account(account: Account?)
    /**
     * The only hook taking a bare value, a Boolean? for app auto-update, instead of a settings
     * object.
     */
    fun appAutoUpdate(appAutoUpdate: Boolean?)
    fun education(education: Education?)
    /**
     * Lan is this package's alias for commondr's hardwareio LAN, so that type is passed directly.
     */
    fun lan(lan: Lan?)
    /**
     * Wifi is imported from entity.snapshot, where it aliases commondr's hardwareio Wifi.
     */
    fun wifi(wifi: Wifi?)
    /**
     * The only list-valued hook: commondr BlueToothDevice entries, or null for the whole list.
     */
    fun bluetoothList(bluetoothList: List<BlueToothDevice>?)
}
