/*
 * Reads and sets the sound-effect mode through one of three back ends: the newer audio API when
 * the platform API version is 300 or more, otherwise an amplifier path, a laser-TV path or the
 * generic audio manager. getSoundEffect and setSoundEffect test these cases in the same order, and
 * getSoundEffectList picks its config map by the same version check. Every public method runs its
 * work inside simpleCatch.
 */
package com.pelraren.device

import android.os.Build
import com.pelraren.device.bean.SoundEffectBean
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.PelrarenAudioManager
import com.pelraren.gmuiapi.manager.PelrarenManager
import com.pelraren.system.GmSystemInfo
import com.pelraren.system.GmSystemManager
import com.pelraren.utils.GmConfigUtils
import kotlin.jvm.JvmStatic

object GmAudioManager {
    private const val TAG = "GmAudioManager"
    const val SOUND_EFFECTS_STANDARD = 0
    const val SOUND_EFFECTS_MOVIE = 1
    const val SOUND_EFFECTS_MUSIC = 2
    const val SOUND_EFFECTS_NEWS = 3
    const val SOUND_EFFECTS_SPORT = 4
    const val SOUND_EFFECTS_GAME = 5
    /**
     * EN_AMP_SOUND_EFFECTS_MOVIE (1) is the default that getSoundEffect writes and returns when
     * the amplifier or laser-TV setting is empty or reads "null".
     */
    const val EN_AMP_SOUND_EFFECTS_MOVIE = 1
    const val EN_AMP_SOUND_EFFECTS_MUSIC = 2
    const val EN_AMP_SOUND_EFFECTS_AUTO = 3

    @JvmStatic
    fun setAudioListener(listener: AudioListener) {
        simpleCatch {
            com.pelraren.gmuiapi.manager.GmAudioManager.setAudioListener(listener)
        }
    }

    /**
     * 查看当前的音效模式。
     */
    @JvmStatic
    fun getSoundEffect(): Int {
        val result = simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                com.pelraren.gmuiapi.manager.GmAudioManager.getSoundeffect()?.toInt() ?: -1

            } else {
                // notNewSoundDevice is true only when no amplifier version is reported, so
                // amplifier devices take this branch; a null from simpleCatch counts as false and
                // lands here too.
                if (!notNewSoundDevice()) {
                    val value = GmSystemManager.getEnvironment("pelraren_amp_sound_effects_mode")
                    // For example, a stored "" writes mode 1 and returns 1, while a stored "2"
                    // returns 2.
                    return@simpleCatch if (value.isNullOrEmpty() || "null".equals(value, ignoreCase = true)) {
                        setSoundEffect(EN_AMP_SOUND_EFFECTS_MOVIE)
                        EN_AMP_SOUND_EFFECTS_MOVIE.toString()
                    } else {
                        value
                    }.toInt()
                }
                if (isLaserTV()) {
                    val value = GmSystemManager.getEnvironment("lasertv_amp_model")
                    if (value.isNullOrEmpty() || "null".equals(value, ignoreCase = true)) {
                        setSoundEffect(EN_AMP_SOUND_EFFECTS_MOVIE)
                        EN_AMP_SOUND_EFFECTS_MOVIE.toString()
                    } else {
                        value
                    }.toInt()
                } else {
                    PelrarenAudioManager.getSoundMode()
                }
            }
        }

        // -1 stands for a mode that could not be read.
        return result ?: -1
    }

    @JvmStatic
    fun setSoundEffect(mode: Int) {
        simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                // toByte keeps only the low 8 bits, so a mode of 256 is sent as 0.
                com.pelraren.gmuiapi.manager.GmAudioManager.setSoundeffect(mode.toByte())
            } else {
                if (!notNewSoundDevice()) {
                    PelrarenManager.pelrarenAudio(
                        "amp_sound_effects_mode_cmd",
                        mode.toString(), null, null
                    )
                    // Returning here stops an amplifier device that is also a laser TV from
                    // getting a second command.
                    return@simpleCatch
                }
                if (isLaserTV()) {
                    PelrarenManager.pelrarenAudio(
                        "lasertv_2k_amp_model",
                        mode.toString(), null, null
                    )
                } else {
                    PelrarenAudioManager.setSoundMode(mode)
                }
            }
        }
    }

    /**
     * Uses the same threshold as the getter, the setter and the list.
     */
    @JvmStatic
    fun isNewSoundEffect() = (GmSystemInfo.mPelrarenApiVersion >= 300)

    @JvmStatic
    fun getSoundEffectList(): MutableList<SoundEffectBean> {
        // Empty when the chosen config map is null; entries follow the map's iteration order, each
        // as SoundEffectBean(value, key) with the value first.
        val list = mutableListOf<SoundEffectBean>()
        simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                GmConfigUtils.getNewSoundEffect()?.let {
                    it.forEach { (key, value) ->
                        list.add(SoundEffectBean(value, key))
                    }
                }
            } else {
                GmConfigUtils.getOldSoundEffect()?.let {
                    it.forEach { (key, value) ->
                        list.add(SoundEffectBean(value, key))
                    }
                }
            }
        }
        return list
    }

    /**
     * 不是新音效设备
     */
    private fun notNewSoundDevice() =
        simpleCatch(gmAudioManagerNotNewSoundDevice()) ?: false

    /**
     * 是否激光电视
     */
    fun isLaserTV(): Boolean {
        // Exact match on the build's device name; any other device skips the laser-TV path.
        return Build.DEVICE == "mangosteen" || Build.DEVICE == "mangosteen_W1" || Build.DEVICE == "synsepalum_W2"
    }

    interface AudioListener {
        fun onAudioEvent(event: Int, eventType: String?): Boolean?
    }

    /**
     * A device without an amplifier (no amp version) is not a new sound-effect device.
     */
    private fun gmAudioManagerNotNewSoundDevice(): () -> Boolean? =
        { com.pelraren.gmpf.api.GmAudioManager.getInstance().ampVersion.isNullOrEmpty() }
}
