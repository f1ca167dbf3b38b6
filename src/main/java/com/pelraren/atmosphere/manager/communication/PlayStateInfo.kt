/*
 * Mutable holder for the currently playing media id, a play state value, and the last reported
 * video length and duration; toString prints only the id and state.
 */
package com.pelraren.atmosphere.manager.communication

/**
 * 播放器信息
 */
class PlayStateInfo{

    /**
     * 当前在播放的id
     */
    var mediaId: String? = null

    /**
     * 上次上报的视频长度
     */
    var reportLastVideoLength: Long = 0

    /**
     * 上次发送记录的播放时长
     */
    var reportLastVideoDuration: Long = 0

    /**
     * 播放状态值
     */
    var playState = 0

    override fun toString(): String {
        return "PlayStateInfo(mediaId=$mediaId, playState=$playState)"
    }

}
