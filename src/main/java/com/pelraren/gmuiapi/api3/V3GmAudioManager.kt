/*
 * Bridges audio events from the platform GmAudioListener to the caller's AudioListener through the
 * inherited gmAudioManager.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.device.GmAudioManager
import com.pelraren.gmpf.listener.GmAudioListener
import com.pelraren.gmuiapi.base.BaseGmAudioManager

class V3GmAudioManager : BaseGmAudioManager(){

    override fun setAudioListener(listener: GmAudioManager.AudioListener?) {
        gmAudioManager.setAudioListener(object : GmAudioListener {
            override fun onAudioEvent(event: Int, data: String?): Boolean {
                // If the caller's listener returns null, the platform receives false.
                return  listener!!.onAudioEvent(event, data) ?: false
            }

        })
    }

}
