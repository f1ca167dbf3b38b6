/*
 * Turns each user-interface event call into a map of named fields and passes it to
 * DataAllocation.report, together with a fixed ICategory event and the Batch strategy. The methods
 * share no state beyond the Context given at construction, so they can be called in any order and
 * keep nothing between calls. Every parameter is nullable and goes into the map as given, so a
 * null argument still produces its key, with a null value, instead of being dropped.
 */
package com.pelraren.userbehavior.collection.inui

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

/**
 * The Context is only forwarded to DataAllocation.report; this class never reads from it itself.
 */
class INUICollection(private val context:Context):IINUICollection {
    override fun manualPageStay(page_name: String?, action: String?) {
        // The map keys are the snake_case field names sent with the event, so renaming a Kotlin
        // parameter leaves the report unchanged, but editing a key string changes it.
        val map = mutableMapOf(
            "page_name" to page_name,
            "action" to action)
        DataAllocation.report(context, ICategory.Manual.ManualPageStay, map, IStrategy.Strategy.Batch)

    }

    override fun appSwitcherOn(current_app: String?) {
        val map = mutableMapOf(
            "current_app" to current_app)
        DataAllocation.report(context, ICategory.AppOperationEnum.AppSwitcherOn, map, IStrategy.Strategy.Batch)
    }

    override fun appSwitch(from_app: String?, to_app: String?) {
        val map = mutableMapOf(
            "from_app" to from_app,
            "to_app" to to_app)
        DataAllocation.report(context, ICategory.AppOperationEnum.AppSwitch, map, IStrategy.Strategy.Batch)

    }

    override fun appSwitcherKill(app_name: String?) {
        val map = mutableMapOf(
            "app_name" to app_name)
        DataAllocation.report(context, ICategory.AppOperationEnum.AppSwitcherKill, map, IStrategy.Strategy.Batch)

    }

    override fun projectorManagerButtonClick(click_button: String?) {
        val map = mutableMapOf(
            "click_button" to click_button)
        DataAllocation.report(context, ICategory.TvManager.ProjectorManagerButtonClick, map, IStrategy.Strategy.Batch)

    }

    override fun projectorManagerClean(function: String?) {
        val map = mutableMapOf(
            "function" to function)
        DataAllocation.report(context, ICategory.TvManager.ProjectorManagerClean, map, IStrategy.Strategy.Batch)
    }

    /**
     * Here the map's value type is Float? rather than String?, so the speed result is handed over
     * as a number, not as text.
     */
    override fun projectorManagerSpeedMeasure(result: Float?) {
        val map = mutableMapOf(
            "result" to result)
        DataAllocation.report(context, ICategory.TvManager.ProjectorManagerSpeedMeasure, map, IStrategy.Strategy.Batch)

    }

    /**
     * The whole list is stored as one map value rather than being joined or split into separate
     * keys, and an empty list is passed on as an empty list.
     */
    override fun projectorManagerSecurityCheck(result_app_list: List<String>?) {
        val map = mutableMapOf(
            "result_app_list" to result_app_list)
        DataAllocation.report(context, ICategory.TvManager.ProjectorManagerSecurityCheck, map, IStrategy.Strategy.Batch)

    }

    override fun screenCastingPageStay(
        top_category: String?,
        page_name: String?,
        sub_page: String?,
        action: String?,
        video_action: String?
    ) {
        // All five keys are added unconditionally, so each one is present in the map even when
        // several arguments are null.
        val map = mutableMapOf(
            "top_category" to top_category,
            "page_name" to page_name,
            "sub_page" to sub_page,
            "action" to action,
            "video_action" to video_action)
        DataAllocation.report(context, ICategory.ScreenCast.ScreenCastingPageStay, map, IStrategy.Strategy.Batch)

    }

    /**
     * Both the previous and the current setting are sent, so a single event describes the change
     * without needing earlier state.
     */
    override fun childModeChangeSetting(setting_name: String?, prev_setting: String?, curr_setting: String?) {
        val map = mutableMapOf(
            "setting_name" to setting_name,
            "prev_setting" to prev_setting,
            "curr_setting" to curr_setting)
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildModeChangeSetting, map, IStrategy.Strategy.Batch)

    }

    override fun childEyeProtection(action: String?) {
        val map = mutableMapOf(
            "action" to action)
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildEyeProtection, map, IStrategy.Strategy.Batch)

    }

    override fun manualTuning(action: String?, from: String?) {
        val map = mutableMapOf(
            "action" to action,
            "from" to from)
        DataAllocation.report(context, ICategory.SettingEnum.ManualTuning, map, IStrategy.Strategy.Batch)

    }

    override fun statusBarClick(button_name: String?) {
        val map = mutableMapOf(
            "button_name" to button_name)
        DataAllocation.report(context, ICategory.LauncherEnum.StatusBarClick, map, IStrategy.Strategy.Batch)

    }

    /**
     * time_left makes this map mix String? and Int? values, so Kotlin infers a wider value type
     * than the string-only maps elsewhere in this class.
     */
    override fun signalRemoveResponse(response: String?, time_left: Int?) {
        val map = mutableMapOf(
            "response" to response,
            "time_left" to time_left)
        DataAllocation.report(context, ICategory.SystemEnum.SignalRemoveResponse, map, IStrategy.Strategy.Batch)

    }

    override fun mic(action: String?, curr_sound_effect: String?) {
        val map = mutableMapOf(
            "action" to action,
            "curr_sound_effect" to curr_sound_effect)
        DataAllocation.report(context, ICategory.SystemEnum.Mic, map, IStrategy.Strategy.Batch)

    }

    /**
     * Filed under ICategory.VIP, with from passed through unchanged as the only field.
     */
    override fun mangoBinding(from: String?) {
        val map = mutableMapOf(
            "from" to from)
        DataAllocation.report(context, ICategory.VIP.MangoBinding, map, IStrategy.Strategy.Batch)

    }


}
