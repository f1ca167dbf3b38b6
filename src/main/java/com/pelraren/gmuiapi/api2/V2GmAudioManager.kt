/*
 * Forwards audio events by registering a listener for the audio channel on pelrarenManager; each
 * notification's code and value go unchanged to the caller's AudioListener.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.device.GmAudioManager
import com.pelraren.gmuiapi.base.BaseGmAudioManager
import com.pelraren.listener.PelrarenListener

class V2GmAudioManager : BaseGmAudioManager(){


    override fun setAudioListener(listener: GmAudioManager.AudioListener?) {
        pelrarenManager.registerListener(object : PelrarenListener(PelrarenListener.PELRAREN_AUDIO) {
            override fun onCommonNotify(what: Int, value: String?) {
                listener!!.onAudioEvent(what, value)
            }
        })
    }

}
