/*
 * Gives one entry point for projector display control: screen power, 3D and 3D-to-2D format,
 * keystone, DLP lumens, resolution, zoom, mute and display listeners. Many methods hand the call
 * to `manager`, an implementation picked once from the platform API version. The later,
 * non-override group calls `displayManager` instead. Most operations come in two forms: one wraps
 * the call in simpleCatch, and the other wraps it in catchWithListener with an IErrorCallBack.
 * Results are returned as nullable types. The object also holds the byte and int constants for
 * formats, modes, mute colours and result codes.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.device.GmDisplayManager
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.KeyStoneFullCoordinates
import com.pelraren.gmpf.rp.KeyStoneFullCoordinatesOffset
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.VersionError
import com.pelraren.gmuiapi.api2.V2DisplayManager
import com.pelraren.gmuiapi.api3.V3DisplayManager
import com.pelraren.gmuiapi.base.BaseDisplayManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * 展示管理器
 */
object DisplayManager : BaseDisplayManager() {

    // Picks the implementation matching the platform API version
    internal val manager: BaseDisplayManager by lazy {
        // `by lazy` runs this choice on first access only, and every later call through `manager`
        // reuses that instance. VERSION20 gives V2DisplayManager, and any other apiVersion value
        // gives V3DisplayManager.
        when (ApiCheck.apiVersion) {
            ApiCheck.GmuiVersion.VERSION20 -> {
                V2DisplayManager()
            }
            else -> {
                V3DisplayManager()
            }
        }
    }

    /**
     * Override form with no listener: the call goes to `manager` inside simpleCatch and returns
     * nothing.
     */
    override fun setScreenOnOff(bOnOff: Boolean) {
        simpleCatch { manager.setScreenOnOff(bOnOff) }
    }

    /**
     * A null bOnOff makes `!!` throw NullPointerException inside the wrapped block, before
     * `manager` is reached. The same holds for the other `!!` overloads below.
     */
    fun setScreenOnOff(bOnOff: Boolean?, errorListener: IErrorCallBack) = catchWithListener({ manager.setScreenOnOff(bOnOff!!) }, errorListener)

    /**
     * The declared result is Boolean? even though the underlying call answers a plain on/off
     * question.
     */
    override fun getScreenOnOff() = simpleCatch<Boolean> { manager.getScreenOnOff() }

    fun getScreenOnOff(errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.getScreenOnOff() }, errorListener)

    fun isVideoPlaying(errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.isVideoPlaying() }, errorListener)

    override fun isVideoPlaying() = simpleCatch<Boolean>() { manager.isVideoPlaying() }

    override fun getCurrent3DFormat() = simpleCatch<Byte>{ manager.getCurrent3DFormat() }

    fun getCurrent3DFormat(errorListener: IErrorCallBack) =  catchWithListener<Byte>({ manager.getCurrent3DFormat() }, errorListener)

    override fun getCurrent3DTo2DFormat() = simpleCatch<Byte>{ manager.getCurrent3DTo2DFormat() }

    /**
     * Returns the Boolean from `manager` for the requested 3D format byte, such as
     * EN_PELRAREN_3D_FORMAT_SBS (2).
     */
    override fun enable3DTo2D(en3DFormat: Byte) = simpleCatch<Boolean>{ manager.enable3DTo2D(en3DFormat) }

    fun enable3DTo2D(en3DFormat: Byte?, errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.enable3DTo2D(en3DFormat!!) }, errorListener)

    override fun enable3D(en3DFormat: Byte) = simpleCatch<Boolean>{ manager.enable3D(en3DFormat) }

    fun enable3D(en3DForma: Byte, errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.enable3D(en3DForma) }, errorListener)

    fun is3DTo2DEnabled(errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.is3DTo2DEnabled() }, errorListener)

    override fun is3DTo2DEnabled() = simpleCatch<Boolean>{ manager.is3DTo2DEnabled() }

    /**
     * Unlike the byte setters, a null KeyStoneCoordinates is passed on unchanged rather than
     * rejected by `!!`.
     */
    override fun correctKeystone(stCoordinates: KeyStoneCoordinates?) {
        simpleCatch{ manager.correctKeystone(stCoordinates)}
    }

    fun correctKeystone(stCoordinates: KeyStoneCoordinates?, errorListener: IErrorCallBack) = catchWithListener({ manager.correctKeystone(stCoordinates) }, errorListener)

    override fun setDlpLumensComponent_RGB_Level(stRG: DlpLumens?) {
        simpleCatch { manager.setDlpLumensComponent_RGB_Level(stRG) }
    }

    fun setDlpLumensComponent_RGB_Level(stRG: DlpLumens?, errorListener: IErrorCallBack) = catchWithListener({ manager.setDlpLumensComponent_RGB_Level(stRG) }, errorListener)

    override fun setDlpLumensLevel(level: Byte) {
        simpleCatch { manager.setDlpLumensLevel(level) }
    }

    /**
     * A null level throws inside the block, so setDlpLumensLevel on `manager` never runs with a
     * missing value.
     */
    fun setDlpLumensLevel(level: Byte?, errorListener: IErrorCallBack) = catchWithListener({ manager.setDlpLumensLevel(level!!) }, errorListener)

    override fun setScreenResolution(zoomValue: ScreenResolution?) {
        simpleCatch { manager.setScreenResolution(zoomValue) }
    }

    fun setScreenResolution(zoomValue: ScreenResolution?, errorListener: IErrorCallBack) = catchWithListener({ manager.setScreenResolution(zoomValue) }, errorListener)

    override fun setProjectorPutMode(enMode: Byte) {
        simpleCatch { manager.setProjectorPutMode(enMode) }
    }

    fun setProjectorPutMode(enMode: Byte, errorListener: IErrorCallBack) = catchWithListener({ manager.setProjectorPutMode(enMode) }, errorListener)

    override fun getDlpLumensLevel() = simpleCatch<Byte> { manager.getDlpLumensLevel() }

    fun getDlpLumensLevel(errorListener: IErrorCallBack) = catchWithListener<Byte>({ manager.getDlpLumensLevel() }, errorListener)

    override fun setDlpLumensMode(mode: Byte) {
        simpleCatch { manager.setDlpLumensMode(mode) }
    }

    /**
     * The block body discards whatever catchWithListener returns, so this overload always yields
     * Unit.
     */
    fun setDlpLumensMode(mode: Byte?, errorListener: IErrorCallBack) {
        catchWithListener({ manager.setDlpLumensMode(mode!!) }, errorListener)
    }

    /**
     * The listener may be null and is forwarded as is.
     */
    override fun setDisplayListener(listener: GmDisplayManager.GmDisplayListener?) {
        simpleCatch { manager.setDisplayListener(listener) }
    }

    fun setDisplayListener(listener: GmDisplayManager.GmDisplayListener?, errorListener: IErrorCallBack) {
        catchWithListener({ manager.setDisplayListener(listener) }, errorListener)
    }

    override fun is3DMode() = simpleCatch<Boolean> { manager.is3DMode() }

    fun is3DMode(errorListener: IErrorCallBack) = catchWithListener<Boolean>({ manager.is3DMode() }, errorListener)

    override fun setKstMode2FourPoint() {
        simpleCatch { manager.setKstMode2FourPoint() }
    }

    fun setKstMode2FourPoint(errorListener: IErrorCallBack) {
        catchWithListener({ manager.setKstMode2FourPoint() }, errorListener)
    }

    /**
     * Listener form of the reset; it calls the same `manager` method as the override below.
     */
    fun setIChipReset(errorListener: IErrorCallBack) {
        catchWithListener({ manager.setIChipReset() }, errorListener)
    }

    override fun setIChipReset() {
        simpleCatch{ manager.setIChipReset()}
    }

    override fun getDlpLumensMode() = simpleCatch<Byte> { manager.getDlpLumensMode() }

    override fun setScreenZoomfactor(mode: Byte) {
        simpleCatch{ manager.setScreenZoomfactor(mode) }
    }

    /**
     * The getter yields Boolean? while setDlpXPRMode takes a String, so a value read here cannot
     * be handed straight back to the setter.
     */
    override fun getDlpXPRMode() = simpleCatch<Boolean> { manager.getDlpXPRMode() }

    override fun setDlpXPRMode(mode: String) {
        simpleCatch { manager.setDlpXPRMode(mode) }
    }

    /**
     * 1 while the screen (backlight) is on, 0 while it is off.
     */
    val backlightEnable: Byte? get() = getScreenOnOff()?.let { if (it) 1.toByte() else 0.toByte() }

    /**
     * Last override; every method after it exists only on this object.
     */
    override fun isPlayingHDRVideo() = simpleCatch<Boolean> { manager.isPlayingHDRVideo() }

    /**
     * From here on, wrapped calls go to `displayManager` instead of `manager`, and each listener
     * overload accepts a null IErrorCallBack.
     */
    fun getDlpImageVersion(errorListener: IErrorCallBack?): String? =
        catchWithListener({ displayManager.getDlpImageVersion() }, errorListener)

    fun getDlpImageVersion(): String? =
        simpleCatch() { displayManager.getDlpImageVersion() }

    /**
     * Zoom is read here from `displayManager.screenZoomfactor`, while setScreenZoomfactor above
     * writes through `manager`.
     */
    fun getScreenZoomfactor(errorListener: IErrorCallBack?): Byte? =
        catchWithListener({ displayManager.screenZoomfactor }, errorListener)

    fun getScreenZoomfactor(): Byte? =
        simpleCatch() { displayManager.screenZoomfactor }

    /**
     * Returns Unit; the caller only sees what the call leaves in the ScreenResolution it passed.
     */
    fun getScreenResolution(screenResolution: ScreenResolution, errorListener: IErrorCallBack?) {
        catchWithListener({ displayManager.getScreenResolution(screenResolution) }, errorListener)
    }

    fun getScreenResolution(screenResolution: ScreenResolution) {
        simpleCatch { displayManager.getScreenResolution(screenResolution) }
    }

    /**
     * Takes one of the mute bytes below, for example BLACK_MUTE (0x01). DISABLE_MUTE (0x00) is the
     * value for no mute.
     */
    fun setScreenMute(mutetype: Byte?, errorListener: IErrorCallBack?) {
        catchWithListener({ displayManager.setScreenMute(mutetype!!) }, errorListener)
    }

    fun setScreenMute(mutetype: Byte?) {
        simpleCatch { displayManager.setScreenMute(mutetype!!) }
    }

    /**
     * Each call builds a fresh KeyStoneFullCoordinatesOffset and hands it to
     * getCorrectKeystonePointOffset. `also` then returns that same instance, so the result holds
     * whatever the call wrote into it.
     */
    fun getKsValue(errorListener: IErrorCallBack?): KeyStoneFullCoordinatesOffset? =
        catchWithListener({
            KeyStoneFullCoordinatesOffset().also { displayManager.getCorrectKeystonePointOffset(it) }
        }, errorListener)

    fun getKsValue(): KeyStoneFullCoordinatesOffset? =
        simpleCatch{
            KeyStoneFullCoordinatesOffset().also { displayManager.getCorrectKeystonePointOffset(it) }
        }

    fun correctKeystone(keyStoneFullCoordinates: KeyStoneFullCoordinates, errorListener: IErrorCallBack?){
        catchWithListener({ displayManager.correctKeystone(keyStoneFullCoordinates) }, errorListener)
    }

    fun correctKeystone(keyStoneFullCoordinates: KeyStoneFullCoordinates){
        simpleCatch{ displayManager.correctKeystone(keyStoneFullCoordinates) }
    }

    /**
     * Unlike correctKeystone, the Ex form returns the Int from `displayManager` as Int?.
     */
    fun correctKeystoneEx(
        keyStoneFullCoordinates: KeyStoneFullCoordinates,
        errorListener: IErrorCallBack?
    ): Int? = catchWithListener({ displayManager.correctKeystoneEx(keyStoneFullCoordinates) }, errorListener)

    fun correctKeystoneEx(keyStoneFullCoordinates: KeyStoneFullCoordinates): Int? =
        simpleCatch { displayManager.correctKeystoneEx(keyStoneFullCoordinates) }

    /**
     * Same Int? result for the four-point KeyStoneCoordinates type.
     */
    fun correctKeystoneEx(
        keyStoneCoordinates: KeyStoneCoordinates,
        errorListener: IErrorCallBack?
    ): Int? = catchWithListener({ displayManager.correctKeystoneEx(keyStoneCoordinates) }, errorListener)

    fun correctKeystoneEx(keyStoneCoordinates: KeyStoneCoordinates): Int? =
        simpleCatch { displayManager.correctKeystoneEx(keyStoneCoordinates) }


    /**
     * The wrapped call is displayManager.getCorrectKeystone, the same one
     * getCorrectKeystone(KeyStoneFullCoordinates) makes, so both overloads act alike on the passed
     * object.
     */
    fun getCorrectKeystonePointOffset(
        keyStoneFullCoordinates: KeyStoneFullCoordinates,
        errorListener: IErrorCallBack?
    ) {
        catchWithListener({ displayManager.getCorrectKeystone(keyStoneFullCoordinates) }, errorListener)
    }

    fun getCorrectKeystonePointOffset(keyStoneFullCoordinates: KeyStoneFullCoordinates) {
        simpleCatch { displayManager.getCorrectKeystone(keyStoneFullCoordinates) }
    }

    /**
     * The result comes back only through the passed coordinates object.
     */
    fun getCorrectKeystone(
        coordinates: KeyStoneFullCoordinates ,
        errorListener: IErrorCallBack?
    ) {
        catchWithListener({ displayManager.getCorrectKeystone(coordinates) }, errorListener)
    }

    fun getCorrectKeystone(coordinates: KeyStoneFullCoordinates ) {
        simpleCatch { displayManager.getCorrectKeystone(coordinates) }
    }

    fun getCorrectKeystone(coordinates: KeyStoneCoordinates, errorListener: IErrorCallBack?) {
        catchWithListener({ displayManager.getCorrectKeystone(coordinates) }, errorListener)
    }

    fun getCorrectKeystone(coordinates: KeyStoneCoordinates) {
        simpleCatch { displayManager.getCorrectKeystone(coordinates) }
    }

    /**
     * Only a no-listener form exists; the values come back through the DlpLumens argument.
     */
    fun getDlpLumensComponent_RGB_Level(dlpLumens: DlpLumens) {
        simpleCatch { displayManager.getDlpLumensComponent_RGB_Level(dlpLumens) }
    }

    /**
     * format is a 3D format byte, for example EN_PELRAREN_3D_FORMAT_TAB (3).
     */
    fun is3DFormatSupported(format: Byte): Boolean? =
        simpleCatch { displayManager.is3DFormatSupported(format) }

    /**
     * Forwards value unchanged and returns the Int result as Int?.
     */
    fun generateLogoByTrapezoid(value: Int): Int? =
        simpleCatch { displayManager.generateLogoByTrapezoid(value) }

    private val versionError: VersionError by lazy { VersionError() }


    /**
     * Video source bytes run from 1 to 3, with no source mapped to 0.
     */
    const val EN_VIDEO_AV: Byte = 1
    const val EN_VIDEO_HDMI: Byte = 2
    const val EN_VIDEO_MM: Byte = 3


    /**
     * Four of these pattern constants share 0 and only NORMAL_PATTERN is 1, so a byte of 0 cannot
     * tell them apart.
     */
    const val EN_MSTAR_PATTERN: kotlin.Byte = 0
    const val ClOSE_PATTERN: kotlin.Byte = 0
    const val NORMAL_PATTERN: kotlin.Byte = 1
    const val EN_ICHIPS_PATTERN: kotlin.Byte = 0
    const val EN_DLP_PATTERN: kotlin.Byte = 0


    /**
     * "No 3D" is 1, not 0, so a zero format byte is not a synonym for EN_PELRAREN_3D_NONE.
     */
    const val EN_PELRAREN_3D_NONE: Byte = 1
    /**
     * The 3D format values continue from EN_PELRAREN_3D_NONE = 1, taking 2 through 5.
     */
    const val EN_PELRAREN_3D_FORMAT_SBS: Byte = 2
    const val EN_PELRAREN_3D_FORMAT_TAB: Byte = 3
    const val EN_PELRAREN_3D_FORMAT_FP: Byte = 4
    const val EN_XGIMI_3D_FORMAT_2Dto3D: Byte = 5

    /**
     * Aspect ratio bytes: 0 for 16:9, 1 for 16:10.
     */
    const val RATIO_16_9: Byte = 0
    const val RATIO_16_10: Byte = 1


    /**
     * Keystone grid bytes run contiguously from 0 (2_2) to 5 (9_9).
     */
    const val ENUM_KST_2_2: Byte = 0
    const val ENUM_KST_3_3: Byte = 1
    const val ENUM_KST_3_5: Byte = 2
    const val ENUM_KST_5_3: Byte = 3
    const val ENUM_KST_5_5: Byte = 4
    const val ENUM_KST_9_9: Byte = 5


    /**
     * The values do not follow the order of the names: POSITIVE_FRONT = 0, NAGATIVE_BACK = 1,
     * POSITIVE_BACK = 2, NAGATIVE_FRONT = 3. Map by constant, never by position.
     */
    const val EN_PUT_POSITIVE_FRONT: Byte = 0
    const val EN_PUT_NAGATIVE_FRONT: Byte = 3
    const val EN_PUT_POSITIVE_BACK: Byte = 2
    const val EN_PUT_NAGATIVE_BACK: Byte = 1


    /**
     * Seven contiguous lumens mode bytes, from 0 to 6.
     */
    const val EN_LUMENS_MOVIE: Byte = 0
    const val EN_LUMENS_OFFICE: Byte = 1
    const val EN_LUMENS_DYNAMIC: Byte = 2
    const val EN_LUMENS_POWER_SAVING: Byte = 3
    const val EN_LUMENS_BATTERY: Byte = 4
    const val EN_LUMENS_COLOR: Byte = 5
    const val EN_LUMENS_USER: Byte = 6


    /**
     * GM_OK is 0. Failures include -1 as well as the positive codes 1 to 3, so a result must be
     * checked against GM_OK, not with a sign test.
     */
    const val GM_OK: Int = 0
    const val GM_ERROR: Int = -1
    const val GM_ERR_NOT_INITED: Int = 1
    const val GM_ERR_NOT_SUPPORT: Int = 2
    const val GM_ERR_NOT_IMPLEMENT: Int = 3


    /**
     * Mute colours take 0x01 to 0x08 in order, and 0x00 turns muting off.
     */
    const val BLACK_MUTE : Byte = 0x01
    const val RED_MUTE : Byte = 0x02
    const val GREEN_MUTE : Byte = 0x03
    const val BLUR_MUTE : Byte = 0x04
    const val CYAN_MUTE : Byte = 0x05
    const val MAGENTA_MUTE : Byte = 0x06
    const val YELLOW_MUTE : Byte = 0x07
    const val WHITE_MUTE : Byte = 0x08
    const val DISABLE_MUTE : Byte = 0x00
}
