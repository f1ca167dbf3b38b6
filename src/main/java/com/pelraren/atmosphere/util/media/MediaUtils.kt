/*
 * Maps ExoPlayer Player.STATE_* playback codes one to one onto the app's own STATE_*_MEDIA_PLAY
 * constants.
 */
package com.pelraren.atmosphere.util.media

import com.google.android.exoplayer2.Player
import com.pelraren.atmosphere.special.base.STATE_BUFFERING_MEDIA_PLAY
import com.pelraren.atmosphere.special.base.STATE_ENDED_MEDIA_PLAY
import com.pelraren.atmosphere.special.base.STATE_IDLE_MEDIA_PLAY
import com.pelraren.atmosphere.special.base.STATE_READY_MEDIA_PLAY

object MediaUtils {

    /***
     * 此处进行状态转换
     * @param playbackState playListener 播放状态
     */
    fun getPlayState(playbackState: Int): Int {
        // Any code other than the four known states maps to -1, so callers must treat -1 as an
        // unknown state.
        return when (playbackState) {
            Player.STATE_READY -> STATE_READY_MEDIA_PLAY
            Player.STATE_BUFFERING -> STATE_BUFFERING_MEDIA_PLAY
            Player.STATE_ENDED -> STATE_ENDED_MEDIA_PLAY
            Player.STATE_IDLE -> STATE_IDLE_MEDIA_PLAY
            else -> -1
        }
    }
}
