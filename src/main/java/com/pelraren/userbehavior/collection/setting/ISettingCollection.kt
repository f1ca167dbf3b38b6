package com.pelraren.userbehavior.collection.setting

import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.category.ICategory.SettingEnum
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.strategy.IStrategy.Strategy
import com.pelraren.userbehavior.entity.setting.CalibrationEntity
import com.pelraren.userbehavior.entity.setting.ChangeSetting
import com.pelraren.userbehavior.entity.setting.SettingStayEntity
import com.pelraren.userbehavior.entity.special.KeystoneEntity

/**
 * Reporting contract for settings events. The default arguments here apply only to calls made
 * through this interface, because an override cannot redeclare them. The three dataCollection
 * overloads all lead to the three-argument form.
 */
interface ISettingCollection {

    /**
     * @param map 数据[category]的默认数据json格式
     */
    fun dataCollection(map: Map<String, Any>?)

    /**
     * @param category 数据对应的类型
     * @param map 数据[category]的默认数据json格式
     */
    fun dataCollection(category: ICategory? = SettingEnum.Default, map: Map<String, Any>?)

    /**
     * @param category 数据对应的类型
     * @param map 数据[category]的默认数据json格式
     * @param strategy 上报的策略 默认是 批量策略[Strategy.Batch],也可以自定义
     */
    fun dataCollection(
        category: ICategory? = SettingEnum.Default, map: Map<String, Any>?,
        strategy: IStrategy? = Strategy.Batch
    )

    /**
     * 触发焦点并对焦属性
     *
     * @param   trigger
     */
    fun focus(trigger: String?)

    /**
     * Integer variant of focus. The implementation reports it under FocusV2 and sends entry and
     * mode along with the trigger, while the String variant reports only the trigger under Focus.
     */
    fun focus(
        trigger: Int?,
        entry: Int?,
        mode: Int?,
    )

    /**
     * 梯形校正结果数据上报属性
     *
     * @param   keystoneEntity
     */
    fun keyStone(keystoneEntity: KeystoneEntity?)

    /**
     * 陀螺仪校准 re set 、graphic set 上报属性
     *
     * @param   action
     */
    fun gyroCalirate(action: String?)

    /**
     * 遥控失联接触事件属性
     *
     * @param   action
     */
    fun remoteDiag(action: String?)

    /**
     * 系统设置变更属性
     *
     * @param   changeSetting
     */
    fun changeSetting(changeSetting: ChangeSetting)

    /**
     * Takes the same ChangeSetting as changeSetting. The implementation builds the same keys and
     * differs only in the category, ChangeSettingV2. Its Deprecated ERROR level blocks compiled
     * calls to the older method.
     */
    fun changeSettingV2(changeSetting: ChangeSetting)

    /**
     * @param   action
     * @param   from 触发来源
     */
    fun manualTuning(action: String?, from: String?)

    /**
     * 梯形校正属性
     *
     * @param   auto_on_startup
     * @param   auto_when_moved
     * @param   auto_adjust_project_area
     * @param   auto_adjust_to_screen
     */
    fun keystoneCorrectSetting(
        auto_on_startup: Boolean?,
        auto_when_moved: Boolean?,
        auto_adjust_project_area: Boolean?,
        auto_adjust_to_screen: Boolean?
    )

    /**
     * HDMI 比例属性
     *
     * @param   ratio
     */
    fun hdmiRatioSetting(ratio: String?)

    /**
     * 刷新率属性
     *
     * @param   refresh_rate
     */
    fun refreshRateSetting(refresh_rate: String?)

    /**
     * 对焦设置属性
     *
     * @param   auto_on_startup
     * @param   focus_when_moved
     * @param   smart_dynamic
     */
    fun focusSetting(auto_on_startup: Boolean?, focus_when_moved: Boolean?, smart_dynamic: Boolean?)

    /**
     * 声音输出通道属性
     *
     * @param   sound_out
     * @param   usb_speaker_on
     */
    fun soundOutSetting(sound_out: String?, usb_speaker_on: Boolean)

    /**
     * ak设置后给予提示弹窗属性
     *
     * @param   alterType
     * @param   action
     */
    fun promptAfterAk(alterType: String, action: String)

    /**
     * 图像平移属性
     *
     * @param   sessionId
     * @param   currCoordinates
     * @param   preCoordinates
     */
    fun imageShift(sessionId: String, currCoordinates: String, preCoordinates: String)

    /**
     * 设置界面停留属性
     *
     * @param   settingStayEntity 包含设置界面的多个信息
     */
    fun settingStay(settingStayEntity: SettingStayEntity)

    /**
     * 校准数据初始化信息属性
     *
     * @param   calibrationEntity 包含校准设置界面的多个信息
     */
    fun calibration(calibrationEntity: CalibrationEntity)

    /**
     * @param   triggerType 梯形校正触发类型
     * @param   manualMode 梯形校正方向
     * @param   actualResult 梯形校正校准完成步进最终结果
     */
    fun manualKeystone(triggerType: String, manualMode: String, actualResult: String)

    /**
     * @param   triggerType 对焦调节触发类型
     */
    fun manualFocusAdjust(triggerType: String)

    /**
     * @param type 光学变焦1 、数字变焦2
     * @param digitalKeystoneCoordinate
     * @param opticalScale
     * @param digitalScale
     */
    fun zoom(
        type: String,
        digitalKeystoneCoordinate: String? = null,
        opticalScale: String?,
        digitalScale: Int? = null
    )

    /**
     * 开启/关闭 关机超长续航参数
     *
     * @param sessionId
     * @param action 开启关闭 0/1
     */
    fun turboLight(sessionId: String, action: String)
}
