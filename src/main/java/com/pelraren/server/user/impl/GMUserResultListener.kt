/*
 * The callback contract for user results. Every method carries a cookie, so receivers can tell
 * which caller an event belongs to and filter on it.
 */
package com.pelraren.server.user.impl

import com.pelraren.server.user.bean.LoginInfo
import com.pelraren.server.user.bean.UserInfo

interface GMUserResultListener {

    fun onError(cookie: String?, code: Int)

    fun onRepeatScan(cookie: String?, success: Boolean, loginInfo: LoginInfo?)

    fun onUserInfoChange(cookie: String?, code: Int, userInfo: UserInfo?)

    fun onGetUserInfo(cookie: String?, userInfo: UserInfo?)

}
