/*
 * Records video screensaver events. Each method copies its arguments into a new map with
 * snake_case keys and passes it to DataAllocation.report with the matching ICategory.ScreenSaver
 * entry and the Batch strategy, which every method here uses. Enter, exit and interact share the
 * session_id, video_name and screensaver_id keys, so their records line up on those fields. No
 * state is kept between calls beyond the context.
 */
package com.pelraren.userbehavior.collection.screensaver

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class ScreenSaverCollection(private val context: Context): IScreenSaver {
    override fun videoScreensaverEnter(sessionId: String?, videoName: String?, screenSaverId: String?, repeatMode: String?) {
        val map = mutableMapOf<String, Any?>()
        map["session_id"] = sessionId
        map["video_name"] = videoName
        map["screensaver_id"] = screenSaverId
        map["repeat_mode"] = repeatMode
        DataAllocation.report(context, ICategory.ScreenSaver.VideoScreensaverEnter, map, IStrategy.Strategy.Batch)
    }

    override fun videoScreensaverExit(sessionId: String?, videoName: String?, screenSaverId: String?) {
        val map = mutableMapOf<String, Any?>()
        map["session_id"] = sessionId
        map["video_name"] = videoName
        map["screensaver_id"] = screenSaverId
        DataAllocation.report(context, ICategory.ScreenSaver.VideoScreensaverExit, map, IStrategy.Strategy.Batch)
    }

    override fun videoScreensaverSwitch(sessionId: String?, fromVideoName: String?, fromScreenSaverId: String?, fromVideoLength: Long, fromVideoDuration: Long, toVideoName: String?, toScreenSaverId: String?, switchMode: String?) {
        val map = mutableMapOf<String, Any?>()
        map["session_id"] = sessionId
        map["from_video_name"] = fromVideoName
        map["from_screensaver_id"] = fromScreenSaverId
        // from_video_length and from_video_duration come from non-null Long parameters, so these
        // two keys always hold a number while the other keys may hold null.
        map["from_video_length"] = fromVideoLength
        map["from_video_duration"] = fromVideoDuration
        // Only the outgoing video has a length and duration; the incoming video is recorded by
        // name and id alone.
        map["to_video_name"] = toVideoName
        map["to_screensaver_id"] = toScreenSaverId
        map["switch_mode"] = switchMode
        DataAllocation.report(context, ICategory.ScreenSaver.VideoScreensaverSwitch, map, IStrategy.Strategy.Batch)
    }

    override fun videoScreensaverInteract(sessionId: String?, videoName: String?, screenSaverId: String?, interactionType: String?) {
        val map = mutableMapOf<String, Any?>()
        map["session_id"] = sessionId
        map["video_name"] = videoName
        map["screensaver_id"] = screenSaverId
        map["interaction_type"] = interactionType
        DataAllocation.report(context, ICategory.ScreenSaver.VideoScreensaverInteract, map, IStrategy.Strategy.Batch)
    }

    override fun videoScreensaverDownload(action: String?, videoName: String?, screenSaverId: String?, downloadSessionId: String?) {
        val map = mutableMapOf<String, Any?>()
        // This event uses action and download_session_id instead of session_id, so it is keyed
        // apart from the playback events.
        map["action"] = action
        map["video_name"] = videoName
        map["screensaver_id"] = screenSaverId
        map["download_session_id"] = downloadSessionId
        DataAllocation.report(context, ICategory.ScreenSaver.VideoScreensaverDownload, map, IStrategy.Strategy.Batch)
    }
}
