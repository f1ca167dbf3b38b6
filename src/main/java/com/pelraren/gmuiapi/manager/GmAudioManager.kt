/*
 * Exposes audio output routing and sound-effect mode as a singleton, with two overloads per
 * operation: one wrapped in simpleCatch, the other in catchWithListener, which also takes an error
 * callback. Listener registration goes through a version-specific BaseGmAudioManager, while output
 * and sound-effect reads and writes go directly to the platform GmAudioManager instance.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.api2.V2GmAudioManager
import com.pelraren.gmuiapi.api3.V3GmAudioManager
import com.pelraren.gmuiapi.base.BaseGmAudioManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GmAudioManager : BaseGmAudioManager() {
    /**
     * The sound-effect modes and the output routes share one Byte space, so 2 means MUSIC to
     * setSoundeffect but ARC to setAudioOutput.
     */
    const val EN_AMP_SOUND_EFFECTS_MOVIE: Byte = 1
    const val EN_AMP_SOUND_EFFECTS_MUSIC: Byte = 2
    /**
     * The output route codes run from 0 to 5 and are meant for setAudioOutput.
     */
    const val EN_AUDIO_ARC: Byte = 2
    const val EN_AUDIO_BT: Byte = 3
    const val EN_AUDIO_BUILD_IN_SPEAKER: Byte = 0
    const val EN_AUDIO_HEADSET: Byte = 4
    const val EN_AUDIO_LINEOUT: Byte = 5
    const val EN_AUDIO_SPDIF: Byte = 1

    /**
     * Only listener registration depends on the API version, because it alone goes through
     * manager.
     */
    override fun setAudioListener(listener: com.pelraren.device.GmAudioManager.AudioListener?) {
        simpleCatch {
            manager.setAudioListener(listener)
        }
    }

    fun setAudioListener(listener: com.pelraren.device.GmAudioManager.AudioListener?, errorListener: IErrorCallBack) {
        catchWithListener({
            manager.setAudioListener(listener)
        }, errorListener)
    }

    fun getAudioOutput(errorListener: IErrorCallBack?): Byte? {
        return catchWithListener({
            audioManager.audioOutput
        }, errorListener)
    }

    fun getAudioOutput(): Byte? {
        return simpleCatch {
            audioManager.audioOutput
        }
    }
    fun getSoundeffect(errorListener: IErrorCallBack?): Byte? {
        return catchWithListener({
            audioManager.soundeffect
        }, errorListener)
    }

    fun getSoundeffect(): Byte? {
        return simpleCatch {
            audioManager.soundeffect
        }
    }
    fun setAudioOutput(output: Byte, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.audioOutput = output
        }, errorListener)
    }

    fun setAudioOutput(output: Byte) {
        simpleCatch {
            audioManager.audioOutput = output
        }
    }
    fun setSoundeffect(mode: Byte, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.soundeffect = mode
        }, errorListener)
    }

    fun setSoundeffect(mode: Byte) {
        simpleCatch {
            audioManager.soundeffect = mode
        }
    }
    // Picks the implementation matching the platform's GMUI API version
    internal val manager:BaseGmAudioManager by lazy {
        // The version is checked once, on first access; any version other than VERSION20 gets
        // V3GmAudioManager.
        when(ApiCheck.apiVersion){
            ApiCheck.GmuiVersion.VERSION20-> V2GmAudioManager()
            else-> V3GmAudioManager()
        }
    }
    /**
     * The platform instance is fetched on first use and shared by every audio output and
     * sound-effect getter and setter.
     */
    internal val audioManager: com.pelraren.gmpf.api.GmAudioManager by lazy {
        com.pelraren.gmpf.api.GmAudioManager.getInstance()
    }
}
