/*
 * Singleton registry that pushes play state updates to OnPlayStateListener instances and answers
 * play state queries through OnGetPlayStateListener providers. updatePlayState forwards the given
 * info, null included, to every registered listener in registration order. onGetPlayStateListener
 * returns the first provider's answer, or null when no provider is registered. Both add methods
 * ignore null and skip duplicates. release clears only the update listeners and leaves the
 * providers in place.
 */
package com.pelraren.atmosphere.manager.communication

import com.pelraren.atmosphere.receiver.listener.OnGetPlayStateListener
import com.pelraren.atmosphere.receiver.listener.OnPlayStateListener

object PlayStateManger {
    private val listenerList:MutableList<OnPlayStateListener> = mutableListOf()

    private val playStateListeners = mutableListOf<OnGetPlayStateListener>()

    // 返回第一个已注册监听的播放状态
    val onGetPlayStateListener = object :OnGetPlayStateListener{
        override fun getPlayState(): PlayStateInfo? {
            // The return exits getPlayState on the first element, so a null from the first
            // provider is returned as is and later providers are never asked.
            playStateListeners.forEach {
                return it.getPlayState()
            }
            return null
        }
    }

    /**
     * 通知所有播放状态监听
     * @param playStateInfo PlayStateInfo
     */
    fun updatePlayState(playStateInfo: PlayStateInfo?) {
        playState(playStateInfo)
    }

    fun addOnPlayStateListener(listener: OnPlayStateListener?) {
        if(listener == null) {
            return
        }
        // The contains check keeps each listener at most once, so a second registration does not
        // produce duplicate callbacks.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    fun removeOnPlayStateListener(listener: OnPlayStateListener?) {
        if(listener == null) {
            return
        }
        if (listenerList.contains(listener)) {
            listenerList.remove(listener)
        }
    }

    /**
     * 添加play 状态监听
     */
    fun addGetPlayStateListener(onGetPlayStateListener: OnGetPlayStateListener?) {
        if(onGetPlayStateListener == null) {
            return
        }
        if (!playStateListeners.contains(onGetPlayStateListener)) {
            playStateListeners.add(onGetPlayStateListener)
        }
    }
    /**
     * 移除play 状态监听
     */
    fun removeGetPlayStateListener(onGetPlayStateListener: OnGetPlayStateListener?) {
        if(onGetPlayStateListener == null) {
            return
        }
        if (playStateListeners.contains(onGetPlayStateListener)) {
            playStateListeners.remove(onGetPlayStateListener)
        }
    }

    private fun playState(state: PlayStateInfo?) {
        for (listener in listenerList) {
            listener.playState(state)
        }
    }

    fun release() {
        listenerList.clear()
    }

}
