/*
 * Base for audio managers: subclasses install the audio listener, and can use two handles that
 * each call getInstance() once, on first access.
 */
package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenManager
import com.pelraren.device.GmAudioManager.AudioListener
import com.pelraren.gmpf.api.GmAudioManager

abstract class BaseGmAudioManager {
    protected val gmAudioManager: GmAudioManager by lazy {
        GmAudioManager.getInstance()
    }

    protected val pelrarenManager: PelrarenManager by lazy {
        PelrarenManager.getInstance()
    }

    /**
     *  设置声音监听
     */
    abstract fun setAudioListener(audioListener: AudioListener?)
}
