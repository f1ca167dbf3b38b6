/*
 * Callback through which a provider returns the current play state, or null.
 */
package com.pelraren.atmosphere.receiver.listener

import com.pelraren.atmosphere.manager.communication.PlayStateInfo

/**
 * 获取播放状态
 */
interface OnGetPlayStateListener {
    fun getPlayState(): PlayStateInfo?
}
