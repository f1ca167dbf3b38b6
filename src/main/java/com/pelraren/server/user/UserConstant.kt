/*
 * Shared user-module constants: execution success and fail flags, method name strings, and custom
 * error codes in two groups, 1xx for single QR-code steps and 2xx for repeat scans and user status
 * changes.
 */
package com.pelraren.server.user

/**
 * EXECUTE_SUCCESS (1) and EXECUTE_FAIL (2) are distinct nonzero flags, so a value of 0 matches
 * neither.
 */
object UserConstant {

    /**
     * 判断执行是否成功的标志：成功
     */
    const val EXECUTE_SUCCESS = 1

    /**
     * 判断执行是否成功的标志：失败
     */
    const val EXECUTE_FAIL = 2

    /**
     * Each method name value is the camelCase form of its constant's suffix.
     */
    const val METHOD_USER_STATUS_LISTENER = "userStatusListener"

    const val METHOD_GET_USER_INFO = "getUserInfo"

    const val METHOD_LOGIN_BY_KEY = "loginByKey"

    const val METHOD_LOGIN_OUT = "loginOut"

    const val METHOD_START_REPEAT_SCAN = "startRepeatScan"

    const val METHOD_STOP_REPEAT_SCAN = "stopRepeatScan"


    const val METHOD_UPDATE_USER_INFO = "updateUserInfo"

    /**
     * 一次二维码执行过程。自定义错误码
     */
    const val CODE_ON_GET_QRCODE = 100

    /**
     * 一次二维码执行过程。自定义错误码
     */
    const val CODE_ON_LOGIN = 101

    /**
     * 一次二维码执行过程。自定义错误码
     */
    const val CODE_ON_GET_USERINFO = 102

    /**
     * 一次二维码执行过程。自定义错误码
     */
    const val CODE_ON_LOGOUT = 103

    /**
     * 一次二维码执行过程。自定义错误码
     */
    const val CODE_ON_UPDATE_USERINFO = 104

    /**
     * 重复二维码执行过程。自定义错误码
     */
    const val CODE_REPEAT_SCAN = 200

    /**
     * 用户状态变化。
     */
    const val CODE_USER_STATUS_CHANGE = 201

}
