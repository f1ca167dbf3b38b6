package com.pelraren.atmosphere.special.base

/**
 * Receives state changes and errors from a player, each with the related item.
 */
interface IPlayStateListener {
    /**
     * 播放状态改变
     * @param playbackState 播放状态
     * @param any video
     */
    fun onPlayerStateChanged(playbackState: Int, any: Any)

    /**
     * 异常
     * @param error error
     * @param any video
     */
    fun onPlayerError(error: Exception, any: Any)
}
