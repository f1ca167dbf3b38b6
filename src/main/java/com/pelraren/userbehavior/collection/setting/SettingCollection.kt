/*
 * Turns setting events into key-value maps and reports them through DataAllocation.report under
 * ICategory.SettingEnum categories, using the Context held from construction. The generic
 * dataCollection overloads fall through to the three-argument form, which drops empty maps and
 * checks the category against SettingEnum before reporting. The focus, keystone, gyro, remote and
 * change-setting methods build and report their map inside a Consumer passed to RxUtils.io and
 * give no strategy. The rest build the map on the calling thread and name Strategy.Batch or
 * Strategy.RealTime explicitly. Each method is independent, so no call order is required.
 */
package com.pelraren.userbehavior.collection.setting

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.category.ICategory.SettingEnum
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.strategy.IStrategy.Strategy
import com.pelraren.commondr.util.LogUtils
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.setting.CalibrationEntity
import com.pelraren.userbehavior.entity.setting.ChangeSetting
import com.pelraren.userbehavior.entity.setting.SettingStayEntity
import com.pelraren.userbehavior.entity.special.KeystoneEntity

import io.reactivex.functions.Consumer

/**
 * Holds only the Context, and each call builds a fresh map, so no state is shared between calls.
 */
class SettingCollection(val context: Context) : ISettingCollection {

    /**
     * Equivalent to the three-argument form called with SettingEnum.Default and Strategy.Batch.
     */
    override fun dataCollection(map: Map<String, Any>?) {
        dataCollection(SettingEnum.Default, map, Strategy.Batch)
    }

    /**
     * Keeps the given category and supplies Strategy.Batch, so a null category reaches the check
     * below unchanged.
     */
    override fun dataCollection(category: ICategory?, map: Map<String, Any>?) {
        dataCollection(category, map, Strategy.Batch)
    }

    override fun dataCollection(
        category: ICategory?, map: Map<String, Any>?, strategy: IStrategy?
    ) {
        // A null or empty map stops here before any category check or log, so nothing is reported
        // and no error is written.
        if (map.isNullOrEmpty()) return
        // a null strategy is reported without checking the category
        SettingEnum.values().find {
            // A category passes when its getCategory() equals that of some SettingEnum value. For
            // example, SettingEnum.Focus with Strategy.Batch matches itself and is reported, while
            // a category whose value equals no SettingEnum entry falls through to the log below.
            category?.getCategory() == it.getCategory() || strategy == null
        }?.let {
            // The caller's category and strategy are passed on, not the matched enum value. The
            // trailing lambda after the elvis is invoked immediately and writes the error under
            // TAG.
            DataAllocation.report(context, category, map, strategy)
        } ?: { LogUtils.e(TAG, "category does not exist!!") }.invoke()
    }

    /**
     * 触发焦点并对焦属性
     *
     * @param   trigger
     */
    override fun focus(trigger: String?) {
        // The Consumer ignores the value it receives and reads trigger from the enclosing call. A
        // null trigger is stored as a null map value rather than skipped.
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["triger"] = trigger
            // This call passes no strategy and does not go through dataCollection, so the
            // empty-map and SettingEnum checks do not apply.
            DataAllocation.report(context, SettingEnum.Focus, map)
        })
    }

    /**
     * Each of trigger, entry and mode is stored even when null, so the FocusV2 map always has
     * three keys, with triger shared with the string overload.
     */
    override fun focus(trigger: Int?, entry: Int?, mode: Int?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["triger"] = trigger
            map["entry"] = entry
            map["mode"] = mode
            DataAllocation.report(context, SettingEnum.FocusV2, map)
        })
    }

    /**
     * 梯形校正结果数据上报属性
     *
     * @param   keystoneEntity
     */
    override fun keyStone(keystoneEntity: KeystoneEntity?) {
        // Unlike the Consumers above, this one receives keystoneEntity through RxUtils.io and
        // reads its fields from data. The keys mode, manual_mode, auto_mode and value keep the
        // entity's field names.
        RxUtils.io(keystoneEntity, Consumer { data ->
            val map = mutableMapOf<String, Any?>()
            map["mode"] = data.mode
            map["manual_mode"] = data.manual_mode
            map["auto_mode"] = data.auto_mode
            map["value"] = data.value
            DataAllocation.report(context, SettingEnum.Keystone, map)
        })
    }

    /**
     * 陀螺仪校准 re set 、graphic set 上报属性
     *
     * @param   action
     */
    override fun gyroCalirate(action: String?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            DataAllocation.report(context, SettingEnum.GyroCalibrate, map)
        })
    }

    /**
     * 遥控失联接触事件属性
     *
     * @param   action
     */
    override fun remoteDiag(action: String?) {
        RxUtils.io(Consumer {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            DataAllocation.report(context, SettingEnum.RemoteDiag, map)
        })
    }

    /**
     * 系统设置变更属性
     *
     * @param   changeSetting
     */
    @Deprecated(
        "Deprecated",
        ReplaceWith("changeSettingV2"),
        level = DeprecationLevel.ERROR
    )
    /**
     * DeprecationLevel.ERROR makes calls through a SettingCollection reference fail to compile,
     * while calls through ISettingCollection still reach this body. It reports the same map as
     * changeSettingV2, but under SettingEnum.ChangeSetting.
     */
    override fun changeSetting(changeSetting: ChangeSetting) {
        RxUtils.io(changeSetting, Consumer { data ->
            val map = mutableMapOf<String, Any?>()
            // The entity's session_id is sent under setting_session_id, the key that imageShift,
            // settingStay, calibration and turboLight also use.
            map["setting_session_id"] = data.session_id
            map["setting_name"] = data.setting_name
            map["prev_setting"] = data.prev_setting
            map["curr_setting"] = data.curr_setting
            map["trigger_type"] = data.trigger_type
            map["trigger_time"] = data.trigger_time
            map["ext"] = data.ext

            DataAllocation.report(context, SettingEnum.ChangeSetting, map)
        })
    }

    /**
     * Builds the same seven keys as changeSetting; only the category, SettingEnum.ChangeSettingV2,
     * differs. The two payloads stay identical only if both methods are edited together.
     */
    override fun changeSettingV2(changeSetting: ChangeSetting) {
        RxUtils.io(changeSetting, Consumer { data ->
            val map = mutableMapOf<String, Any?>()
            map["setting_session_id"] = data.session_id
            map["setting_name"] = data.setting_name
            map["prev_setting"] = data.prev_setting
            map["curr_setting"] = data.curr_setting
            map["trigger_type"] = data.trigger_type
            map["trigger_time"] = data.trigger_time
            map["ext"] = data.ext

            DataAllocation.report(context, SettingEnum.ChangeSettingV2, map)
        })
    }

    /**
     * @param   action
     * @param   from 触发来源
     */
    override fun manualTuning(action: String?, from: String?) {
        // From here down, every method builds and reports its map directly, without RxUtils.io,
        // and passes an explicit strategy. These calls also skip dataCollection's empty-map and
        // category checks.
        val map = mutableMapOf<String, Any?>()
        map["action"] = action
        map["from"] = from

        DataAllocation.report(context, SettingEnum.ManualTuning, map, Strategy.Batch)
    }

    /**
     * 梯形校正属性
     *
     * @param   auto_on_startup
     * @param   auto_when_moved
     * @param   auto_adjust_project_area
     * @param   auto_adjust_to_screen
     */
    override fun keystoneCorrectSetting(
        auto_on_startup: Boolean?,
        auto_when_moved: Boolean?,
        auto_adjust_project_area: Boolean?,
        auto_adjust_to_screen: Boolean?
    ) {
        val map = mutableMapOf<String, Any?>()
        map["auto_on_startup"] = auto_on_startup
        map["auto_when_moved"] = auto_when_moved
        map["auto_adjust_project_area"] = auto_adjust_project_area
        map["auto_adjust_to_screen"] = auto_adjust_to_screen
        DataAllocation.report(context, SettingEnum.KeystoneCorrectSetting, map, Strategy.Batch)
    }

    /**
     * HDMI 比例属性
     *
     * @param   ratio
     */
    override fun hdmiRatioSetting(ratio: String?) {
        val map = mutableMapOf<String, Any?>()
        map["ratio"] = ratio
        DataAllocation.report(context, SettingEnum.HDMIRatioSetting, map, Strategy.Batch)
    }

    /**
     * 刷新率属性
     *
     * @param   refresh_rate
     */
    override fun refreshRateSetting(refresh_rate: String?) {
        val map = mutableMapOf<String, Any?>()
        map["refresh_rate"] = refresh_rate
        DataAllocation.report(context, SettingEnum.RefreshRateSetting, map, Strategy.Batch)
    }

    /**
     * 对焦设置属性
     *
     * @param   auto_on_startup
     * @param   focus_when_moved
     * @param   smart_dynamic
     */
    override fun focusSetting(
        auto_on_startup: Boolean?, focus_when_moved: Boolean?, smart_dynamic: Boolean?
    ) {
        val map = mutableMapOf<String, Any?>()
        map["auto_on_startup"] = auto_on_startup
        map["focus_when_moved"] = focus_when_moved
        map["smart_dynamic"] = smart_dynamic
        DataAllocation.report(context, SettingEnum.FocusSetting, map, Strategy.Batch)
    }

    /**
     * 声音输出通道属性
     *
     * @param   sound_out
     * @param   usb_speaker_on
     */
    override fun soundOutSetting(
        sound_out: String?, usb_speaker_on: Boolean
    ) {
        val map = mutableMapOf<String, Any?>()
        map["sound_out"] = sound_out
        // usb_speaker_on is a non-null Boolean, so this key always carries true or false, whereas
        // sound_out may be null.
        map["usb_speaker_on"] = usb_speaker_on
        DataAllocation.report(context, SettingEnum.SoundOutSetting, map, Strategy.Batch)
    }

    /**
     * ak设置后给予提示弹窗属性
     *
     * @param   alterType
     * @param   action
     */
    override fun promptAfterAk(alterType: String, action: String) {
        val map = mutableMapOf<String, Any?>()
        map["alter_type"] = alterType
        map["action"] = action
        // Strategy.RealTime is used here and by imageShift, settingStay and calibration; every
        // other direct method in this class uses Strategy.Batch.
        DataAllocation.report(context, SettingEnum.PromptAfterAK, map, Strategy.RealTime)
    }

    /**
     * 图像平移属性
     *
     * @param   sessionId
     * @param   currCoordinates
     * @param   preCoordinates
     */
    override fun imageShift(
        sessionId: String, currCoordinates: String, preCoordinates: String
    ) {
        val map = mutableMapOf<String, Any?>()
        // The coordinates are stored as the given strings under curr_coordinates and
        // prev_coordinates, with no parsing.
        map["setting_session_id"] = sessionId
        map["curr_coordinates"] = currCoordinates
        map["prev_coordinates"] = preCoordinates
        DataAllocation.report(context, SettingEnum.ImageShift, map, Strategy.RealTime)
    }

    /**
     * 设置界面停留属性
     *
     * @param   settingStayEntity 包含设置界面的多个信息
     */
    override fun settingStay(settingStayEntity: SettingStayEntity) {
        // Nine entity fields are copied one-to-one. session_id is renamed to setting_session_id,
        // and the rest keep their entity names as keys.
        val map = mutableMapOf<String, Any?>()
        map["setting_session_id"] = settingStayEntity.session_id
        map["curr_setting_page"] = settingStayEntity.curr_setting_page
        map["action"] = settingStayEntity.action
        map["prev_setting_page"] = settingStayEntity.prev_setting_page
        map["quit_setting_method"] = settingStayEntity.quit_setting_method
        map["enter_setting_method"] = settingStayEntity.enter_setting_method
        map["is_playing"] = settingStayEntity.is_playing
        map["from_activity"] = settingStayEntity.from_activity
        map["from_app"] = settingStayEntity.from_app
        DataAllocation.report(context, SettingEnum.SettingStay, map, Strategy.RealTime)
    }

    /**
     * 校准数据初始化信息属性
     *
     * @param   calibrationEntity 包含校准设置界面的多个信息
     */
    override fun calibration(calibrationEntity: CalibrationEntity) {
        val map = mutableMapOf<String, Any?>()
        // Carries both the entity's session_id, under setting_session_id, and its
        // calibration_session_id, so the event holds two separate ids.
        map["setting_session_id"] = calibrationEntity.session_id
        map["calibration_session_id"] = calibrationEntity.calibration_session_id
        map["calibration_type"] = calibrationEntity.calibration_type
        map["curr_calibration_page"] = calibrationEntity.curr_calibration_page
        map["action"] = calibrationEntity.action
        map["prev_calibration_page"] = calibrationEntity.prev_calibration_page
        map["popup_window_name"] = calibrationEntity.popup_window_name
        map["popup_window_response"] = calibrationEntity.popup_window_response
        DataAllocation.report(context, SettingEnum.Calibration, map, Strategy.RealTime)
    }

    override fun manualKeystone(triggerType: String, manualMode: String, actualResult: String) {
        val map = mutableMapOf<String, Any?>()
        map["trigger_type"] = triggerType
        map["manual_mode"] = manualMode
        map["actual_result"] = actualResult

        DataAllocation.report(context, SettingEnum.ManualKeystone, map, Strategy.Batch)
    }

    /**
     * @param   triggerType 对焦调节触发类型
     */
    override fun manualFocusAdjust(triggerType: String) {
        val map = mutableMapOf<String, Any?>()
        map["trigger_type"] = triggerType

        DataAllocation.report(context, SettingEnum.ManualFocusAdjust, map, Strategy.Batch)
    }

    /**
     * @param type 光学变焦1 、数字变焦2
     * @param digitalKeystoneCoordinate
     * @param opticalScale
     * @param digitalScale
     */
    override fun zoom(
        type: String,
        digitalKeystoneCoordinate: String?,
        opticalScale: String?,
        digitalScale: Int?
    ) {
        // digitalKeystoneCoordinate and digitalScale default to null in the interface. A caller
        // that supplies only type and opticalScale still sends both keys, with null values.
        val map = mutableMapOf<String, Any?>()
        map["type"] = type
        map["digital_keystone_coordinate"] = digitalKeystoneCoordinate
        map["optical_scale"] = opticalScale
        map["digital_scale"] = digitalScale

        DataAllocation.report(context, SettingEnum.Zoom, map, Strategy.Batch)
    }

    /**
     * 开启/关闭 关机超长续航参数
     *
     * @param sessionId
     * @param action 开启关闭 0/1
     */
    override fun turboLight(sessionId: String, action: String) {
        // action is stored exactly as passed, so the 0/1 meaning given in the doc comment is not
        // checked here.
        val map = mutableMapOf<String, Any?>()
        map["setting_session_id"] = sessionId
        map["action"] = action

        DataAllocation.report(context, SettingEnum.TurboLight, map, Strategy.Batch)
    }

    companion object {

        /**
         * Log tag used only by the error branch in dataCollection.
         */
        private const val TAG = "SettingCollection"
    }
}
