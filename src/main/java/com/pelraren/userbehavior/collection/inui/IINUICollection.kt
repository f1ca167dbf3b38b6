/*
 * Declares reporting methods for UI events such as signal remover choices, mic actions, child
 * protection settings, the app switcher, projector manager checks, and manual focus or casting
 * page stays. Method names are camelCase, parameter names stay snake_case, and every method
 * returns nothing.
 */
package com.pelraren.userbehavior.collection.inui

/**
 * Every parameter is nullable, including the Int time_left and the Float result of
 * projectorManagerSpeedMeasure, so implementations must accept null for any field.
 * projectorManagerSecurityCheck receives a whole list of app names in one call.
 */
interface IINUICollection {
    /**
     * signal_remove_response
     * 用户对Signal Remover的选择
     */
    fun signalRemoveResponse(
        response: String?,
        time_left: Int?,
    )

    /**
     * mic
     * 用户开启了吉米Mic或取消绑定，或想知道吉米Mic的更多信息
     */
    fun mic(action: String?, curr_sound_effect: String?)

    /**
     * mangoBinding
     * 用户点击了mango_binding吉米Mic的更多信息
     */
    fun mangoBinding(from: String?)

    /**
     * ChildEyeProtectionDB
     * 进入，开启孩童保护
     */
    fun childEyeProtection(action: String?)

    /**
     * ChildModeChangeSettingDB
     * 孩童保护模式中修改设置
     */
    fun childModeChangeSetting(
        setting_name: String?,
        prev_setting: String?,
        curr_setting: String?
    )

    /**
     * StatusBarClick
     * 用户点击了status_bar（状态栏）
     */
    fun statusBarClick(
        button_name: String?,
    )

    /**
     * AppSwitcherOn
     * 用户进入了app_switcher（App切换器）
     */
    fun appSwitcherOn(
        current_app: String?,
    )

    /**
     * AppSwitcherKill
     * 用户杀掉了 app_switcher（App切换器）中的某个应用
     */
    fun appSwitcherKill(
        app_name: String?,
    )

    /**
     * APPSwitch
     * 用户切换到了某个应用窗口
     */
    fun appSwitch(
        from_app: String?,
        to_app: String?,
    )

    /**
     * ProjectorManagerSecurityCheck
     * 安全检查
     */
    fun projectorManagerSecurityCheck(
        result_app_list: List<String>?,
    )

    /**
     * ProjectorManagerClean
     * 吉米管家清理
     */
    fun projectorManagerClean(
        function: String?,
    )

    /**
     * ProjectorManagerSpeedMeasure
     * 测速
     */
    fun projectorManagerSpeedMeasure(result: Float?)

    /**
     * ProjectorManagerButtonClick
     * 点击按钮
     */
    fun projectorManagerButtonClick(click_button: String?)

    /**
     * ManualPageStay
     * manual_page_stay驻留手动对焦的某一页，超过一定时间
     */
    fun manualPageStay(page_name: String?, action: String?)

    /**
     * ManualTuning
     * manual_tuning用户通过手动对焦按键Focus+和Focus-或push进行一次调整
     */
    fun manualTuning(action: String?, from: String?)

    /**
     * ScreenCastingPageStay
     * tv_server_stay投屏端驻留连接页面，时间超过一定长度时
     */
    fun screenCastingPageStay(
        top_category: String?,
        page_name: String?,
        sub_page: String?,
        action: String?,
        video_action: String?,
    )
}
