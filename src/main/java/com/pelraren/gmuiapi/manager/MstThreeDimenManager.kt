package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.simpleCatch

/**
 * Wrapper whose constant groups share overlapping small integers, so a value only has meaning
 * inside its own group. TOP_BOTTOM happens to be 2 in both the 3D type group and the display
 * format group. But the 2D-to-3D type is 9 while the 2D-to-3D display format is 5, and 9 in the
 * display format group means frame alternative. Passing a constant from the wrong group selects a
 * different mode without any error. Every method swallows failures through simpleCatch.
 */
object MstThreeDimenManager {

    // 3D 显示类型
    /** 不显示 3D */
    const val THREE_DIMENSIONS_TYPE_NONE = 0x0000

    /** 左右并排（半宽） */
    const val THREE_DIMENSIONS_TYPE_SIDE_BY_SIDE_HALF = 0x0001

    /** 上下叠加 */
    const val THREE_DIMENSIONS_TYPE_TOP_BOTTOM = 0x0002

    /** 1080P 帧封装 */
    const val THREE_DIMENSIONS_TYPE_FRAME_PACKING_1080P = 0x0003

    /** 720P 帧封装 */
    const val THREE_DIMENSIONS_TYPE_FRAME_PACKING_720P = 0x0004

    /** 行交错 */
    const val THREE_DIMENSIONS_TYPE_LINE_ALTERNATIVE = 0x0005

    /** 帧交错 */
    const val THREE_DIMENSIONS_TYPE_FRAME_ALTERNATIVE = 0x0006

    /** 场交错 */
    const val THREE_DIMENSIONS_TYPE_FIELD_ALTERNATIVE = 0x0007

    /** 棋盘格式 */
    const val THREE_DIMENSIONS_TYPE_CHECK_BORAD = 0x0008

    /** 2D 转 3D */
    const val THREE_DIMENSIONS_TYPE_2DTO3D = 0x0009

    /** 双层异格式 */
    const val THREE_DIMENSIONS_TYPE_DUALVIEW = 0x000A

    /** 像素交错 */
    const val THREE_DIMENSIONS_TYPE_PIXEL_ALTERNATIVE = 0x000B


    // 3D 自动启动方式
    /** 不自动启动 3D */
    const val THREE_DIMENSIONS_VIDEO_AUTOSTART_OFF = 0x00

    /** 自动启动 2D */
    const val THREE_DIMENSIONS_VIDEO_AUTOSTART_2D = 0x01

    /** 自动启动 3D */
    const val THREE_DIMENSIONS_VIDEO_AUTOSTART_3D = 0x02

    // 3D 左右眼是否交换
    /** 左右眼不调换 */
    const val THREE_DIMENSIONS_VIDEO_LRVIEWSWITCH_NOTEXCHANGE = 0x00

    /** 左右眼交换 */
    const val THREE_DIMENSIONS_VIDEO_LRVIEWSWITCH_EXCHANGE = 0x01


    // 3D 自适应检测
    /** 自适应检测关 */
    const val THREE_DIMENSIONS_VIDEO_SELF_ADAPTIVE_DETECT_OFF = 0x00

    /** 自适应检测立即检测 */
    const val THREE_DIMENSIONS_VIDEO_SELF_ADAPTIVE_DETECT_RIGHT_NOW = 0x01

    /** 自适应检测源改变时检测 */
    const val THREE_DIMENSIONS_VIDEO_SELF_ADAPTIVE_DETECT_WHEN_SOURCE_CHANGE = 0x02

    /** 自适应检测实时检测 */
    const val THREE_DIMENSIONS_VIDEO_SELF_ADAPTIVE_DETECT_REALTIME = 0x03


    /**
     * 3D 显示输出宽高比
     */
    // 全屏
    const val THREE_DIMENSIONS_VIDEO_3DOUTPUTASPECT_FULLSCREEN = 0

    // 居中显示
    const val THREE_DIMENSIONS_VIDEO_3DOUTPUTASPECT_CENTER = 1

    // 自适应
    const val THREE_DIMENSIONS_VIDEO_3DOUTPUTASPECT_AUTOADAPTED = 2

    /**
     * 3D 显示格式
     */
    // 无
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_NONE = 0

    // 左右格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_SIDE_BY_SIDE = 1

    // 上下格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_TOP_BOTTOM = 2

    // 帧封装格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_FRAME_PACKING = 3

    // 行交错格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_LINE_ALTERNATIVE = 4

    // 2D转3D格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_2DTO3D = 5

    // 自动检测格式
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_AUTO = 6

    // 棋盘异显3D
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_CHECK_BOARD = 7

    // 像素交错3D
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_PIXEL_ALTERNATIVE = 8

    // 帧交错3D
    const val THREE_DIMENSIONS_DISPLAY_FORMAT_FRAME_ALTERNATIVE = 9

    /**
     * 3Dto2D 视频显示格式
     */
    // 无
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_NONE = 0x00

    // 3Dto2D 左右并排（半宽）
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_SIDE_BY_SIDE = 0x01

    // 3Dto2D 上下叠加
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_TOP_BOTTOM = 0x02

    // 3Dto2D 帧封装
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_FRAME_PACKING = 0x03

    // 3Dto2D 行交错
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_LINE_ALTERNATIVE = 0x04

    // 3Dto2D 帧交错
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_FRAME_ALTERNATIVE = 0x05

    // 3Dto2D 自动
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_AUTO = 0x06

    // 3Dto2D 棋盘异显
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_CHECK_BOARD = 0x07

    // 3Dto2D 像素交错
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_PIXEL_ALTERNATIVE = 0x08

    /**
     * 3Dto2D 自适应检测
     */
    // 自适应检测关
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_SELF_ADAPTIVE_DETECT_OFF = 0x00

    // 自适应检测立即投入检测
    const val THREE_DIMENSIONS_VIDEO_3DTO2D_SELF_ADAPTIVE_DETECT_RIGHT_NOW = 0x01

    /**
     * 延迟创建 MstThreeDimenManager
     */
    private val manager: com.pelraren.video.MstThreeDimenManager by lazy {
        // Created on first use inside a simpleCatch call, not when the object loads. Kotlin's
        // default lazy is synchronized, so concurrent callers share one instance. If getInstance
        // throws, nothing is cached and the next call tries again.
        com.pelraren.video.MstThreeDimenManager.getInstance()
    }

    /**
     * 设置 3D 视频显示格式
     */
    fun set3dDisplayFormat(displayFormat: Int) = simpleCatch { manager.set3dDisplayFormat(displayFormat) }

    /**
     * 获取当前 3D 视频显示格式
     */
    fun get3dDisplayFormat() = simpleCatch { manager.get3dDisplayFormat() }

    /**
     * 获取当前 3D 类型
     */
    fun getCurrent3dType() = simpleCatch { manager.current3dType }

    /**
     * 设置 3D 转 2D 模式
     */
    fun set3DTo2D(mode: Int) = simpleCatch { manager.set3DTo2D(mode) }

    /**
     * 获取当前 3D 转 2D 模式
     */
    fun get3DTo2DDisplayMode() = simpleCatch { manager.get3DTo2DDisplayMode() }

    /**
     * 当前是否处于 3D 转 2D
     */
    fun is3Dto2D() = simpleCatch { manager.is3Dto2D() }
}
