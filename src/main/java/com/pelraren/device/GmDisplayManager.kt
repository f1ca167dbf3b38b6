/*
 * Exposes projector display controls as static calls: picture mode, aspect ratio, 2D/3D format,
 * eye protection, HDR, contrast enhancement, keystone state and input source. Every public method
 * runs its work inside simpleCatch and, when that yields null, returns a fixed default such as
 * false, an ERRCODE constant, a NONE format or an empty list. Values come from several backends:
 * DisplayManager and MstPictureManager calls, string commands sent through PelrarenManager, system
 * properties, and GmConfigUtils maps turned into bean lists. Several checks branch on
 * GmSystemInfo.mPelrarenApiVersion, where 300 and above reads HAL values and older versions read
 * properties or string commands. The object keeps no mutable state, so a setter and its getter
 * meet only in device state, such as the VideoFreezeState key.
 */
package com.pelraren.device

import com.pelraren.device.bean.PicModeBean
import com.pelraren.device.bean.ThreeDimenBean
import com.pelraren.device.bean.VideoRatioBean
import com.pelraren.gmpf.rp.DlpLumens
import com.pelraren.gmpf.rp.KeyStoneCoordinates
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.ConfigManager
import com.pelraren.gmuiapi.manager.DisplayManager
import com.pelraren.gmuiapi.manager.MstPictureManager
import com.pelraren.gmuiapi.manager.PelrarenManager
import com.pelraren.system.GmSystemInfo
import com.pelraren.system.GmSystemManager
import com.pelraren.utils.GmConfigUtils
import com.pelraren.utils.GmFeatureSupportUtils
import com.pelraren.utils.GmProductUtils
import com.pelraren.utils.GmSharedPreferencesUtils

object GmDisplayManager {

    private val TAG = GmDisplayManager::class.java.simpleName

    //pelrarenAPI 图像样式相关：

    /**
     * 图像样式：动态 DYNAMIC
     */
    const val PICTURE_MODE_DYNAMIC = 0

    /**
     * 图像样式：标准 NORMAL
     */
    const val PICTURE_MODE_NORMAL = 1

    /**
     * 图像样式：柔和 SOFT
     */
    const val PICTURE_MODE_SOFT = 2

    /**
     * 图像样式：用户 USER
     */
    const val PICTURE_MODE_USER = 3

    /**
     * 图像样式：游戏 GAME
     */
    const val PICTURE_MODE_GAME = 4

    /**
     * 图像样式：自动 AUTO
     */
    const val PICTURE_MODE_AUTO = 5

    /**
     * 图像样式：PC
     */
    const val PICTURE_MODE_PC = 6

    /**
     * 图像样式：鲜艳 VIVID
     */
    const val PICTURE_MODE_VIVID = 7

    /**
     * 图像样式：Natural mode
     */
    const val PICTURE_MODE_NATURAL = 8

    /**
     * 图像样式：Sports mode
     */
    const val PICTURE_MODE_SPORTS = 9

    /**
     * 图像样式：无效 ERRCODE
     */
    const val PICTURE_MODE_ERRCODE = -1


    //pelrarenAPI 图像参数相关：

    /**
     * 图像参数：亮度 BRIGHTNESS
     */
    const val PICTURE_BRIGHTNESS = 0

    /**
     * 图像参数：对比度 CONTRAST
     */
    const val PICTURE_CONTRAST = 1

    /**
     * 图像参数：饱和度 SATURATION
     */
    const val PICTURE_SATURATION = 2

    /**
     * 图像参数：锐度 SHARPNESS
     */
    const val PICTURE_SHARPNESS = 3

    /**
     * 图像参数：色调 HUE
     */
    const val PICTURE_HUE = 4

    /**
     * 图像参数：背光 BACKLIGHT
     */
    const val PICTURE_BACKLIGHT = 5

    //pelrarenAPI 画面比例相关：

    /**
     * 画面比例：默认 DEFAULT
     */
    const val VIDEO_ARC_DEFAULT = 0

    /**
     * 画面比例：16:9
     */
    const val VIDEO_ARC_16x9 = 1

    /**
     * 画面比例：4:3
     */
    const val VIDEO_ARC_4x3 = 2

    /**
     * 画面比例：自动
     */
    const val VIDEO_ARC_AUTO = 3

    /**
     * 画面比例：全景 PANORAMA
     */
    const val VIDEO_ARC_PANORAMA = 4

    /**
     * 画面比例：JUSTSCAN
     */
    const val VIDEO_ARC_JUSTSCAN = 5

    /**
     * 画面比例：缩放级别1
     */
    const val VIDEO_ARC_ZOOM1 = 6

    /**
     * 画面比例：缩放级别2
     */
    const val VIDEO_ARC_ZOOM2 = 7

    /**
     * 画面比例：14:9
     */
    const val VIDEO_ARC_14x9 = 8

    /**
     * 画面比例：点对点 DOTBYDOT
     */
    const val VIDEO_ARC_DOTBYDOT = 9

    /**
     * 画面比例：字幕 SUBTITLE
     */
    const val VIDEO_ARC_SUBTITLE = 10

    /**
     * 画面比例：电影
     */
    const val VIDEO_ARC_MOVIE = 11

    /**
     * 画面比例：个人
     */
    const val VIDEO_ARC_PERSONAL = 12

    /**
     * 画面比例：4:3缩放 Panscan
     */
    const val VIDEO_ARC_4x3_PANSCAN = 13

    /**
     * 画面比例：4:3字幕 LetterBox
     */
    const val VIDEO_ARC_4x3_LETTERBOX = 14

    /**
     * 画面比例：16:9Pillarbox
     */
    const val VIDEO_ARC_16x9_PILLARBOX = 15

    /**
     * 画面比例：16:9Pan Scan
     */
    const val VIDEO_ARC_16x9_PANSCAN = 16

    /**
     * 画面比例：4:3Combind
     */
    const val VIDEO_ARC_4x3_COMBIND = 17

    /**
     * 画面比例：16:9Combind
     */
    const val VIDEO_ARC_16x9_COMBIND = 18

    /**
     * 画面比例：2倍放大
     */
    const val VIDEO_ARC_Zoom_2x = 19

    /**
     * 画面比例：3倍放大
     */
    const val VIDEO_ARC_Zoom_3x = 20

    /**
     * 画面比例：4倍放大
     */
    const val VIDEO_ARC_Zoom_4x = 21

    /**
     * 画面比例：自定义
     */
    const val VIDEO_ARC_CUSTOMIZE = 32

    /**
     * 画面比例：Max
     */
    const val VIDEO_ARC_MAX = 64

    /**
     * 画面比例：ErrCode
     */
    const val VIDEO_ARC_ERRCODE = -1


    //pelrarenAPI 2D转3D/3D转2D 格式相关：
    /**
     * 2D转3D 格式：无 NONE
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_NONE = 0

    /**
     * 2D转3D 格式：并排 SIDE_BY_SIDE
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_SIDE_BY_SIDE = 1

    /**
     * 2D转3D 格式：上下 TOP_BOTTOM
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_TOP_BOTTOM = 2

    /**
     * 2D转3D 格式：帧封装 FRAME_PACKING
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_FRAME_PACKING = 3

    /**
     * 2D转3D 格式：交错 LINE_ALTERNATIVE
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_LINE_ALTERNATIVE = 4

    /**
     * 2D转3D 3D格式：2D转3D 2DTO3D
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_2DTO3D = 5

    /**
     * 2D转3D 3D格式：自动 AUTO
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_AUTO = 6

    /**
     * 2D转3D 3D格式：棋盘格 CHECK_BOARD
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_CHECK_BOARD = 7

    /**
     * 2D转3D 格式：像素 PIXEL_ALTERNATIVE
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_PIXEL_ALTERNATIVE = 8

    /**
     * 2D转3D 格式：帧交错 FRAME_ALTERNATIVE
     */
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_FRAME_ALTERNATIVE = 9

    /**
     * 3D转2D 格式：无 NONE
     */
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_NONE = 0

    /**
     * 3D转2D 3D格式：并排 SIDE_BY_SIDE
     */
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_SIDE_BY_SIDE = 1

    /**
     * 3D转2D 3D格式：上下 TOP_BOTTOM
     */
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_TOP_BOTTOM = 2


    //hal相关：
    /**
     * 3D格式：无 NONE
     */
    const val EN_PELRAREN_3D_NONE: Byte = 0x01

    /**
     * 3D格式：并排 SIDE_BY_SIDE
     */
    const val EN_PELRAREN_3D_FORMAT_SBS: Byte = 0x02

    /**
     * 3D格式：上下 TOP_BOTTOM
     */
    const val EN_PELRAREN_3D_FORMAT_TAB: Byte = 0x03

    /**
     * 3D格式：帧封装（或逐行）FRAME_PACKING(line by line) (Frame packing or L1)
     */
    const val EN_PELRAREN_3D_FORMAT_FP: Byte = 0x04

    /**
     * 3D格式：2D转3D 2DTO3D
     */
    const val EN_XGIMI_3D_FORMAT_2Dto3D: Byte = 0x05


    //电影模式 HAL。OPEN 设备如果是 0：off 1：on
    /**
     * 电影模式 HAL：关闭
     */
    const val FILM_MODE_OFF = 0

    /**
     * 电影模式 HAL：开启
     */
    const val FILM_MODE_ON = 1


    //降噪模式相关的：
    /**
     * 降噪模式：关闭
     */
    const val NR_MODE_OFF = 0

    /**
     * 降噪模式：弱
     */
    const val NR_MODE_LOW = 1

    /**
     * 降噪模式：中
     */
    const val NR_MODE_MIDDLE = 2

    /**
     * 降噪模式：高
     */
    const val NR_MODE_HIGH = 3

    /**
     * 降噪模式：自适应
     */
    const val NR_MODE_AUTO = 4


    //MPEG至TV(MPEG-TV)的降噪模式：
    /**
     * MPEG至TV(MPEG-TV)的降噪模式：关闭
     */
    const val MPEG_NR_MODE_OFF = 0

    /**
     * MPEG至TV(MPEG-TV)的降噪模式：弱
     */
    const val MPEG_NR_MODE_LOW = 1

    /**
     * MPEG至TV(MPEG-TV)的降噪模式：中
     */
    const val MPEG_NR_MODE_MIDDLE = 2

    /**
     * MPEG至TV(MPEG-TV)的降噪模式：高
     */
    const val MPEG_NR_MODE_HIGH = 3


    //MFC的等级：
    /**
     * MFC的等级：关闭
     */
    const val MFC_LEVEL_OFF = 0

    /**
     * MFC的等级：低
     */
    const val MFC_LEVEL_LOW = 1

    /**
     * MFC的等级：中
     */
    const val MFC_LEVEL_MID = 2

    /**
     * MFC的等级：高
     */
    const val MFC_LEVEL_HIGH = 3


    //product 相关：
    /**
     * 偏冷色温
     */
    const val COLOR_TEMP_COOL = 0

    /**
     * 自然色温
     */
    const val COLOR_TEMP_NATURE = 1

    /**
     * 偏暖色温
     */
    const val COLOR_TEMP_WARM = 2

    /**
     * 用户一
     */
    const val COLOR_TEMP_USER1 = 3

    /**
     * 用户二
     */
    const val COLOR_TEMP_USER2 = 4


    /**
     * 屏幕是否打开
     */
    @JvmStatic
    fun isScreenOn(): Boolean {
        // Any null result from simpleCatch is reported as screen off.
        return simpleCatch { isScreenOnImpl() } ?: false
    }

    private fun isScreenOnImpl(): Boolean {
        // Only a backlight value of 1 counts as on. A null value falls back to 0 and so reads as
        // off.
        val value = DisplayManager.backlightEnable
        return value ?: 0 == 1.toByte()
    }


    /**
     * 视频是否正在播放
     */
    @JvmStatic
    fun isVideoPlaying(): Boolean {
        return simpleCatch { isVideoPlayingImpl() } ?: false
    }

    private fun isVideoPlayingImpl(): Boolean {
        // The player counts as playing only when the VideoFreezeState query, sent with empty
        // arguments, returns exactly "-1". Any other reply, including the "1" that
        // setVideoAdverEndImpl writes, reads as not playing.
        return PelrarenManager.pelrarenCommon("VideoFreezeState", "", "", "").equals("-1")
    }


    /**
     * 是否为双屏模式
     */
    @JvmStatic
    fun isDoubleScreenMode(): Boolean {
        return simpleCatch {
            // When checkVersionP is true, the answer is always false and the environment value is
            // never read.
            if (AIDLConnectHelper.checkVersionP()) {
                false
            } else {
                "1" == GmSystemManager.getEnvironment("poponoff", "0") //双屏关闭时为 0，开启时为 1
            }
        } ?: false
    }

    /**
     * 注册指示灯的监听
     */
    @JvmStatic
    fun setLedListener(listener: GmDisplayListener) {
        // The listener is handed straight to DisplayManager, and its events arrive through
        // GmDisplayListener.onDisplayEvent. A failed registration is not reported to the caller.
        simpleCatch { DisplayManager.setDisplayListener(listener) }
    }


    /**
     * 是否都开启了智能对比(动态背光)
     */
    @JvmStatic
    fun isContrastEnhanceOn(): Boolean {
        return simpleCatch { isContrastEnhanceOnImpl() } ?: false
    }

    private fun isContrastEnhanceOnImpl(): Boolean {
        // Sends the "getState" command. Only the exact lowercase reply "on" counts as enabled;
        // null or any other text is off.
        val value = PelrarenManager.pelrarenCommon("ApertureControl", "getState", null, null)
        return "on" == value
    }


    /**
     * 设置智能对比(动态背光)
     */
    @JvmStatic
    fun setContrastEnhance(value: Int) {
        simpleCatch {
            // The Int is passed as its decimal string in the command slot, so 1 is sent as "1". No
            // range check is done here.
            PelrarenManager.pelrarenCommon("ApertureControl", value.toString(), null, null)
        }
    }


    /**
     * 设置 VideoFreezeState 广告结束标识
     */
    @JvmStatic
    fun setVideoAdverEnd() {
        simpleCatch { setVideoAdverEndImpl() }
    }

    private fun setVideoAdverEndImpl() {
        val value = "1"
        // Writes "1" under the same VideoFreezeState key that isVideoPlayingImpl reads, so
        // isVideoPlaying returns false after this call unless the device changes that value.
        PelrarenManager.pelrarenCommon("VideoFreezeState", value, null, null)
    }


    /**
     * 获取图像模式
     */
    @JvmStatic
    fun getPictureMode(): Int {
        // A null mode or a failed call both come back as PICTURE_MODE_ERRCODE (-1), which lies
        // outside the 0..9 mode range.
        return simpleCatch { getPictureModeImpl() } ?: PICTURE_MODE_ERRCODE
    }

    private fun getPictureModeImpl(): Int? {
        return MstPictureManager.getPictureMode()
    }


    /**
     * 设置图像模式
     */
    @JvmStatic
    fun setPictureMode(mode: Int) {
        simpleCatch { MstPictureManager.setPictureMode(mode) }
    }


    /**
     * 获取图像模式列表
     */
    @JvmStatic
    fun getPictureModeList(): MutableList<PicModeBean> {
        // The list is built outside simpleCatch, so a missing config map gives an empty list. If a
        // failure happens partway through, the entries added before it are still returned.
        val list: MutableList<PicModeBean> = ArrayList()
        simpleCatch {
            // Each map entry becomes a bean with the value first and the key second. For example,
            // the entry 1 to "Standard" gives PicModeBean("Standard", 1).
            GmConfigUtils.getPictureModes()?.forEach { (t, u) ->
                list.add(PicModeBean(u, t))
            }
        }
        return list
    }


    /**
     * 开启/关闭护眼模式(beta)
     */
    @JvmStatic
    fun setEyeProtectionModeBeta(open: Boolean) {
        simpleCatch { setEyeProtectionModeBetaImpl(open) }
    }

    private fun setEyeProtectionModeBetaImpl(open: Boolean) {
        if (open) {
            // Turning the mode on selects lumens mode 6, then sets the RGB levels to 100, 100, 30.
            // isEyeProtectionModeBeta recognises the mode only by exactly these levels.
            DisplayManager.setDlpLumensMode(6)
            DisplayManager.setDlpLumensComponent_RGB_Level(
                DlpLumens(
                    100.toByte(),
                    100.toByte(),
                    30.toByte()
                )
            )
        } else {
            // Turning it off selects mode 6 and then mode 0. The reader treats lumens mode 0 as
            // off, so mode 0 must be the last call.
            DisplayManager.setDlpLumensMode(6)
            DisplayManager.setDlpLumensMode(0)
        }
    }


    /**
     * 是否已开启护眼模式(beta)
     */
    @JvmStatic
    fun isEyeProtectionModeBeta(): Boolean {
        return simpleCatch {
            val lumensMode = DisplayManager.getDlpLumensMode()
            // A null mode or any non-zero mode leads to the RGB check. For example, mode 6 with
            // levels 100, 100, 50 gives false, and mode 0 gives false without reading the levels.
            if (lumensMode == null || lumensMode != 0.toByte()) {
                val lumens = DlpLumens()
                // The levels are written into the lumens object passed in, not returned, so the
                // fields must be read only after this call.
                DisplayManager.getDlpLumensComponent_RGB_Level(lumens)
                lumens.R == 100.toByte() &&
                        lumens.G == 100.toByte() &&
                        lumens.B == 30.toByte()
            } else {
                false
            }
        } ?: false
    }


    /**
     * 是否开启 HDR
     */
    @JvmStatic
    fun isHdrOn(): Boolean {
        return simpleCatch { isHdrOnImpl() } ?: false
    }

    private fun isHdrOnImpl(): Boolean {
        // The literal "get_hdr_mode()" is sent as the command argument. Only the reply "1" means
        // HDR is on.
        val value = PelrarenManager.pelrarenCommon("HDR", "get_hdr_mode()", null, null)
        return "1" == value
    }


    /**
     * 获取画面比例
     */
    @JvmStatic
    fun getVideoRatio(): Int {
        // A null ratio or a failed call comes back as VIDEO_ARC_ERRCODE (-1).
        return simpleCatch { getVideoRatioImpl() } ?: VIDEO_ARC_ERRCODE
    }

    private fun getVideoRatioImpl(): Int? {
        return MstPictureManager.getVideoArcType()
    }


    /**
     * 设置画面比例
     */
    @JvmStatic
    fun setVideoRatio(ratioMode: Int) {
        // The ratio is set with setZoomMode but read back with getVideoArcType, so both calls must
        // share the VIDEO_ARC_* numbering for a round trip to match.
        simpleCatch { MstPictureManager.setZoomMode(ratioMode) }
    }

    /**
     * 是否可调节画面比例
     */
    @JvmStatic
    fun isVideoRatioEnabled(): Boolean {
        // Reads a config flag only; nothing here checks the current input or mode.
        return simpleCatch { GmConfigUtils.isVideoRatioEnabled } ?: false
    }


    /**
     * 获取画面比例列表
     */
    @JvmStatic
    fun getVideoRatioList(): MutableList<VideoRatioBean> {
        val list: MutableList<VideoRatioBean> = ArrayList()
        simpleCatch {
            // Uses the same value-then-key mapping as getPictureModeList, and an empty list again
            // stands for a missing map or a failure.
            GmConfigUtils.getVideRatios()?.forEach { (t, u) ->
                list.add(VideoRatioBean(u, t))
            }
        }
        return list
    }


    /**
     * 获取2D转3D格式
     */
    @JvmStatic
    fun get2dTo3dFormat(): Int {
        return simpleCatch {
            // The raw HAL byte is widened to Int. The fallback is
            // THREE_DIMENSIONS_VIDEO_3DTO2D_NONE, which has the same value 0 as
            // THREE_DIMENSIONS_DISPLAY_FORMAT_NONE.
            DisplayManager.getCurrent3DFormat()?.toInt() ?: THREE_DIMENSIONS_VIDEO_3DTO2D_NONE
        } ?: THREE_DIMENSIONS_VIDEO_3DTO2D_NONE
    }


    /**
     * 获取3D转2D格式
     */
    @JvmStatic
    fun get3dTo2dFormat(): Int {
        return simpleCatch {
            // A null 3D-to-2D format and a failed call both map to 0, so neither can be told apart
            // from "no conversion".
            DisplayManager.getCurrent3DTo2DFormat()?.toInt() ?: THREE_DIMENSIONS_VIDEO_3DTO2D_NONE
        } ?: THREE_DIMENSIONS_VIDEO_3DTO2D_NONE
    }

    /**
     * 是否已经是2D转3D或者3D转2D
     */
    @JvmStatic
    fun is3dTo2dFormat(): Boolean {
        // Despite its description, only the 3D-to-2D format is checked here.
        return simpleCatch { is3dTo2dFormatImpl() } ?: false
    }

    private fun is3dTo2dFormatImpl(): Boolean {
        // This goes through the public getter, which has already replaced null and failures with
        // 0. Any non-zero value counts; for example, 2 (top-bottom) gives true.
        return get3dTo2dFormat() != THREE_DIMENSIONS_VIDEO_3DTO2D_NONE
    }


    /**
     * 获取支持的3D模式列表
     */
    @JvmStatic
    fun getThreeDimenList(): MutableList<ThreeDimenBean> {
        val list: MutableList<ThreeDimenBean> = ArrayList()
        simpleCatch {
            // All 2D-to-3D entries are added before the 3D-to-2D entries, in one list. From API
            // version 300 the keys need toInt; older maps are used as they are.
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                GmConfigUtils.getNew2dTo3d()?.forEach { (t, u) -> list.add(ThreeDimenBean(u, t.toInt())) }
                GmConfigUtils.getNew3dTo2d()?.forEach { (t, u) -> list.add(ThreeDimenBean(u, t.toInt())) }
            } else {
                GmConfigUtils.getOld2dTo3d()?.forEach { (t, u) -> list.add(ThreeDimenBean(u, t)) }
                GmConfigUtils.getOld3dTo2d()?.forEach { (t, u) -> list.add(ThreeDimenBean(u, t)) }
            }
        }
        return list
    }

    /**
     * 是否已开启3D模式
     */
    @JvmStatic
    fun is3dMode(): Boolean {
        return simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                // On this path the HAL value EN_PELRAREN_3D_NONE (1) means no 3D, and null is
                // treated as it. The older path below uses 0 for none.
                val mode3D = DisplayManager.getCurrent3DFormat() ?: EN_PELRAREN_3D_NONE
                // For example, a HAL value of 0x02 (side by side) gives true, while 0x01 or a null
                // value gives false.
                mode3D != EN_PELRAREN_3D_NONE
            } else {
                // A missing property counts as "0". Any value other than "0" selects the 3D-to-2D
                // format; otherwise the 2D-to-3D format is checked.
                val threeDimens =
                    GmSystemManager.getProp("pelraren.3dTo2d") ?: "0"
                // Both formats are read before the property decides between them. Example: with
                // the property set to "1" and a 3D-to-2D format of 2, the result is 2 != 0, so
                // true.
                val format2dTo3d = get2dTo3dFormat()
                val format3dTo2d = get3dTo2dFormat()
                (if ("0" != threeDimens) format3dTo2d else format2dTo3d) != 0
            }
        } ?: false
    }


    /**
     * 是否正在切换2D/3D模式
     */
    @JvmStatic
    fun isChanging3D(): Boolean {
        return simpleCatch {
            // Only the integer 1 counts as switching. A missing value or the default "0" gives
            // false.
            GmProductUtils.getProp("pelraren.3d.change", "0")?.toInt() == 1
        } ?: false
    }


    /**
     * 是否3D模式不支持
     */
    @JvmStatic
    fun isNotSupport3D(): Boolean {
        return simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                // Asks whether the NONE format (0 as a byte) is supported and negates the answer.
                // A null reply is treated as not supported, so the result is true.
                val support = DisplayManager.is3DFormatSupported(THREE_DIMENSIONS_DISPLAY_FORMAT_NONE.toByte())
                support?.not() ?: true
            } else {
                // On the older path, only the exact reply "true" means 3D is unsupported; any
                // other text means it is supported.
                val value = PelrarenManager.pelrarenCommon("isNotSuport3D", "", "", "")
                "true" == value
            }
        } ?: true //调用异常，默认 true
    }

    /**
     * 是否支持梯形3D
     */
    @JvmStatic
    fun isTrapezoid3DSupported(): Boolean {
        return simpleCatch {
            // The feature flag defaults to false when it is not configured.
            GmFeatureSupportUtils.isFeatureSupport("support_Trapezoid_3D", false)
        } ?: false
    }

    /**
     * 是否支持精确梯形校正
     */
    @JvmStatic
    fun isAccurateKeyStone(): Boolean {
        return simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                // From API version 300, only soft keystone can report an accurate keystone. A
                // hardware keystone always gives false here.
                if (isSoftKeyStone()) {
                    if (AIDLConnectHelper.checkVersionP()) {
                        // A missing, empty or "0" property means no correction. Any other value,
                        // such as "1", gives true.
                        val keystone = GmSystemManager.getProp("persist.vendor.hwc.keystone", "")
                        !(keystone.isNullOrEmpty() || "0" == keystone)
                    } else {
                        val coordinates = KeyStoneCoordinates()
                        DisplayManager.getCorrectKeystone(coordinates)
                        // The corner coordinates are filled into the object passed in. The result
                        // is true unless all eight values are zero; for example, a leftTopX of 4
                        // alone gives true.
                        !(0 == coordinates.leftTopX && 0 == coordinates.leftTopY
                                && 0 == coordinates.rightTopX && 0 == coordinates.rightTopY
                                && 0 == coordinates.rightBottomX && 0 == coordinates.rightBottomY
                                && 0 == coordinates.leftBottomX && 0 == coordinates.leftBottomY)
                    }
                } else false
            } else {
                val productName = GmSystemInfo.mProductName
                // On APIs below 300, only these product names or the mainz platform query corner
                // offsets. Every other device gives false.
                if (("synsepalum_R" == productName || "synsepalum_z6_tx" == productName
                            || "synsepalum_Z4X" == productName || "synsepalum_Z4P" == productName
                            || "mainz" == GmDeviceInfo.mPlatform)
                ) {
                    // Each corner offset is read as an "x,y" string. Any corner other than "0,0"
                    // gives true; for example, LT "0,0" with RT "3,0" is true. A null reply also
                    // differs from "0,0" and so counts.
                    val valueLT = PelrarenManager.pelrarenKeystone("getLToffset", "", "", "")
                    val valueRT = PelrarenManager.pelrarenKeystone("getRToffset", "", "", "")
                    val valueLB = PelrarenManager.pelrarenKeystone("getLBoffset", "", "", "")
                    val valueRB = PelrarenManager.pelrarenKeystone("getRBoffset", "", "", "")
                    "0,0" != valueLB || "0,0" != valueLT || "0,0" != valueRT || "0,0" != valueRB
                } else false
            }
        } ?: false
    }

    /**
     * 是否是软件梯形校正（基于Hwc算法）
     */
    @JvmStatic
    fun isSoftKeyStone(): Boolean {
        return simpleCatch {
            if (GmSystemInfo.mPelrarenApiVersion >= 300) {
                // Ichip product 0 means soft keystone. A null value, any other byte, or an API
                // version below 300 gives false.
                val value = ConfigManager.getIchipProduct()
                value != null && value == 0.toByte()
            } else false
        } ?: false
    }


    /**
     * 输入源是否为hdmi
     */
    @JvmStatic
    fun isInputSourceHdmi(): Boolean {
        return simpleCatch { isInputSourceHdmiImpl() } ?: false
    }

    private fun isInputSourceHdmiImpl(): Boolean {
        // Reads the saved source index from the system channel, defaulting to 0.
        val value = GmSharedPreferencesUtils.getInt(
            "source",
            0,
            GmSharedPreferencesUtils.Channel.SYSTEM_VALUES_CHANNEL
        )
        // The four input indices starting at HDMI's position count as HDMI. For example, if HDMI
        // is at index 5, sources 5 to 8 match. If HDMI is not in the list, indexOf gives -1 and
        // the range becomes -1..2.
        val index = GmDeviceInfo.getInputs().indexOf(GmDeviceInfo.HDMI)
        return value in index..index + 3
    }

    /**
     * 指示灯监听
     */
    interface GmDisplayListener {

        /**
         * Called with the event type and data from DisplayManager after setLedListener registers
         * the listener. Both arguments may be null.
         */
        fun onDisplayEvent(type: Int?, data: String?): Boolean
    }
}
