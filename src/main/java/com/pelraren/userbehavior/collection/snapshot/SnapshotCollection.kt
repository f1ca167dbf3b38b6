/*
 * Wraps each captured setting or device-state value in a one-entry map and reports it through
 * DataAllocation under a matching boot-snapshot category. Every method takes the same path. The
 * caller passes a nullable value, and the method hands a Consumer to RxUtils.io. That Consumer
 * builds the map and calls DataAllocation.report with the stored Context and the Launch strategy.
 * The methods share no state except the Context, so they can be called in any order and any number
 * of times, and each call produces its own report.
 */
package com.pelraren.userbehavior.collection.snapshot

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.entity.hardwareio.BlueToothDevice
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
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

import io.reactivex.functions.Consumer

/**
 * The constructor Context is the only field. It is held for the life of this object and is read
 * again each time a queued Consumer runs, because every report call passes it along unchanged.
 */
class SnapshotCollection(val context: Context) : ISnapshotCollection {
    /**
     * The argument is nullable and is never checked. A null still produces a report whose single
     * entry maps "signal_source_setting" to null, so a null reaches DataAllocation.report as the
     * entry's value instead of skipping the call.
     */
    override fun signalSourceSetting(signalSourceSetting: SignalSourceSetting?) {
        // The work happens inside the Consumer given to RxUtils.io, not in this method body. When
        // and on which thread the report is made therefore depends on RxUtils.io. The Consumer's
        // own argument is ignored.
        RxUtils.io(Consumer {
            // The map is created inside the Consumer from the argument reference captured at call
            // time. Any change made to that object before the Consumer runs is therefore visible
            // in the report. mutableMapOf infers the value type SignalSourceSetting?, which is why
            // a null argument compiles and is stored as is.
            val map = mutableMapOf("signal_source_setting" to signalSourceSetting)
            // Each method pairs its category and key name by hand. Changing one without the other
            // breaks the pairing that the other methods keep. Every method in this class passes
            // Strategy.Launch.
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.SignalSourceSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * Nothing here remembers earlier calls. Calling this twice with the same value reports twice,
     * and calling it with different values reports each one separately.
     */
    override fun brightnessSetting(brightnessSetting: BrightnessSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("brightness_setting" to brightnessSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.BrightnessSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun projectModeSetting(projectModeSetting: ProjectModeSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("project_mode_setting" to projectModeSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.ProjectModeSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * The offset and plain keystone settings go to separate categories under separate keys,
     * "keystone_correct_offset_setting" and "keystone_correct_setting". One call never reports
     * both.
     */
    override fun keystoneCorrectOffsetSetting(keystoneCorrectOffsetSetting: KeystoneCorrectOffsetSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("keystone_correct_offset_setting" to keystoneCorrectOffsetSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.KeystoneCorrectOffsetSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun keystoneCorrectSetting(keystoneCorrectSetting: KeystoneCorrectSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("keystone_correct_setting" to keystoneCorrectSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.KeystoneCorrectSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun zoomSetting(zoomSetting: ZoomSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("zoom_setting" to zoomSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.ZoomSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * The zoom ratio is reported apart from zoomSetting. A snapshot that needs both values takes
     * two calls and yields two reports.
     */
    override fun zoomRatioSetting(zoomRatioSetting: ZoomRatioSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("zoom_ratio_setting" to zoomRatioSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.ZoomRatioSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun focusSetting(focusSetting: FocusSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("focus_setting" to focusSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.FocusSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun graphicsSetting(graphicsSetting: GraphicsSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("graphics_setting" to graphicsSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.GraphicsSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun thirdDSetting(thirdDSetting: ThirdDSetting?) {
        RxUtils.io(Consumer {
            // This key is "3d_setting", the only key here not spelled from its method name. The
            // method name starts with letters because a Kotlin identifier cannot begin with a
            // digit.
            val map = mutableMapOf("3d_setting" to thirdDSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.ThirdDSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun eqSetting(eqSetting: EqSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("eq_setting" to eqSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.EqSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun keypadToneSetting(keypadToneSetting: KeypadToneSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("keypad_tone_setting" to keypadToneSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.KeypadToneSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun bootMusicSetting(bootMusicSetting: BootMusicSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("boot_music_setting" to bootMusicSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.BootMusicSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun soundOutSetting(soundOutSetting: SoundOutSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("sound_out_setting" to soundOutSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.SoundOutSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun micModeSetting(micModeSetting: MicModeSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("mic_mode_setting" to micModeSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.MicModeSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun micVolSetting(micVolSetting: MicVolSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("mic_vol_setting" to micVolSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.MicVolSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * This reports a settings object under AutoUpdateSetting. The appAutoUpdate method carries a
     * bare Boolean under its own category and key, so the two never merge into one entry.
     */
    override fun autoUpdateSetting(autoUpdateSetting: AutoUpdateSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("auto_update_setting" to autoUpdateSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.AutoUpdateSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun deviceNameSetting(deviceNameSetting: DeviceNameSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("device_name_setting" to deviceNameSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.DeviceNameSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun appearanceSetting(appearanceSetting: AppearanceSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("appearance_setting" to appearanceSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.AppearanceSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun screensaverSetting(screensaverSetting: ScreensaverSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("screensaver_setting" to screensaverSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.ScreensaverSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun deviceControlSetting(deviceControlSetting: DeviceControlSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("device_control_setting" to deviceControlSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.DeviceControlSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun languageSetting(languageSetting: LanguageSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("language_setting" to languageSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.LanguageSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun miscSetting(miscSetting: MiscSetting?) {
        RxUtils.io(Consumer {
            // The key is "misc_setting" but the category is MoreSetting. Looking up this report by
            // a category named after the method will not find it.
            val map = mutableMapOf("misc_setting" to miscSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.MoreSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * Hidden settings go through the same report call and strategy as the visible ones. Nothing
     * here filters or treats them differently.
     */
    override fun hiddenSetting(hiddenSetting: HiddenSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("hidden_setting" to hiddenSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.HiddenSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun navBarSetting(navBarSetting: NavBarSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("nav_bar_setting" to navBarSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.NavBarSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun eyeCareSetting(eyeCareSetting: EyeCareSetting?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("eye_care_setting" to eyeCareSetting)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.EyeCareSetting,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * The account object is placed in the map exactly as given. This method drops no fields and
     * checks no fields before reporting.
     */
    override fun account(account: Account?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("account" to account)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.Account,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun appAutoUpdate(appAutoUpdate: Boolean?) {
        RxUtils.io(Consumer {
            // A Boolean? gives three reportable states: true, false and null. A null reaches the
            // report unchanged and does not default to false.
            val map = mutableMapOf("app_auto_update" to appAutoUpdate)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.AppAutoUpdate,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun education(education: Education?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("education" to education)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.Education,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * Wired and wireless network state use separate categories. A snapshot with both needs one
     * call to lan and one to wifi, and each call makes its own report.
     */
    override fun lan(lan: Lan?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("lan" to lan)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.Lan,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    override fun wifi(wifi: Wifi?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("wifi" to wifi)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.Wifi,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }

    /**
     * The list reference goes into the map as is. An empty list gives an entry holding an empty
     * list, a null gives a null entry, and neither case skips the report. The list is read only
     * when the Consumer runs, so if a caller changes a mutable list after passing it in, the
     * report may show those changes.
     */
    override fun bluetoothList(bluetoothList: List<BlueToothDevice>?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf("bluetooth_list" to bluetoothList)
            DataAllocation.report(
                context,
                ICategory.BootSnapshotCategoryEnum.BluetoothList,
                map,
                IStrategy.Strategy.Launch
            )
        })
    }
}
