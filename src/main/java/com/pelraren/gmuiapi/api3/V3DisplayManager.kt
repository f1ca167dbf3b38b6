/*
 * Adapts display calls onto the inherited displayManager, and most methods forward their arguments
 * and results unchanged. A few methods add their own logic. The XPR setter turns a string into a
 * flag. The listener setter wraps the caller's listener in the platform DisplayListener type. The
 * 3D-to-2D getter and is3DMode derive their answers from the current 3D format. The keystone mode
 * switch reads the full keystone state before it writes that state back.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.device.GmDisplayManager
import com.pelraren.gmpf.listener.DisplayListener
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.KeyStoneFullCoordinates
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.gmuiapi.base.BaseDisplayManager

class V3DisplayManager : BaseDisplayManager() {

    override fun setIChipReset() {
        // Passes 0x00 as the reset argument to correctKeystoneReset.
        displayManager.correctKeystoneReset(0x00)
    }

    override fun setScreenZoomfactor(mode: Byte) {
        displayManager.setScreenZoomfactor(mode)
    }

    override fun getDlpXPRMode(): Boolean {
        return displayManager.dlpXPRMode
    }

    override fun setDlpXPRMode(mode: String) {
        // Only the exact text "0" turns XPR off. Any other string, such as "1" or "2", turns it
        // on.
        displayManager.dlpXPRMode = ("0" != mode)
    }

    override fun getDlpLumensMode(): Byte {
        return (displayManager.dlpLumensMode)
    }

    override fun setDisplayListener(listener: GmDisplayManager.GmDisplayListener?) {
        // Forwards each display event to the given listener with its event code and data, and
        // returns that listener's Boolean result to the platform unchanged.
        displayManager.setDisplayListener(object : DisplayListener {
            override fun onDisplayEvent(event: Int, data: String?): Boolean {
                return listener!!.onDisplayEvent(event, data)
            }
        })
    }

    override fun setDlpLumensMode(mode: Byte) {
        displayManager.setDlpLumensMode(mode)
    }

    override fun getDlpLumensLevel(): Byte {
        return displayManager.dlpLumensLevel
    }

    override fun setProjectorPutMode(enMode: Byte) {
        displayManager.setProjectorPutMode(enMode)
    }

    override fun setScreenResolution(zoomValue: ScreenResolution?) {
        displayManager.setScreenResolution(zoomValue)
    }

    override fun setDlpLumensComponent_RGB_Level(stRG: DlpLumens?) {
        displayManager.setDlpLumensComponent_RGB_Level(stRG)
    }

    override fun setDlpLumensLevel(level: Byte) {
        displayManager.setDlpLumensLevel(level)
    }

    override fun correctKeystone(stCoordinates: KeyStoneCoordinates?) {
        displayManager.correctKeystone(stCoordinates)
    }

    override fun is3DTo2DEnabled(): Boolean {
        return displayManager.is3DTo2DEnabled
    }

    override fun enable3D(en3DFormat: Byte): Boolean {
        return displayManager.enable3D(en3DFormat)
    }

    override fun enable3DTo2D(en3DFormat: Byte): Boolean {
        return (displayManager.enable3DTo2D(en3DFormat))
    }

    override fun getCurrent3DFormat(): Byte {
        return displayManager.current3DFormat
    }

    override fun getCurrent3DTo2DFormat(): Byte {
        // Reports the 3D format only while 3D-to-2D conversion is on. With conversion off, the
        // result is 0 whatever the current format is.
        return if (displayManager.is3DTo2DEnabled) displayManager.current3DFormat else 0
    }

    override fun isVideoPlaying(): Boolean {
        return displayManager.isVideoPlaying
    }

    override fun isPlayingHDRVideo(): Boolean {
        return displayManager.isPlayingHDRVideo
    }

    override fun getScreenOnOff(): Boolean {
        return displayManager.screenOnOff
    }

    override fun setScreenOnOff(isOn: Boolean) {
        displayManager.screenOnOff = isOn
    }

    override fun is3DMode(): Boolean {
        // Only EN_PELRAREN_3D_NONE (1) counts as not 3D. Every other value reports 3D mode.
        return displayManager.current3DFormat != com.pelraren.gmpf.api.DisplayManager.EN_PELRAREN_3D_NONE
    }

    override fun setKstMode2FourPoint() {
        // Reads the current full keystone state first so that only kstMode changes. Without this
        // read, the write would send whatever values a new object holds rather than the current
        // ones.
        val kstFullCoordinates = KeyStoneFullCoordinates()

        displayManager.getCorrectKeystone(kstFullCoordinates)

        kstFullCoordinates.kstMode = 0
        displayManager.correctKeystone(kstFullCoordinates)
    }


}
