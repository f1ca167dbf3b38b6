/*
 * Callback that receives each play state update pushed by PlayStateManger; the info may be null.
 */
package com.pelraren.atmosphere.receiver.listener

import com.pelraren.atmosphere.manager.communication.PlayStateInfo

interface OnPlayStateListener {
    /**
     * 播放的状态
     * @param playStateInfo PlayStateInfo
     */
    fun playState(playStateInfo: PlayStateInfo?)
}
