/*
 * Declares one method per UI behaviour event; each returns nothing and takes the event's fields as
 * mostly snake_case parameters. Most fields are nullable strings. Durations, prices, ranks, ticket
 * counts and result lengths are Int, setting switches are mostly nullable Boolean, and app orders
 * and search results arrive as List<String>. Event methods use PascalCase names while the setting
 * methods near the end use snake_case. StatusBarClick and ManualTuning repeat methods of
 * IINUICollection in another casing, with the same parameters.
 */
package com.pelraren.userbehavior.collection.inui

/**
 * Apart from the Int values, only the trigger of TheaterVideoPlayDuration and usb_speaker_on of
 * sound_out_setting are non-null, so a caller must always supply them. Every other field may be
 * passed as null, including atmos_id, the one nullable Int.
 */
interface IINUI12Collection {
    /**
     * WiredMirroring
     *
     * 有线投屏页面记录
     */
    fun WiredMirroring(
        action: String?,
        device_type: String?,
    )

    /**
     * WirelessCast
     *
     * 无线投屏记录
     */
    fun WirelessCast(
        protocol: String?,
        action: String?,
    )

    /**
     * AppReorder
     *
     * 应用重排日志
     */
    fun AppReorder(
        prev_order: List<String>?,
        curr_order: List<String>?,
        channel: String?,
    )

    /**
     * ScreenSaver
     *
     * 屏保日志
     */
    fun ScreenSaver(
        action: String?,
        curr_topic_id: String?,
        curr_topic_name: String?,
        session_id: String?,
    )

    /** CashierEnter
     *
     * 进收银台的渠道记录
     */
    fun CashierEnter(
        channel: String?,
    )

    /** CashierCommodityFocus
     *
     * cashier_commodity_focus收银台商品聚焦
     */
    fun CashierCommodityFocus(
        commodity_id: String?,
        commodity_name: String?,
    )

    /**
     * ManualDuration
     *
     * monual_duration连续手动对焦累计时长
     */
    fun ManualDuration(
        session_id: String?,
        time: Int,
    )

    /**
     * ScreenSaverDuration
     *
     * screen_saver_duration连续使用屏保累计时长
     */
    fun ScreenSaverDuration(
        session_id: String?,
        time: Int,
    )

    /**
     * BrowseToButtom
     *
     * browser_to_buttom用户Browse到页面底部时记录
     */
    fun BrowseToButtom(
        page_id: String?,
        page_name: String?,
    )

    /**
     *ManualTuning
     *
     *投影仪手动调整记录
     */
    fun ManualTuning(
        action: String?,
        from: String?,
    )

    /**
     * StatusBarClick
     * 用户点击了status_bar（状态栏）
     */
    fun StatusBarClick(
        button_name: String?,
    )

    /**
     * TheaterVideoPlayDuration
     * - theater_video_play_duration：影院播放时长
     */
    fun TheaterVideoPlayDuration(
        resource_id: String?,
        resource_name: String?,
        duration: Int,
        trigger: String,
    )

    /**
     * TheaterVideoPurchaseClick
     * - theater_video_purchase_click：影院付费视频购买按钮点击
     */
    fun TheaterVideoPurchaseClick(
        resource_id: String?,
        resource_name: String?,
        purchase_type: String?,
        price: Int,
    )

    /**
     * TheaterVideoPlay
     *- theater_video_play：影院视频播放行为
     */
    fun TheaterVideoPlay(
        action: String?,
        resource_id: String?,
        resource_name: String?,
    )

    /**
     * OuterAppsPoolOp
     *- outer_apps_pool_op：外部app池记录
     */
    fun OuterAppsPoolOp(
        action: String?,
        pkg_name: String?,
        app_name: String?,
        ver_code: String?,
        ver_name: String?,
    )

    /**
     * SceneSwitch
     *- scene_switch：场景切换日志记录
     */
    fun SceneSwitch(
        action: String?,
        from_scene: String?,
        to_scene: String?,
    )

    /**
     * KtvEnter
     *- 进入KTV记录
     */
    fun KtvEnter(
        trigger: String?,
        session_id: String?,
    )

    /**
     * KtvClick
     *- ktv_click：KTV点击记录
     */
    fun KtvClick(
        session_id: String?,
        uri: String?,
        page: String?,
        id: String?,
        non_changba_button: String?,
    )

    /**
     * KtvSession
     *- ktv_session：KTV使用记录
     */
    fun KtvSession(
        session_id: String?,
        time: Int,
    )

    /**
     * MusicEnter
     *- music_enter：音乐功能入口点
     */
    fun MusicEnter(
        trigger: String?,
        curr_theme: String?,
        session_id: String?,
    )

    /**
     * MusicTopicSelect
     *- music_topic_select：选择话题-随机切到该话题的第一首
     */
    fun MusicTopicSelect(
        topic_name: String?,
        session_id: String?,
        action: String?,
    )

    /**
     * MusicOp
     *- music_op：对音频的操作
     */
    fun MusicOp(
        session_id: String?,
        title: String?,
        action: String?,
    )

    /**
     * MusicTopicOp
     *- music_topic_op：对话题的操作
     */
    fun MusicTopicOp(
        topic_name: String?,
        session_id: String?,
        action: String?,
        title: String?,
    )

    /**
     * MusicSearchQuery
     *- music_srarch_quest：搜索关键词
     */
    fun MusicSearchQuery(
        query_key: String?,
        results_list: List<String>?,
    )

    /**
     * MusicSearchResultClick
     *- music_search_result_click：搜索结果
     */
    fun MusicSearchResultClick(
        from_query_key: String?,
        result_type: String?,
        title: String?,
        artist: String?,
        result_length: Int,
        rank: Int,
    )

    /**
     * AtmosDownload
     *- atmos_download：杜比全景声下载
     */
    fun AtmosDownload(
        atmos_id: Int?,
        atmos_name: String?,
        action: String?,
        trigger: String?,
        status: String?,
    )

    /**
     * LotteryEnter
     *- lottery_enter：抽奖入口点
     */
    fun LotteryEnter(
        tickets: Int,
    )

    /**
     * LotteryButtonClick
     *- lottery_button_click：点抽奖
     */
    fun LotteryButtonClick(
        button: String?,
    )

    /**
     * LotteryNoTicketPrompt
     *- lottery_no_ticket_prompt：无抽奖券时弹窗
     */
    fun LotteryNoTicketPrompt(
        response: String?,
    )

    /**
     * LotteryResult
     *- lottery_result_：结果页
     */
    fun LotteryResult(
        award: String?,
        tickets_left: Int,
    )

    /**
     * PlayMusic
     *- play_music:播放音乐
     */
    fun PlayMusic(
        session_id: String?,
        title: String?,
        playlist: String?,
        source: String?,
    )

    /**
     * ManualDetailPageOp
     *- monual_detail_page_op:手动聚焦在影院详情页上的相应行为
     */
    fun ManualDetailPageOp(
        page_name: String?,
        detail_page_type: String?,
        action: String?,
        jump_to_uri: String?,
    )

    /**
     * ManualDetailPageStay
     *- monual_detail_page_stay:手动聚焦在影院详情页上的页面停留时间
     */
    fun ManualDetailPageStay(
        page_name: String?,
        detail_page_type: String?,
        action: String?,
    )

    /**
     * 哈曼音效设置上报
     */
    fun harman_eq_setting(
        harman_eq_on: Boolean?
    )

    /**
     * app 自动更新信息更新上报
     */
    fun apps_auto_update_setting(
        app_auto_update_on: Boolean?
    )

    /**
     * 聚焦设置上报
     */
    fun focus_setting(
        auto_on_startup: Boolean?,
        focus_when_moved: Boolean?,
        smart_dynamic: Boolean?
    )

    /**
     * 梯形设置上报
     */
    fun keystone_correct_setting(
        auto_on_startup: Boolean?,
        auto_when_moved: Boolean?,
        auto_adjust_project_area: Boolean?,
        auto_adjust_to_screen: Boolean?
    )
    /**
     * 刷新率设置上报
     */
    fun refresh_rate_setting(
        refresh_rate: String?
    )
    /**
     * hdmi比例设置上报
     */
    fun hdmi_ratio_setting(
            ratio: String?
    )
    /**
     * 出音设置上报
     */
    fun sound_out_setting(
            sound_out: String?,
            usb_speaker_on: Boolean
    )
}
