/*
 * Holds the package that receives reports and the string keys that label fields of a reported
 * event, covering its source package and time, device details such as model, firmware and MAC,
 * user and serial ids, and session and list usage markers.
 */
package com.pelraren.commondr

/**
 * desc   : 公共常量
 */
object CommonConstant {
    /**
     * 数据上送包名
     */
    const val REPORT_PKG_NAME = "com.pelraren.datareporter"

    /**
     * 包名
     */
    const val PKG_NAME = "pkg_name"

    /**
     * 事件名
     */
    const val PKG = "pkg"

    /**
     * 应用包名
     */
    const val FROM = "from"

    /**
     * 时间
     */
    const val TIME = "time"


    const val IP = "ip"

    /**
     * 设备型号
     */
    const val DEVICE_MODEL = "dm"

    /**
     * 系统时间
     */
    const val SYSTEM_TIME = "st"

    /**
     * GMUI版本
     */
    const val GMUI = "gmui_ver"

    /**
     * 固件版本
     */
    const val FIRMWARE_VERSION = "firmware_ver"

    /**
     * mac地址
     */
    const val MAC = "mac"

    /**
     * 序列号
     */
    const val PID = "pid"

    /**
     * uid
     */
    const val UID = "uid"


    /**
     * 用于事件对应的id值
     */
    const val SESSION_ID = "session_id"

    /**
     * 用于标识使用列表中的哪一个
     */
    const val LIST_USAGE = "list_usage"
}
