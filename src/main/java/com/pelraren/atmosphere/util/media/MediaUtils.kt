package com.pelraren.atmosphere.util.media

/**
 * Maps listener playback states to the values used by callers.
 */
object MediaUtils {

    /***
     * 此处进行状态转换
     * @param playbackState playListener 播放状态
     */
    fun getPlayState(playbackState: Int): Int {
        return when (playbackState) {
            3 -> 2
            2 -> 1
            4 -> 3
            1 -> 0
            else -> -1
        }
    }
}
