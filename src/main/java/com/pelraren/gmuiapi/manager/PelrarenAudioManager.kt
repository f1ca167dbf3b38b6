/*
 * Wraps each audio operation of the inherited audioManager in one of two error-handling helpers,
 * and adds local enums that mirror the api-layer audio enums. Each operation exists twice. The
 * overload that takes an IErrorCallBack goes through catchWithListener, and the overload without
 * one goes through simpleCatch; the bodies are otherwise identical. The overrides accept and
 * return the api enum types directly, so callers holding the local enums convert them with
 * toApiEnum first, and reverseEnum maps api values back. The object keeps no state of its own, and
 * every override reads or writes through audioManager.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BasePelrarenAudioManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * Forwards audio calls to the system audio manager. Failures are either reported
 * to the given listener or swallowed, in which case getters return null.
 */
object PelrarenAudioManager : BasePelrarenAudioManager() {

    /**
     * Listener overloads start here. The lambda is handed to catchWithListener together with
     * errorListener. The type is passed through unchanged, including null, so what a null type
     * means is decided by audioManager, not here.
     */
    override fun disableMute(type: com.pelraren.api.PelrarenAudioManager.AudioMuteType?, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.disableMute(type)
        }, errorListener)
    }

    override fun enableMute(type: com.pelraren.api.PelrarenAudioManager.AudioMuteType?, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.enableMute(type)
        }, errorListener)
    }

    /**
     * Reads the audioDataFormat property rather than calling a method. The result comes back in
     * the api enum type, and AudioDataFormat.reverseEnum converts it to the local enum once it is
     * known to be non-null.
     */
    override fun getAudioDataFormat(errorListener: IErrorCallBack?): com.pelraren.api.PelrarenAudioManager.AudioDataFormat? {
        return catchWithListener({
            audioManager.audioDataFormat
        }, errorListener)
    }

    override fun getAudioOutputChannel(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({
            audioManager.audioOutputChannel
        }, errorListener)
    }

    override fun getAudioVolume(volumeSource: com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType?, errorListener: IErrorCallBack?): Int? {
        return catchWithListener({
            audioManager.getAudioVolume(volumeSource)
        }, errorListener)
    }

    override fun getSoundMode(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({
            audioManager.soundMode
        }, errorListener)
    }

    override fun setAudioDataFormat(mode: com.pelraren.api.PelrarenAudioManager.AudioDataFormat?, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.setAudioDataFormat(mode)
        }, errorListener)
    }

    /**
     * The index is forwarded unchecked, so any Int reaches audioManager; no range check happens in
     * this layer.
     */
    override fun setAudioOutputChannel(index: Int, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.setAudioOutputChannel(index)
        }, errorListener)
    }

    /**
     * The volume is a Byte, so callers converting from Int must fit the value into -128..127. For
     * example, 200.toByte() becomes -56 before it ever reaches audioManager.
     */
    override fun setAudioVolume(volumeSource: com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType?, volume: Byte, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.setAudioVolume(volumeSource,volume)
        }, errorListener)
    }

    override fun setSoundMode(index: Int, errorListener: IErrorCallBack?) {
        catchWithListener({
            audioManager.setSoundMode(index)
        }, errorListener)
    }

    /**
     * Listener-free overloads start here. They forward exactly as above but go through
     * simpleCatch, and no listener is passed, so a failing setter gives the caller no callback at
     * all.
     */
    override fun disableMute(type: com.pelraren.api.PelrarenAudioManager.AudioMuteType?) {
        simpleCatch {
            audioManager.disableMute(type)
        }
    }

    override fun enableMute(type: com.pelraren.api.PelrarenAudioManager.AudioMuteType?) {
        simpleCatch{
            audioManager.enableMute(type)
        }
    }

    override fun getAudioDataFormat(): com.pelraren.api.PelrarenAudioManager.AudioDataFormat? {
        return simpleCatch {
            audioManager.audioDataFormat
        }
    }

    override fun getAudioOutputChannel(): Int? {
        return simpleCatch{
            audioManager.audioOutputChannel
        }
    }

    /**
     * This returns Int even though setAudioVolume takes a Byte, so a value read here may need
     * narrowing before it is written back.
     */
    override fun getAudioVolume(volumeSource: com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType?): Int? {
        return simpleCatch{
            audioManager.getAudioVolume(volumeSource)
        }
    }

    override fun getSoundMode(): Int? {
        return simpleCatch{
            audioManager.soundMode
        }
    }

    override fun setAudioDataFormat(mode: com.pelraren.api.PelrarenAudioManager.AudioDataFormat?) {
        simpleCatch{
            audioManager.setAudioDataFormat(mode)
        }
    }

    override fun setAudioOutputChannel(index: Int) {
        simpleCatch{
            audioManager.setAudioOutputChannel(index)
        }
    }

    override fun setAudioVolume(volumeSource: com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType?, volume: Byte) {
        simpleCatch{
            audioManager.setAudioVolume(volumeSource,volume)
        }
    }

    override fun setSoundMode(index: Int) {
        simpleCatch{
            audioManager.setSoundMode(index)
        }
    }

    /**
     * Mirrors the api mute types, and each constant carries a single distinct bit: 1 shl 14 =
     * 16384, 1 shl 15 = 32768, 1 shl 16 = 65536.
     */
    enum class AudioMuteType(private val value: Int) {
        E_USER_SPEAKER(1 shl 14),
        E_USER_HP(1 shl 15),
        E_USER_SPDIF(1 shl 16);

        /**
         * Exposes the private constructor value, which is the only way to read the bit from
         * outside the enum.
         */
        fun value(): Int = value

        /**
         * The when is exhaustive over the local constants, so adding a constant here breaks
         * compilation until it is mapped to an api constant.
         */
        fun toApiEnum(): com.pelraren.api.PelrarenAudioManager.AudioMuteType {
            return when (this) {
                E_USER_SPEAKER -> com.pelraren.api.PelrarenAudioManager.AudioMuteType.E_USER_SPEAKER
                E_USER_HP -> com.pelraren.api.PelrarenAudioManager.AudioMuteType.E_USER_HP
                E_USER_SPDIF -> com.pelraren.api.PelrarenAudioManager.AudioMuteType.E_USER_SPDIF
            }
        }

        companion object {
            /**
             * Inverse of value(). It matches only an exact single bit, so 0 or a combined mask
             * such as 16384 or 32768 = 49152 yields null rather than a constant. Because it takes
             * an Int, it sits beside the enum's built-in valueOf(String) without replacing it.
             */
            fun valueOf(value: Int): AudioMuteType? {
                return when (value) {
                    1 shl 14 -> E_USER_SPEAKER
                    1 shl 15 -> E_USER_HP
                    1 shl 16 -> E_USER_SPDIF
                    else -> null
                }
            }
        }
    }

    /**
     * Uses the same constant names as the api AudioVolumeSourceType, mapped one to one in both
     * directions by toApiEnum and reverseEnum.
     */
    enum class AudioVolumeSourceType {
        E_VOL_SOURCE_SPEAKER_OUT,
        E_VOL_SOURCE_HP_OUT,
        E_VOL_SOURCE_LINE_OUT,
        E_VOL_SOURCE_SCART1_OUT,
        E_VOL_SOURCE_SCART2_OUT,
        E_VOL_SOURCE_SPDIF_OUT,
        E_VOL_SOURCE_COMPENSATION;

        fun toApiEnum(): com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType {
            return when (this) {
                E_VOL_SOURCE_SPEAKER_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SPEAKER_OUT
                E_VOL_SOURCE_HP_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_HP_OUT
                E_VOL_SOURCE_LINE_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_LINE_OUT
                E_VOL_SOURCE_SCART1_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SCART1_OUT
                E_VOL_SOURCE_SCART2_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SCART2_OUT
                E_VOL_SOURCE_SPDIF_OUT -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SPDIF_OUT
                E_VOL_SOURCE_COMPENSATION -> com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_COMPENSATION
            }
        }

        companion object {
            /**
             * The when is exhaustive over the api enum with no else branch, so a new api constant
             * must be mapped here before this compiles. The parameter is non-null, so a nullable
             * api value has to be checked before it is passed in.
             */
            fun reverseEnum(format: com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType): AudioVolumeSourceType {
                return when (format) {
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SPEAKER_OUT -> E_VOL_SOURCE_SPEAKER_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_HP_OUT -> E_VOL_SOURCE_HP_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_LINE_OUT -> E_VOL_SOURCE_LINE_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SCART1_OUT -> E_VOL_SOURCE_SCART1_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SCART2_OUT -> E_VOL_SOURCE_SCART2_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_SPDIF_OUT -> E_VOL_SOURCE_SPDIF_OUT
                    com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType.E_VOL_SOURCE_COMPENSATION -> E_VOL_SOURCE_COMPENSATION
                }
            }
        }
    }

    /**
     * A two-constant mirror of the api data format, converted in both directions the same way as
     * AudioVolumeSourceType.
     */
    enum class AudioDataFormat {
        AUDIO_DATA_FORMAT_PCM,
        AUDIO_DATA_FORMAT_RAW;

        fun toApiEnum(): com.pelraren.api.PelrarenAudioManager.AudioDataFormat {
            return when (this) {
                AUDIO_DATA_FORMAT_PCM -> com.pelraren.api.PelrarenAudioManager.AudioDataFormat.AUDIO_DATA_FORMAT_PCM
                AUDIO_DATA_FORMAT_RAW -> com.pelraren.api.PelrarenAudioManager.AudioDataFormat.AUDIO_DATA_FORMAT_RAW
            }
        }

        companion object {
            /**
             * Takes a non-null value, so the nullable result of getAudioDataFormat must be checked
             * first. Like the other mappings, the when has no else branch and must cover every api
             * constant.
             */
            fun reverseEnum(format: com.pelraren.api.PelrarenAudioManager.AudioDataFormat): AudioDataFormat {
                return when (format) {
                    com.pelraren.api.PelrarenAudioManager.AudioDataFormat.AUDIO_DATA_FORMAT_PCM -> AUDIO_DATA_FORMAT_PCM
                    com.pelraren.api.PelrarenAudioManager.AudioDataFormat.AUDIO_DATA_FORMAT_RAW -> AUDIO_DATA_FORMAT_RAW
                }
            }
        }
    }
}
