/*
 * Maps the display interface onto string commands sent through pelrarenManager's DLP and iChip
 * channels, and answers queries from dimenManager, projectorManager, playManager and
 * commonManager. Several byte arguments are used as indexes into lazily built lookup lists, so a
 * byte past a list's end throws IndexOutOfBoundsException. Setters that take a structure send one
 * command per field, in a fixed order. Display events reach the caller through a DLP listener
 * registered on pelrarenManager.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.device.GmDisplayManager
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.gmuiapi.base.BaseDisplayManager
import com.pelraren.listener.PelrarenListener

class V2DisplayManager : BaseDisplayManager() {

    private val dlpLumensModeList: ArrayList<String> by lazy { dlpLumensModeValues() }
    /**
     * Index 0 maps to "0" and indexes 1 to 3 map in reverse: index 1 sends "3" and index 3 sends
     * "1"; valid bytes are 0 to 3.
     */
    private val projectorPutMode: ArrayList<String> by lazy { arrayListOf("0", "3", "2", "1") }
    /**
     * Indexes 0 and 1 both map to 0, index 2 maps to 1, and value 4 is never produced: index 4
     * gives 3 and index 5 gives 5. Valid bytes are 0 to 9.
     */
    private val enable3DMode: ArrayList<Int> by lazy { arrayListOf(0, 0, 1, 2, 3, 5, 6, 7, 8, 9) }

    override fun setDisplayListener(listener: GmDisplayManager.GmDisplayListener?) {
        pelrarenManager.registerListener(object : PelrarenListener(PelrarenListener.PELRAREN_DLP) {
            override fun onCommonNotify(what: Int, value: String?) {
                // The listener is dereferenced only when an event arrives, not when it is
                // registered.
                listener!!.onDisplayEvent(what, value)
            }
        })
    }

    override fun setDlpLumensMode(mode: Byte) {
        // The list holds "0" to "6", so mode 4 sends "4"; any mode outside 0 to 6 throws before a
        // command is sent.
        pelrarenManager.pelrarenDlp("PelrarenLedMode", dlpLumensModeList[mode.toInt()], null, null)
    }

    override fun setProjectorPutMode(enMode: Byte) {
        pelrarenManager.pelrarenDlp("PelrarenProjectMode", projectorPutMode[enMode.toInt()], null, null)
    }

    override fun setScreenResolution(zoomValue: ScreenResolution?) {
        // Zoom is sent as three commands in the order center, vertical, horizontal.
        pelrarenManager.pelrarenDlp("PelrarenZoomCenter", zoomValue!!.center.toString(), null, null)
        pelrarenManager.pelrarenDlp("PelrarenZoomVer", zoomValue.verticality.toString(), null, null)
        pelrarenManager.pelrarenDlp("PelrarenZoomHor", zoomValue.horizontal.toString(), null, null)
    }

    override fun setDlpLumensComponent_RGB_Level(stRG: DlpLumens?) {
        pelrarenManager.pelrarenDlp("PelrarenCustomR", stRG!!.R.toString(), null, null)
        pelrarenManager.pelrarenDlp("PelrarenCustomG", stRG.G.toString(), null, null)
        pelrarenManager.pelrarenDlp("PelrarenCustomB", stRG.B.toString(), null, null)
    }

    override fun setDlpLumensLevel(level: Byte) {
        // The LED mode is set to entry 6, "6", before the level is sent, so a level is always
        // written together with that mode.
        pelrarenManager.pelrarenDlp("PelrarenLedMode", dlpLumensModeList[6], null, null)
        pelrarenManager.pelrarenDlp("PelrarenLedLevel", level.toString(), null, null)
    }

    override fun correctKeystone(stCoordinates: KeyStoneCoordinates?) {
        // One iChip command for each corner coordinate: top-left, top-right, bottom-left, then
        // bottom-right, with x before y.
        pelrarenManager.pelrarenIchip("offset_tl_x", stCoordinates!!.leftTopX.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_tl_y", stCoordinates.leftTopY.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_tr_x", stCoordinates.rightTopX.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_tr_y", stCoordinates.rightTopY.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_bl_x", stCoordinates.leftBottomX.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_bl_y", stCoordinates.leftBottomY.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_br_x", stCoordinates.rightBottomX.toString(), null, null)
        pelrarenManager.pelrarenIchip("offset_br_y", stCoordinates.rightBottomY.toString(), null, null)
    }

    override fun is3DTo2DEnabled(): Boolean? {
        return dimenManager.is3Dto2D()
    }

    override fun enable3D(en3DFormat: Byte): Boolean? {
        // The byte selects a format through enable3DMode; for example, 2 passes format 1 to
        // dimenManager.
        return dimenManager.set3dDisplayFormat(enable3DMode[en3DFormat.toInt()])
    }

    override fun enable3DTo2D(en3DFormat: Byte): Boolean? {
        return dimenManager.set3DTo2D(enable3DMode[en3DFormat.toInt()])
    }

    override fun getCurrent3DFormat(): Byte? {
        // Int.toByte keeps only the low 8 bits, so a type above 127 becomes negative.
        return dimenManager.current3dType.toByte()
    }

    override fun getCurrent3DTo2DFormat(): Byte? {
        return dimenManager.get3DTo2DDisplayMode().toByte()
    }

    override fun isVideoPlaying(): Boolean? {
        return playManager.isVideoPlaying
    }

    override fun isPlayingHDRVideo(): Boolean? {
        // Only the exact reply "true" counts as HDR; any other string, including an empty one,
        // gives false.
        return "true" == pelrarenManager.pelrarenCommon("HdrNot3D", null, null, null)
    }

    override fun getScreenOnOff(): Boolean? {
        return projectorManager.isLedOn
    }

    override fun setScreenOnOff(bOnOff: Boolean) {
        projectorManager.setLedOn(bOnOff)
    }

    override fun is3DMode(): Boolean? {
        // The property reads as 0 when it is unset, which selects the plain 3D type.
        val m3dTo2d = commonManager.getSystemPropertiesInt("pelraren.3dTo2d", 0)
        val current3dType = dimenManager.current3dType
        val current3dTo2dMode = dimenManager.get3DTo2DDisplayMode()
        // with 3D-to-2D conversion active, its display mode decides instead of the 3D type
        return (if (m3dTo2d == 0) current3dType else current3dTo2dMode) != 0
    }

    override fun setKstMode2FourPoint() {
        pelrarenManager.pelrarenIchip("offset_md_0", "0", null, null)
    }

    override fun setIChipReset() {
        // A reset writes all eight corner offsets as zero through correctKeystone.
        correctKeystone(KeyStoneCoordinates(0, 0, 0, 0, 0, 0, 0, 0))
    }

    override fun getDlpLumensMode(): Byte? {
        // String.toByte throws NumberFormatException on an empty or non-numeric value.
        return commonManager.getEnvironment("led_mod_int").toByte()
    }

    override fun getDlpLumensLevel(): Byte? {
        return commonManager.getEnvironment("led_mod_diy").toByte()
    }

    override fun setScreenZoomfactor(mode: Byte) {
        pelrarenManager.pelrarenDlp("PelrarenZoomRatio", mode.toString(), null, null)
    }

    override fun getDlpXPRMode(): Boolean? {
        val environment = commonManager.getEnvironment("XprMode")
        // An empty value counts as enabled; only the exact value "0" reports false.
        if (environment.isEmpty()) return true
        return "0" != environment
    }

    override fun setDlpXPRMode(mode: String) {
        // The mode string is sent unchanged.
        pelrarenManager.pelrarenDlp("XgimiXPR4KMode", mode, null, null)
    }

    private fun dlpLumensModeValues(): ArrayList<String> {
        return arrayListOf("0", "1", "2", "3", "4", "5", "6")
    }
}
