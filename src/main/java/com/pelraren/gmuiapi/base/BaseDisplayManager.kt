package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenCommonManager
import com.pelraren.api.PelrarenManager
import com.pelraren.clients.GimiProjectorManager
import com.pelraren.device.GmDisplayManager
import com.pelraren.gmpf.api.DisplayManager
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmpf.rp.ScreenResolution
import com.pelraren.video.MstPlayManager
import com.pelraren.video.MstThreeDimenManager

/**
 * This class holds device handles shared by display subclasses. Each handle is built on its first
 * use, not when the subclass is constructed. Most queries return nullable types; XPR mode
 * documents null as "not supported".
 */
abstract class BaseDisplayManager {
    /**
     * displayManager is public, unlike the other handles.
     */
    val displayManager: DisplayManager by lazy {
        DisplayManager.getInstance()
    }

    protected val projectorManager: GimiProjectorManager by lazy {
        GimiProjectorManager.getInstance()
    }

    /**
     * playManager and dimenManager are constructed per manager object rather than taken from
     * getInstance(). Two subclass instances therefore hold two separate players.
     */
    protected val playManager: MstPlayManager by lazy {
        MstPlayManager()
    }

    protected val dimenManager: MstThreeDimenManager by lazy {
        MstThreeDimenManager()
    }

    /**
     * pelrarenManager and commonManager wrap process-wide getInstance() handles. Kotlin's default
     * lazy is synchronized, so getInstance() runs at most once per manager, even if several
     * threads touch it first.
     */
    protected val pelrarenManager: PelrarenManager by lazy {
        PelrarenManager.getInstance()
    }

    protected val commonManager: PelrarenCommonManager by lazy {
        PelrarenCommonManager.getInstance()
    }

    /**
     * callTrapezoidal
     * @param stCoordinates The coordinates to be distorted
     */
    abstract fun correctKeystone(stCoordinates: KeyStoneCoordinates?)

    /**
     * get2DTo3DEnable
     * @return true,false
     */
    abstract fun is3DTo2DEnabled(): Boolean?

    /**
     * set2DTo3DEnable
     * @param en3DFormat
     */
    abstract fun enable3DTo2D(en3DFormat: Byte): Boolean?

    /**
     * get2DTo3DStatus
     * @return 0：不是2D；不为0：2D
     */
    abstract fun getCurrent3DTo2DFormat(): Byte?

    /**
     * is3DMode
     */
    abstract fun is3DMode(): Boolean?

    /**
     * enable3D
     */
    abstract fun enable3D(frameType: Byte): Boolean?

    /**
     * get3DStatus
     * @return -1:2D;其他数值为对应3D枚举值
     */
    abstract fun getCurrent3DFormat(): Byte?

    /**
     * isVideoPlaying
     */

    abstract fun isVideoPlaying(): Boolean?

    /**
     * set HardWareSize
     */
    abstract fun setScreenResolution(zoomValue: ScreenResolution?)

    /**
     * setScreenPanPosition
     */
    abstract fun setProjectorPutMode(putMode: Byte)

    /**
     * setScreenZoom,scaling
     */
    abstract fun setScreenZoomfactor(scaleFactor: Byte)

    /**
     * get Lcd status
     */
    abstract fun getScreenOnOff(): Boolean?

    /**
     * set Lcd on/off
     */
    abstract fun setScreenOnOff(bOnOff: Boolean)

    /**
     * get DlpLumens Mode
     *
     * @return **Auto:0,Movie:1,Theater:2,Bright:3**<br></br>
     * return  not_support_now or others < 0
     */
    abstract fun getDlpLumensMode(): Byte?

    /**
     * set DlpLumens Mode
     *
     * @param DlpLumensMode: **Auto:0,Movie:1,Theater:2,Bright:3**<br></br>
     */
    abstract fun setDlpLumensMode(DlpLumensMode: Byte)

    /**
     * get DlpLumens Level
     *
     * @return not support return -1<br></br>
     * normal mode: 0-100,pics level<br></br>
     * bright mode: 1-5,pics level<br></br>
     * **Note:**bright and normal,two modes support<br></br>auto,movie,theater,others modes are not support and -1
     */
    abstract fun getDlpLumensLevel(): Byte?

    /**
     * set DlpLumens Level(0-100)
     *
     * @param dlpLumensLevel
     */
    abstract fun setDlpLumensLevel(dlpLumensLevel: Byte)

    /**
     * call useAutoKeyStone
     */
    abstract fun setKstMode2FourPoint()

    /**
     * callChipRestart
     */
    abstract fun setIChipReset()

    /**
     * isPlayHDRVideo
     */
    abstract fun isPlayingHDRVideo(): Boolean?

    /**
     * set XPRMode(On|Off)
     */
    abstract fun setDlpXPRMode(bEnable: String)

    /**
     * get XPRMode
     * @return  true: On;
     * false: Off;
     * null: not support
     */
    abstract fun getDlpXPRMode(): Boolean?

    abstract fun setDisplayListener(displayListener: GmDisplayManager.GmDisplayListener?)

    abstract fun setDlpLumensComponent_RGB_Level(stRG: DlpLumens?)
}
