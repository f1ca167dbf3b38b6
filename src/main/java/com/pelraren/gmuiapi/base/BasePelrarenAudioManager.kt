package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenAudioManager
import com.pelraren.api.PelrarenAudioManager.AudioDataFormat
import com.pelraren.api.PelrarenAudioManager.AudioMuteType
import com.pelraren.api.PelrarenAudioManager.AudioVolumeSourceType
import com.pelraren.gmuiapi.IErrorCallBack

/**
 *@describe 音频设置管理基类
 */

 abstract class BasePelrarenAudioManager {

    /**
     * Public handle. It is fetched once, on first access.
     */
    val audioManager: PelrarenAudioManager by lazy {
         PelrarenAudioManager.getInstance()
     }
    /**
     * 注释：设置声道输出，0-左声道 1-右声道 2-双声道
     * @param index
     * @return
     * @throws Exception
     */
    abstract fun setAudioOutputChannel(index: Int)

    /**
     * Each plain method below has a twin taking IErrorCallBack with the same value rules.
     */
    abstract fun setAudioOutputChannel(index:Int,errorListener: IErrorCallBack?)

    /**
     * 注释：获取声道输出，0-左声道 1-右声道 2-双声道
     * @return int
     * @throws Exception
     */
    abstract fun getAudioOutputChannel(): Int?

    abstract fun getAudioOutputChannel(errorListener: IErrorCallBack?): Int?


    /**
     * 注释：获取当前系统输出音量通道，
     *           AudioVolumeSourceType,-85dB~10dB,映射0~100，默认值:20/A-Atv /Tv / Dvd / Avin
     * @param volumeSource 不同的音频通道
     * @return Int
     * @throws Exception
     */
    abstract fun getAudioVolume(volumeSource: AudioVolumeSourceType?): Int?

    abstract fun getAudioVolume(volumeSource: AudioVolumeSourceType?,errorListener: IErrorCallBack?): Int?


    /**
     * 注释：设置当前系统输出音量通道
     *           AudioVolumeSourceType, -85dB~10dB ,映射0~100，默认值:20，A-Atv /Tv / Dvd / Avin
     * @param volumeSource   通道类型
     * @param volume  音量
     * @return
     * @throws Exception
     */
    abstract fun setAudioVolume(volumeSource: AudioVolumeSourceType?, volume: Byte)

    /**
     * volume is a signed Byte. The mapped range 0~100 fits, but no value above 127 can be passed.
     */
    abstract fun setAudioVolume(volumeSource: AudioVolumeSourceType?, volume: Byte, errorListener: IErrorCallBack?)


    /**
     * 注释：启用静音, AudioMuteType, 1-Off / 2-Hard /3-All
     *           注：只针对A,It6823,It6821芯片
     * @param type
     * @return
     * @throws Exception
     */
    abstract fun enableMute(type:AudioMuteType?)

    /**
     * enableMute and disableMute take the same AudioMuteType values. Off, Hard and All apply to
     * both.
     */
    abstract fun enableMute(type:AudioMuteType?,errorListener: IErrorCallBack?)

    /**
     * 注释：取消静音 AudioMuteType ,1-Off / 2-Hard / 3-All
     *                  注：只针对A,It6823,It6821芯片
     * @param type
     * @return
     * @throws Exception
     */
    abstract fun disableMute(type:AudioMuteType?)

    abstract fun disableMute(type:AudioMuteType?, errorListener: IErrorCallBack?)

    /**
     * 注释：获取音频输出类型，1-SPDIF / 2-Digital / 3-Analog / 4-None
     *                 注：只针对A,It6823,It6821芯片
     *
     * @param
     * @return AudioDataFormat
     * @throws Exception
     */
    abstract fun getAudioDataFormat(): AudioDataFormat?

    /**
     * Unlike the Int? getters, this returns a non-null AudioDataFormat. A failed read cannot be
     * reported as null.
     */
    abstract fun getAudioDataFormat(errorListener: IErrorCallBack?): AudioDataFormat?

    /**
     * 注释：设置音频输出类型，AudioDataFormat,1-SPDIF / 2-Digital / 3-Analog / 4-None
     *                      注：只针对A,It6823,It6821芯片
     * @param mode 音频格式
     * @return
     * @throws Exception
     */
    abstract fun setAudioDataFormat(mode:AudioDataFormat?)

    abstract fun setAudioDataFormat(mode:AudioDataFormat?, errorListener: IErrorCallBack?)


    /**
     * 注释：获取当前音效模式
     * @param
     * @return Int
     * @throws Exception
     */
    abstract fun getSoundMode(): Int?

    abstract fun getSoundMode(errorListener: IErrorCallBack?): Int?

    /**
     * 注释：设置音效模式, ASoundMode
     * @param index 音效模式
     * @return
     * @throws Exception
     */
    abstract fun setSoundMode(index: Int)

    /**
     * index is a non-null Int, while getSoundMode returns Int?. A value read back may need a null
     * check before it is passed here.
     */
    abstract fun setSoundMode(index:Int, errorListener: IErrorCallBack?)
}
