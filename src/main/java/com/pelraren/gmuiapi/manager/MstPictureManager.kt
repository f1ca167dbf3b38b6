/*
 * Exposes picture settings (colour temperature, MFC level, noise reduction, picture items, picture
 * mode, aspect type, white-balance gains and zoom) as integer codes and forwards each get or set
 * to the inherited mstPictureManager. Every operation has two overloads: one runs the call inside
 * catchWithListener together with an IErrorCallBack, and the other runs it inside simpleCatch with
 * no callback. Each method holds no state of its own and only wraps one underlying call, so calls
 * can come in any order. The results keep the nullable type that the wrappers return.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseMstPictureManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * The object declaration makes this a single shared instance. Its only link to the platform
 * manager is the mstPictureManager member that it inherits from BaseMstPictureManager.
 */
object MstPictureManager: BaseMstPictureManager() {
    /**
     * Each constant group below starts counting again from 0, so a value does not identify its
     * group by itself. For example, PICTURE_CONTRAST, COLOR_TEMP_NATURE, PICTURE_MODE_NORMAL and
     * NR_MODE_LOW are all 1. The caller must know which setting a number belongs to.
     */
    const val PICTURE_BRIGHTNESS = 0
    const val PICTURE_CONTRAST = 1
    const val PICTURE_SATURATION = 2
    const val PICTURE_SHARPNESS = 3
    const val PICTURE_HUE = 4
    const val PICTURE_BACKLIGHT = 5
    const val COLOR_TEMP_COOL = 0
    const val COLOR_TEMP_NATURE = 1
    const val COLOR_TEMP_WARM = 2
    const val COLOR_TEMP_USER1 = 3
    const val COLOR_TEMP_USER2 = 4
    const val PICTURE_MODE_DYNAMIC = 0
    const val PICTURE_MODE_NORMAL = 1
    const val PICTURE_MODE_SOFT = 2
    const val PICTURE_MODE_USER = 3
    const val PICTURE_MODE_GAME = 4
    const val PICTURE_MODE_AUTO = 5
    const val PICTURE_MODE_PC = 6
    const val PICTURE_MODE_VIVID = 7
    const val PICTURE_MODE_NATURAL = 8
    const val PICTURE_MODE_SPORTS = 9
    const val NR_MODE_OFF = 0
    const val NR_MODE_LOW = 1
    const val NR_MODE_MIDDLE = 2
    const val NR_MODE_HIGH = 3
    const val NR_MODE_AUTO = 4
    /**
     * The MPEG noise-reduction codes run from 0 to 3 and have no counterpart to NR_MODE_AUTO (4).
     */
    const val MPEG_NR_MODE_OFF = 0
    const val MPEG_NR_MODE_LOW = 1
    const val MPEG_NR_MODE_MIDDLE = 2
    const val MPEG_NR_MODE_HIGH = 3

    /** Off */
    const val MFC_LEVEL_OFF = 0

    /** Low level */
    const val MFC_LEVEL_LOW = 1

    /** Middle level. */
    const val MFC_LEVEL_MID = 2

    /** High level. */
    const val MFC_LEVEL_HIGH = 3
    const val VIDEO_ARC_DEFAULT = 0 ///< 0     Default\n
    const val VIDEO_ARC_16x9 = 1 ///< 1     Real 16x9\n
    const val VIDEO_ARC_4x3 = 2 ///< 2     Real 4x3\n
    const val VIDEO_ARC_AUTO = 3 ///< 3     Auto\n
    const val VIDEO_ARC_PANORAMA = 4 ///< 4     Panorama\n
    const val VIDEO_ARC_JUSTSCAN = 5 ///< 5     Just Scan\n
    const val VIDEO_ARC_ZOOM1 = 6
    const val VIDEO_ARC_ZOOM2 = 7
    const val VIDEO_ARC_14x9 = 8 ///< 8     14x9\n
    const val VIDEO_ARC_DOTBYDOT = 9 ///< 9     Dot By Dot\n
    const val VIDEO_ARC_SUBTITLE = 10 ///< 10    Sub Title\n
    const val VIDEO_ARC_MOVIE = 11 ///< 11    Movie\n
    const val VIDEO_ARC_PERSONAL = 12 ///< 12    Personal\n
    const val VIDEO_ARC_4x3_PANSCAN = 13 ///< 13    4:3 Pan&Scan\n
    const val VIDEO_ARC_4x3_LETTERBOX = 14 ///< 14    4:3 Letterbox\n
    const val VIDEO_ARC_16x9_PILLARBOX = 15 ///< 15    16:9 Pillarbox\n
    const val VIDEO_ARC_16x9_PANSCAN = 16 ///< 16    16:9 Panscan\n
    const val VIDEO_ARC_4x3_COMBIND = 17 ///< 17    4:3 Panoramic Combine\n
    const val VIDEO_ARC_16x9_COMBIND = 18 ///< 18    16:9 Panoramic Combine\n
    const val VIDEO_ARC_Zoom_2x = 19 ///< 19    2x zoom in\n
    const val VIDEO_ARC_Zoom_3x = 20 ///< 20    3x zoom in\n
    const val VIDEO_ARC_Zoom_4x = 21 ///< 21    4x zoom in\n
    /**
     * The aspect codes are continuous from 0 through 21. No constant here uses 22 to 31, and after
     * that only 32 and 64 are declared.
     */
    const val VIDEO_ARC_CUSTOMIZE = 32
    const val VIDEO_ARC_MAX = 64

    /**
     * The film-mode constants form a two-value off/on pair (0 and 1).
     */
    const val FILM_MODE_OFF = 0
    const val FILM_MODE_ON = 1

    /**
     * Each listener getter reads one property of mstPictureManager inside the block. Whatever
     * catchWithListener returns for that block is handed back unchanged as Int?.
     */
    override fun getColorTemp(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.colorTemp }, errorListener)
    }

    override fun getMfcLevel(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.mfcLevel }, errorListener)
    }

    override fun getNoiseReduction(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.noiseReduction }, errorListener)
    }

    /**
     * The item index here is a non-null Int, unlike the setters, so no unwrapping happens inside
     * the block.
     */
    override fun getPictureItem(pictureItem: Int, errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.getPictureItem(pictureItem) }, errorListener)
    }

    override fun getPictureMode(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.pictureMode }, errorListener)
    }

    override fun getVideoArcType(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.videoArcType }, errorListener)
    }

    override fun getWbBlueGain(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.wbBlueGain }, errorListener)
    }

    override fun getWbGreenGain(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.wbGreenGain }, errorListener)
    }

    override fun getWbRedGain(errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ mstPictureManager.wbRedGain }, errorListener)
    }

    /**
     * This method returns nothing. Both arguments are unwrapped with !! inside the block passed to
     * catchWithListener, so a null argument raises its exception within the wrapper's call.
     */
    override fun resetPictureMode(
        picmode: Int?,
        enable: Boolean?,
        errorListener: IErrorCallBack?
    ) {
        catchWithListener({ mstPictureManager.resetPictureMode(picmode!!, enable!!) }, errorListener)
    }

    override fun setColorTemp(colorTemp: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({ mstPictureManager.setColorTemp(colorTemp!!) }, errorListener)
    }

    /**
     * Unlike the other setters, this one returns Unit, so the caller gets no result from the
     * underlying call.
     */
    override fun setMfcLevel(mfcLevel: Int?, errorListener: IErrorCallBack?) {
        catchWithListener({ mstPictureManager.setMfcLevel(mfcLevel!!) }, errorListener)
    }

    override fun setNoiseReduction(
        integer: Int?,
        errorListener: IErrorCallBack?
    ): Boolean? {
        // The parameter name integer is kept as it stands, and the value is unwrapped inside the
        // wrapper like the other setters.
        return catchWithListener({ mstPictureManager.setNoiseReduction(integer!!) }, errorListener)
    }

    override fun setPictureItem(
        pictureItem: Int?,
        value: Int?,
        errorListener: IErrorCallBack?
    ): Boolean? {
        // The arguments are unwrapped left to right before the call. If either one is null,
        // setPictureItem on mstPictureManager is never reached.
        return catchWithListener({ mstPictureManager.setPictureItem(pictureItem!!, value!!) }, errorListener)
    }

    override fun setPictureMode(pictureMode: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({
            // When ApiCheck reports VERSION10, the block returns false without touching
            // mstPictureManager. For every other version, the mode is forwarded and its Boolean
            // result is returned.
            if (ApiCheck.apiVersion != ApiCheck.GmuiVersion.VERSION10) {
                mstPictureManager.setPictureMode(pictureMode!!)
            } else {
                false
            }
        }, errorListener)
    }

    override fun setWbBlueGain(blueGain: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({ mstPictureManager.setWbBlueGain(blueGain!!) }, errorListener)
    }

    override fun setWbGreenGain(greenGain: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({ mstPictureManager.setWbGreenGain(greenGain!!) }, errorListener)
    }

    override fun setWbRedGain(redGain: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({ mstPictureManager.setWbRedGain(redGain!!) }, errorListener)
    }

    /**
     * The eArcIdx value is unwrapped inside the block and passed unchanged. No check against the
     * VIDEO_ARC range happens here.
     */
    override fun setZoomMode(eArcIdx: Int?, errorListener: IErrorCallBack?): Boolean? {
        return catchWithListener({ mstPictureManager.setZoomMode(eArcIdx!!) }, errorListener)
    }

    /**
     * From here on, each overload mirrors a listener version above but wraps the same call in
     * simpleCatch, with no error callback.
     */
    override fun getColorTemp(): Int? {
        return simpleCatch { mstPictureManager.colorTemp }
    }

    override fun getMfcLevel(): Int? {
        return simpleCatch { mstPictureManager.mfcLevel }
    }

    override fun getNoiseReduction(): Int? {
        return simpleCatch { mstPictureManager.noiseReduction }
    }

    override fun getPictureItem(pictureItem: Int): Int? {
        return simpleCatch { mstPictureManager.getPictureItem(pictureItem) }
    }

    override fun getPictureMode(): Int? {
        return simpleCatch { mstPictureManager.pictureMode }
    }

    override fun getVideoArcType(): Int? {
        return simpleCatch { mstPictureManager.videoArcType }
    }

    override fun getWbBlueGain(): Int? {
        return simpleCatch { mstPictureManager.wbBlueGain }
    }

    override fun getWbGreenGain(): Int? {
        return simpleCatch { mstPictureManager.wbGreenGain }
    }

    override fun getWbRedGain(): Int? {
        return simpleCatch { mstPictureManager.wbRedGain }
    }

    override fun resetPictureMode(picmode: Int?, enable: Boolean?) {
        // As in the listener form, this gives no return value, and both arguments are unwrapped
        // inside the simpleCatch block.
        simpleCatch { mstPictureManager.resetPictureMode(picmode!!, enable!!) }
    }

    override fun setColorTemp(colorTemp: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setColorTemp(colorTemp!!) }
    }

    /**
     * The MFC level is forwarded with no result returned, matching the listener overload.
     */
    override fun setMfcLevel(mfcLevel: Int?) {
        simpleCatch { mstPictureManager.setMfcLevel(mfcLevel!!) }
    }

    override fun setNoiseReduction(integer: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setNoiseReduction(integer!!) }
    }

    override fun setPictureItem(pictureItem: Int?, value: Int?): Boolean? {
        // The same left-to-right unwrapping applies: a null item or value stops the block before
        // setPictureItem runs.
        return simpleCatch { mstPictureManager.setPictureItem(pictureItem!!, value!!) }
    }

    override fun setPictureMode(pictureMode: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setPictureMode(pictureMode!!) }
    }

    override fun setWbBlueGain(blueGain: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setWbBlueGain(blueGain!!) }
    }

    override fun setWbGreenGain(greenGain: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setWbGreenGain(greenGain!!) }
    }

    override fun setWbRedGain(redGain: Int?): Boolean? {
        return simpleCatch { mstPictureManager.setWbRedGain(redGain!!) }
    }

    override fun setZoomMode(eArcIdx: Int?): Boolean? {
        // The zoom index goes through unchanged, and the Boolean? result comes straight from
        // simpleCatch.
        return simpleCatch { mstPictureManager.setZoomMode(eArcIdx!!) }
    }

}
