/*
 * Declares the user-account operations an implementation provides: a synchronous user lookup, a
 * fetch with no return value, login by context or key, logout, access-info updates, repeat-scan
 * toggling and release.
 */
package com.pelraren.server.user.impl

import android.content.Context
import com.pelraren.server.user.bean.AccessInfo
import com.pelraren.server.user.bean.UserInfo

interface IUserInfo {
    fun getUserInfoSync(): UserInfo?
    fun onRepeatScan(start: Boolean)
    fun loginOut()
    fun getUserInfo()
    fun updateUserInfo(accessInfo: AccessInfo?)
    fun loginByKey(key: String?)
    fun login(context: Context)
    fun release()
}
