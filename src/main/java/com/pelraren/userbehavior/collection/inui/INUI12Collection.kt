/*
 * Implements IINUI12Collection by turning every call into one report of an INUIEnum12 category
 * together with a map of named values. Each override is an expression body that passes its
 * category and its arguments, as key-to-value pairs, to the private report helper. The helper adds
 * the stored context and the Batch strategy and hands all four to DataAllocation.report. The class
 * holds no state beyond the context, so calls need no order among themselves. Null arguments are
 * not filtered out: they go into the map as null values, and list arguments go in as the List
 * objects themselves.
 */
package com.pelraren.userbehavior.collection.inui

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

/**
 * Each method files its arguments, keyed by the parameter names, under the INUIEnum12 event of the
 * same name, with the Batch strategy.
 */
class INUI12Collection(private val context: Context) : IINUI12Collection {

    /**
     * Collects the pairs with mutableMapOf, whose LinkedHashMap keeps keys in the order they are
     * passed; a key given twice would keep its first position and take the later value. A new map
     * is built on each call. Every event in the class goes through here, so changing the strategy
     * or the context passed changes it for all of them.
     */
    private fun report(category: ICategory, vararg values: Pair<String, Any?>) {
        DataAllocation.report(context, category, mutableMapOf(*values), IStrategy.Strategy.Batch)
    }

    override fun WiredMirroring(action: String?, device_type: String?) =
        report(ICategory.INUIEnum12.WiredMirroring, "action" to action, "device_type" to device_type)

    override fun WirelessCast(protocol: String?, action: String?) =
        report(ICategory.INUIEnum12.WirelessCast, "protocol" to protocol, "action" to action)

    /**
     * Both orders are stored as whole lists under prev_order and curr_order, not joined into
     * strings, and a null list is stored as a null value.
     */
    override fun AppReorder(prev_order: List<String>?, curr_order: List<String>?, channel: String?) =
        report(ICategory.INUIEnum12.AppReorder,
            "prev_order" to prev_order, "curr_order" to curr_order, "channel" to channel)

    override fun ScreenSaver(
        action: String?,
        curr_topic_id: String?,
        curr_topic_name: String?,
        session_id: String?
    ) =
        report(ICategory.INUIEnum12.ScreenSaver,
            "action" to action, "curr_topic_id" to curr_topic_id, "curr_topic_name" to curr_topic_name,
            "session_id" to session_id)

    /**
     * Example: CashierEnter("home") builds the map {channel=home} and calls
     * DataAllocation.report(context, CashierEnter, that map, Batch); CashierEnter(null) yields
     * {channel=null} instead of an empty map.
     */
    override fun CashierEnter(channel: String?) =
        report(ICategory.INUIEnum12.CashierEnter, "channel" to channel)

    override fun CashierCommodityFocus(commodity_id: String?, commodity_name: String?) =
        report(ICategory.INUIEnum12.CashierCommodityFocus,
            "commodity_id" to commodity_id, "commodity_name" to commodity_name)

    /**
     * time is a non-null Int, so it is boxed into the map and is always present, unlike the
     * nullable session_id beside it.
     */
    override fun ManualDuration(session_id: String?, time: Int) =
        report(ICategory.INUIEnum12.ManualDuration, "session_id" to session_id, "time" to time)

    override fun ScreenSaverDuration(session_id: String?, time: Int) =
        report(ICategory.INUIEnum12.ScreenSaverDuration, "session_id" to session_id, "time" to time)

    /**
     * The method is spelled Buttom, as the interface declares it, while its category is
     * INUIEnum12.BrowseToBottom. This is the one place in the class where method and event names
     * differ, so a search by event name misses this method.
     */
    override fun BrowseToButtom(page_id: String?, page_name: String?) =
        report(ICategory.INUIEnum12.BrowseToBottom, "page_id" to page_id, "page_name" to page_name)

    override fun ManualTuning(action: String?, from: String?) =
        report(ICategory.INUIEnum12.ManualTuning, "action" to action, "from" to from)

    override fun StatusBarClick(button_name: String?) =
        report(ICategory.INUIEnum12.StatusBarClick, "button_name" to button_name)

    /**
     * trigger is the only non-null String parameter in this class, so Kotlin callers cannot report
     * this event without one. duration is a non-null Int, and the two resource fields may be
     * stored as null.
     */
    override fun TheaterVideoPlayDuration(
        resource_id: String?,
        resource_name: String?,
        duration: Int,
        trigger: String
    ) =
        report(ICategory.INUIEnum12.TheaterVideoPlayDuration,
            "resource_id" to resource_id, "resource_name" to resource_name, "duration" to duration,
            "trigger" to trigger)

    override fun TheaterVideoPurchaseClick(
        resource_id: String?,
        resource_name: String?,
        purchase_type: String?,
        price: Int
    ) =
        report(ICategory.INUIEnum12.TheaterVideoPurchaseClick,
            "resource_id" to resource_id, "resource_name" to resource_name,
            "purchase_type" to purchase_type, "price" to price)

    override fun TheaterVideoPlay(action: String?, resource_id: String?, resource_name: String?) =
        report(ICategory.INUIEnum12.TheaterVideoPlay,
            "action" to action, "resource_id" to resource_id, "resource_name" to resource_name)

    override fun OuterAppsPoolOp(
        action: String?,
        pkg_name: String?,
        app_name: String?,
        ver_code: String?,
        ver_name: String?
    ) =
        report(ICategory.INUIEnum12.OuterAppsPoolOp,
            "action" to action, "pkg_name" to pkg_name, "app_name" to app_name, "ver_code" to ver_code,
            "ver_name" to ver_name)

    override fun SceneSwitch(action: String?, from_scene: String?, to_scene: String?) =
        report(ICategory.INUIEnum12.SceneSwitch,
            "action" to action, "from_scene" to from_scene, "to_scene" to to_scene)

    override fun KtvEnter(trigger: String?, session_id: String?) =
        report(ICategory.INUIEnum12.KtvEnter, "trigger" to trigger, "session_id" to session_id)

    override fun KtvClick(
        session_id: String?,
        uri: String?,
        page: String?,
        id: String?,
        non_changba_button: String?
    ) =
        report(ICategory.INUIEnum12.KtvClick,
            "session_id" to session_id, "uri" to uri, "page" to page, "id" to id,
            "non_changba_button" to non_changba_button)

    override fun KtvSession(session_id: String?, time: Int) =
        report(ICategory.INUIEnum12.KtvSession, "session_id" to session_id, "time" to time)

    override fun MusicEnter(trigger: String?, curr_theme: String?, session_id: String?) =
        report(ICategory.INUIEnum12.MusicEnter,
            "trigger" to trigger, "curr_theme" to curr_theme, "session_id" to session_id)

    override fun MusicTopicSelect(topic_name: String?, session_id: String?, action: String?) =
        report(ICategory.INUIEnum12.MusicTopicSelect,
            "topic_name" to topic_name, "session_id" to session_id, "action" to action)

    override fun MusicOp(session_id: String?, title: String?, action: String?) =
        report(ICategory.INUIEnum12.MusicOp, "session_id" to session_id, "title" to title, "action" to action)

    override fun MusicTopicOp(topic_name: String?, session_id: String?, action: String?, title: String?) =
        report(ICategory.INUIEnum12.MusicTopicOp,
            "topic_name" to topic_name, "session_id" to session_id, "action" to action,
            "title" to title)

    /**
     * results_list is stored as the list itself, so an empty list is still an entry and stays
     * distinct from null.
     */
    override fun MusicSearchQuery(query_key: String?, results_list: List<String>?) =
        report(ICategory.INUIEnum12.MusicSearchQuery,
            "query_key" to query_key, "results_list" to results_list)

    /**
     * result_length and rank are plain Ints, so every report of this event carries numbers for
     * both, even when all four string fields are null.
     */
    override fun MusicSearchResultClick(
        from_query_key: String?,
        result_type: String?,
        title: String?,
        artist: String?,
        result_length: Int,
        rank: Int
    ) =
        report(ICategory.INUIEnum12.MusicSearchResultClick,
            "from_query_key" to from_query_key, "result_type" to result_type, "title" to title,
            "artist" to artist, "result_length" to result_length, "rank" to rank)

    /**
     * atmos_id is an Int? rather than a String, so it is stored either as a boxed number or as
     * null, never as text.
     */
    override fun AtmosDownload(
        atmos_id: Int?,
        atmos_name: String?,
        action: String?,
        trigger: String?,
        status: String?
    ) =
        report(ICategory.INUIEnum12.AtmosDownload,
            "atmos_id" to atmos_id, "atmos_name" to atmos_name, "action" to action,
            "trigger" to trigger, "status" to status)

    /**
     * tickets is a required Int, while LotteryResult below reports the remaining count under the
     * key tickets_left.
     */
    override fun LotteryEnter(tickets: Int) =
        report(ICategory.INUIEnum12.LotteryEnter, "tickets" to tickets)

    override fun LotteryButtonClick(button: String?) =
        report(ICategory.INUIEnum12.LotteryButtonClick, "button" to button)

    override fun LotteryNoTicketPrompt(response: String?) =
        report(ICategory.INUIEnum12.LotteryNoTicketPrompt, "response" to response)

    override fun LotteryResult(award: String?, tickets_left: Int) =
        report(ICategory.INUIEnum12.LotteryResult, "award" to award, "tickets_left" to tickets_left)

    override fun PlayMusic(session_id: String?, title: String?, playlist: String?, source: String?) =
        report(ICategory.INUIEnum12.PlayMusic,
            "session_id" to session_id, "title" to title, "playlist" to playlist, "source" to source)

    override fun ManualDetailPageOp(
        page_name: String?,
        detail_page_type: String?,
        action: String?,
        jump_to_uri: String?
    ) =
        report(ICategory.INUIEnum12.ManualDetailPageOp,
            "page_name" to page_name, "detail_page_type" to detail_page_type, "action" to action,
            "jump_to_uri" to jump_to_uri)

    override fun ManualDetailPageStay(page_name: String?, detail_page_type: String?, action: String?) =
        report(ICategory.INUIEnum12.ManualDetailPageStay,
            "page_name" to page_name, "detail_page_type" to detail_page_type, "action" to action)

    /**
     * The settings events from here down take Boolean? flags, so a null flag is stored as null
     * rather than becoming false. Their keys follow the parameter names, such as
     * app_auto_update_on for the next event.
     */
    override fun harman_eq_setting(harman_eq_on: Boolean?) =
        report(ICategory.INUIEnum12.harman_eq_setting, "harman_eq_on" to harman_eq_on)

    override fun apps_auto_update_setting(app_auto_update_on: Boolean?) =
        report(ICategory.INUIEnum12.apps_auto_update_setting, "app_auto_update_on" to app_auto_update_on)

    override fun focus_setting(
        auto_on_startup: Boolean?,
        focus_when_moved: Boolean?,
        smart_dynamic: Boolean?
    ) =
        report(ICategory.INUIEnum12.focus_setting,
            "auto_on_startup" to auto_on_startup, "focus_when_moved" to focus_when_moved,
            "smart_dynamic" to smart_dynamic)

    override fun keystone_correct_setting(
        auto_on_startup: Boolean?,
        auto_when_moved: Boolean?,
        auto_adjust_project_area: Boolean?,
        auto_adjust_to_screen: Boolean?
    ) =
        report(ICategory.INUIEnum12.keystone_correct_setting,
            "auto_on_startup" to auto_on_startup, "auto_when_moved" to auto_when_moved,
            "auto_adjust_project_area" to auto_adjust_project_area,
            "auto_adjust_to_screen" to auto_adjust_to_screen)

    override fun refresh_rate_setting(refresh_rate: String?) =
        report(ICategory.INUIEnum12.refresh_rate_setting, "refresh_rate" to refresh_rate)

    override fun hdmi_ratio_setting(ratio: String?) =
        report(ICategory.INUIEnum12.hdmi_ratio_setting, "ratio" to ratio)

    /**
     * usb_speaker_on is the one non-null Boolean among the settings events, so this report always
     * carries true or false for it, while sound_out may be null.
     */
    override fun sound_out_setting(sound_out: String?, usb_speaker_on: Boolean) =
        report(ICategory.INUIEnum12.sound_out_setting,
            "sound_out" to sound_out, "usb_speaker_on" to usb_speaker_on)
}
