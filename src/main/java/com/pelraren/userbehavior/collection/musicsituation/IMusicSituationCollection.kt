package com.pelraren.userbehavior.collection.musicsituation

/**
 * Each deprecated overload reports the same category as its newer overload, which adds sessionId.
 * Old and new callers therefore land in one event stream.
 */
interface IMusicSituationCollection {
    /**
     * @param trigger（触发方式 [input_s,button_m]）, curr_theme 当前主题名称
     */
    @Deprecated("已有同名新接口")
    fun musicEnter(trigger: String?, curr_theme: String?)

    /**
     * @param trigger 触发方式 [input_s,button_m], currTheme 当前主题名称, sessionId 会话id
     */
    fun musicEnter(trigger: String?, currTheme: String? , sessionId: String?)

    /**
     * @param session_id 会话id , time 时长
     */
    fun musicSession(session_id: String?, time: Int?)

    /**
     * @param title 歌名, playList 当前歌单名称, source 点击来源(button_m,input_s)
     */
    @Deprecated("已有同名新接口")
    fun playMusic(title: String?, playList: String?, source: String?)

    /**
     * @param title 歌名, playlist 当前歌单名称, source 点击来源(button_m,input_s), sessionId 会话id
     */
    fun playMusic(sessionId: String?, title: String?, playlist: String?, source: String?)

    /**
     * @param prevTheme 切换前主题, currTheme 切换后主题
     */
    fun changeTheme(prevTheme: String?, currTheme: String?)

    /**
     * 歌单选择事件
     * @param topicName 专题歌单名称
     * @param sessionId 会话id
     * @param action 触发类型[button_m, input_s]
     */
    fun topicSelect(topicName: String?, sessionId: String?, action: String?)

    /**
     * 歌单操作事件
     * @param topicName 专区名称
     * @param action 操作类型[return,null]
     * @param title 当前歌名
     * @param sessionId 会话id
     */
    fun topicOperation(topicName: String?, sessionId: String?, action: String?, title: String?)

    /**
     * @param sessionId 会话id
     * @param title 正在听的歌名
     * @param action 操作类型(next,forward,backward,stop)
     */
    fun musicOperation(sessionId: String?, title: String?, action: String?)

    /**
     * 搜索检索事件
     * @param queryKey 查询关键词
     * @param resultsList 查询结果列表
     */
    fun searchQuery(queryKey: String?, resultsList: List<String>?)

    /**
     * resultLength and rank are non-null Ints. They are sent with no bound check, so their range
     * is whatever the caller passes.
     */
    fun searchResultClick(
        fromQueryKey: String?,
        resultType: String?,
        title: String?,
        artist: String?,
        resultLength: Int,
        rank: Int
    )

}
