/*
 * Defines the callback contracts for app behaviour tracking, one nested interface per area: music
 * player, message center, resource manager, TV manager and local player. Each is implemented by a
 * *Collection class built from a Context. That class turns the arguments into a key/value map or a
 * JSON string and passes it to DataAllocation.report under an ICategory.AppEnum value. Every
 * parameter is nullable, so callers may pass null and implementations must handle it.
 */
package com.pelraren.userbehavior.collection.app

import com.pelraren.commondr.entity.MusicEntity
import com.pelraren.userbehavior.entity.app.ChangePlayerSetting
import com.pelraren.userbehavior.entity.app.FileceventNewUI
import com.pelraren.userbehavior.entity.app.PlayerLaunch

/**
 * The outer interface declares no members of its own and serves only as a namespace for the nested
 * contracts.
 */
interface IAppCollection {
    /**
     * 播放器
     */
    interface IMusicPlayer {
        /**
         * 旧打点
         */
        @Deprecated("旧打点")
        fun init(mode: String?, priority: Int, type: Int)

        /**
         * 旧打点
         */
        @Deprecated("旧打点")
        fun cevent(entity: MusicEntity?)
    }

    /**
     * 消息中心
     */
    interface IMessageCenter {
        //消息点击事件
        fun cevent(msgId: String?)
    }

    /**
     * 旧打点
     */
    interface IResourceManager {
        /**
         * 资源库管理
         */
        fun fileCEvent(fileceventNewUI: FileceventNewUI?)
    }

    /**
     * TV manager event contract; TVManagerCollection reports the page name under the key
     * "page_name".
     */
    interface ITVManager {
        /**
         * pageName may be null; it is reported as given.
         */
        fun cevent(pageName: String?)
    }

    /**
     * 本地播放器
     */
    interface ILocalPlayer {
        // 视频开始播放打点
        fun play(fileType: String?)

        /**
         * 不同的解码器启动时的错误会进行上报
         */
        fun playerCodecError(stream: String?, state: Int, playerType: String?, errorCode: Int)

        /**
         * 播放器设置改变增加打点
         */
        fun changePlayerSetting(changePlayerSetting: ChangePlayerSetting?)

        /**
         * 播放器启动信息
         */
        fun playerLaunch(playerLaunch: PlayerLaunch?)

        /**
         * 播放器开始/停止播放打点
         *
         * @param action 播放动作
         */
        fun playerPlaybackEvent(
            session_id: String?,
            action: String?,
        )

        /**
         * 播放器加载字幕打点
         */
        fun playerSubtitleLoad(sub_file_name: String?)

        /**
         * 播放进度变化事件
         *
         * @param from 起始播放位置。
         * @param to   目标播放位置。
         */
        fun playerPositionChange(from: String?, to: String?)

        /**
         * 字幕加载和手动调整
         *
         * @param from 起始字幕时间偏移量。
         * @param to   目标字幕时间偏移量。
         */
        fun playerSubtitleTimeSync(
            from: String?,
            to: String?,
        )

        /**
         * 解码器切换采集点
         * @param
         * switchType 解码器切换类型
         * trigger 触发解码器切换的触发器
         */
        fun decoderSwitch(switchType: String?, trigger: String?, sessionId: String?)
    }
}
