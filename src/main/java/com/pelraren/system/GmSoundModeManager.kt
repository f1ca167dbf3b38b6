/*
 * Reads and sets the current sound mode through GimiSoundModeManager. Each public entry point is
 * wrapped in simpleCatch and falls back to 0 or false when that yields null. Mode 0 is normal, 1
 * is Wi-Fi music and 2 is Bluetooth music, and the private read helpers compare the raw mode
 * against these. isMusicModeBoot instead asks the music player or an environment value, depending
 * on a version check.
 */
package com.pelraren.system

import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.GimiSoundModeManager

import com.pelraren.gmpf.api.MusicPlayerManager
import com.pelraren.gmuiapi.AIDLConnectHelper

object GmSoundModeManager {
    const val SOUND_MODE_NORMAL = 0
    const val SOUND_MODE_WIFI_MUSIC = 1
    const val SOUND_MODE_BT_MUSIC = 2

    /**
     * Bit flag ORed onto a mode value, so 16 or 4 gives 20.
     */
    private  const val CALL_FLAG_NOCONBLE = 16

    /**
     * Alias for soundModeStatus that queries the mode again on every access.
     */
    val mSoundMode: Int
        get() = soundModeStatus

    @JvmStatic
    val soundModeStatus: Int
        get() {
            return simpleCatch {
                readSoundModeStatus()
            } ?: 0
        }

    @JvmStatic
    fun setSoundModeStatus(mode: Int) {
        simpleCatch {
            GimiSoundModeManager.setCurrentSoundMode(mode)
        }
    }

    @JvmStatic
    val isWifiMusicMode: Boolean
        get() {
            return simpleCatch {
                readWifiMusicMode()
            } ?: false
        }

    @JvmStatic
    val isBtMusicMode: Boolean
        get() {
            return simpleCatch {
                readBtMusicMode()
            } ?: false
        }

    @JvmStatic
    fun isMusicMode(): Boolean {
        return simpleCatch {
            readMusicMode()
        } ?: false
    }

    @JvmStatic
    fun isMusicModeBoot(): Boolean {
        return simpleCatch {
            // When checkVersionO is true, the boot state comes from MusicPlayerManager; otherwise
            // it comes from the environment entry, where only the exact string "1" counts as true.
            if (AIDLConnectHelper.checkVersionO()) {
                MusicPlayerManager.getInstance().isBootSounderMode
            } else {
                "1" == GmSystemManager.getEnvironment("PelrarenMediaKey")
            }
        } ?: false
    }

    @JvmStatic
    fun setOpemScreenSoundMode(bluetoothNeedBack: Boolean) {
        simpleCatch {
            // Without bluetooth fallback the CALL_FLAG_NOCONBLE flag is added to mode 4
            GimiSoundModeManager.setCurrentSoundMode(if (bluetoothNeedBack) 4 else CALL_FLAG_NOCONBLE or 4)
        }
    }

    @JvmStatic
    fun exitSoundModeCmd() {
        simpleCatch {
            runExitSoundModeCmd()
        }
    }

    private fun readSoundModeStatus() = GimiSoundModeManager.getCurrentSoundMode()

    private fun readWifiMusicMode() = readSoundModeStatus() == SOUND_MODE_WIFI_MUSIC

    private fun readBtMusicMode() = readSoundModeStatus() == SOUND_MODE_BT_MUSIC

    /**
     * Reads the mode up to twice, once per comparison. Mode 1 returns after the first read, while
     * any other mode triggers a second read.
     */
    private fun readMusicMode() = readWifiMusicMode() || readBtMusicMode()

    private fun runExitSoundModeCmd() = GimiSoundModeManager.setCurrentSoundMode(SOUND_MODE_NORMAL)
}
