/*
 * Implements the local-player tracking contract. Each method builds a new map with snake_case keys
 * from its arguments and reports it under its own AppEnum category through DataAllocation with the
 * stored Context. Null arguments are kept as null map values, except in playerLaunch, which drops
 * a null entity. The session id passed to playerLaunch, playerPlaybackEvent and decoderSwitch is
 * the value that lets those three reports be linked.
 */
package com.pelraren.userbehavior.collection.app

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.userbehavior.entity.app.ChangePlayerSetting
import com.pelraren.userbehavior.entity.app.PlayerLaunch

/**
 * Holds only the Context; it keeps no state between calls, so the methods can be called in any
 * order.
 */
class LocalPlayerCollection(private val context: Context) : IAppCollection.ILocalPlayer {

    /**
     * Reports only the file type, under the LocalPlayer category.
     */
    override fun play(fileType: String?) {
        val map = mutableMapOf<String, Any?>()
        map["file_type"] = fileType
        DataAllocation.report(context, ICategory.AppEnum.LocalPlayer, map)
    }

    /**
     * The Int state and errorCode are stored boxed in the map next to the nullable strings.
     */
    override fun playerCodecError(
        stream: String?,
        state: Int,
        playerType: String?,
        errorCode: Int
    ) {
        val map = mutableMapOf<String, Any?>()
        map["stream"] = stream
        map["state"] = state
        map["player_type"] = playerType
        map["error_code"] = errorCode
        DataAllocation.report(context, ICategory.AppEnum.PlayerCodecError, map)
    }

    /**
     * A null argument is not skipped: the safe calls make all three keys null and the event is
     * still reported.
     */
    override fun changePlayerSetting(changePlayerSetting: ChangePlayerSetting?) {
        val map = mutableMapOf<String, Any?>()
        map["setting_name"] = changePlayerSetting?.setting_name
        map["prev_setting"] = changePlayerSetting?.prev_setting
        map["curr_setting"] = changePlayerSetting?.curr_setting
        DataAllocation.report(context, ICategory.AppEnum.ChangePlayerSetting, map)
    }

    /**
     * This is the only method here that sends nothing when its argument is null.
     */
    override fun playerLaunch(playerLaunch: PlayerLaunch?) {
        playerLaunch ?: return
        val map = mutableMapOf<String, Any?>()
        map["error_msg"] = playerLaunch.error_msg
        map["file_source"] = playerLaunch.file_source
        map["file_type"] = playerLaunch.file_type
        map["file_extension"] = playerLaunch.file_extension
        map["file_name"] = playerLaunch.file_name
        map["video_codec"] = playerLaunch.video_codec
        map["audio_codec"] = playerLaunch.audio_codec
        map["length"] = playerLaunch.length
        map["session_id"] = playerLaunch.session_id
        // The map keys stay snake_case while these two fields are camelCase on PlayerLaunch, so
        // the keys must not be derived from the property names.
        map["special_formats"] = playerLaunch.specialFormats
        map["is_bluray_in_iso"] = playerLaunch.isBlurayInIso
        DataAllocation.report(context, ICategory.AppEnum.PlayerLaunch, map)
    }

    /**
     * The session_id key carries the same value as session_id in playerLaunch, so a start or stop
     * event can be matched to its launch.
     */
    override fun playerPlaybackEvent(session_id: String?, action: String?) {
        val map = mutableMapOf<String, Any?>()
        map["action"] = action
        map["session_id"] = session_id
        DataAllocation.report(context, ICategory.AppEnum.PlayerPlaybackEvent, map)
    }

    override fun playerSubtitleLoad(sub_file_name: String?) {
        val map = mutableMapOf<String, Any?>()
        map["sub_file_name"] = sub_file_name
        DataAllocation.report(context, ICategory.AppEnum.PlayerSubtitleLoad, map)
    }

    /**
     * This method and playerSubtitleTimeSync both use the keys "from" and "to"; only the category
     * tells them apart.
     */
    override fun playerPositionChange(from: String?, to: String?) {
        val map = mutableMapOf<String, Any?>()
        map["from"] = from
        map["to"] = to
        DataAllocation.report(context, ICategory.AppEnum.PlayerPositionChange, map)
    }

    override fun playerSubtitleTimeSync(from: String?, to: String?) {
        val map = mutableMapOf<String, Any?>()
        map["from"] = from
        map["to"] = to
        DataAllocation.report(context, ICategory.AppEnum.PlayerSubtitleTimeSync, map)
    }

    /**
     * sessionId goes under the same "session_id" key as in playerLaunch.
     */
    override fun decoderSwitch(switchType: String?, trigger: String?, sessionId: String?) {
        val map = mutableMapOf<String, Any?>()
        map["switch_type"] = switchType
        map["trigger"] = trigger
        map["session_id"] = sessionId
        DataAllocation.report(context, ICategory.AppEnum.DecoderSwitch, map)
    }
}
