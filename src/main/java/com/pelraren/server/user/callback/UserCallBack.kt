/*
 * A binder stub that receives user results as a cookie, a code and a string payload, and turns
 * them into calls on a GMUserResultListener. Errors are forwarded as onError. An error carrying
 * the repeat-scan code also reports a failed repeat scan with no login info. On success, the JSON
 * payload is decoded into a UserInfo or a LoginInfo, depending on the code. When the listener is
 * null, every event is logged and nothing else happens.
 */
package com.pelraren.server.user.callback

import com.pelraren.server.user.IUserCallBack
import com.pelraren.server.user.UserConstant
import com.pelraren.server.user.bean.LoginInfo
import com.pelraren.server.user.bean.UserInfo
import com.pelraren.server.user.impl.GMUserResultListener
import com.pelraren.server.user.utils.Log
import com.pelraren.server.user.utils.d
import com.pelraren.server.user.utils.e
import com.pelraren.server.utils.GsonUtils

class UserCallBack(private val listener: GMUserResultListener?) : IUserCallBack.Stub() {
    companion object {
        private const val TAG = "UserCallBack"
    }


    override fun onError(cookie: String?, code: Int, msg: String?) {
        Log.e(TAG, "userUpdateCallBack onError: $code, msg：$msg")
        listener?.onError(cookie, code)
        // A repeat-scan error produces two calls in order: first onError with the code, then
        // onRepeatScan with success false, so observers of both see the failure.
        if (code == UserConstant.CODE_REPEAT_SCAN) {
            listener?.onRepeatScan(cookie, false, null)
        }
    }

    override fun onSuccess(cookie: String?, code: Int, data: String?) {
        Log.d(TAG, "userUpdateCallBack onSuccess: $code, data：$data")
        // A login and a status change carry user JSON, a logout reports a change with no user,
        // and other codes are ignored.
        when (code) {
            UserConstant.CODE_ON_LOGIN -> {
                listener?.onUserInfoChange(cookie, code, UserInfo.fromjson(data))
            }
            UserConstant.CODE_ON_LOGOUT -> {
                listener?.onUserInfoChange(cookie, code, null)
            }
            UserConstant.CODE_USER_STATUS_CHANGE -> {
                listener?.onUserInfoChange(cookie, code, UserInfo.fromjson(data))
            }
            // Only this success path reports a repeat scan as successful. Its payload is parsed as
            // a LoginInfo rather than a UserInfo.
            UserConstant.CODE_REPEAT_SCAN -> listener?.onRepeatScan(
                cookie,
                true,
                GsonUtils.fromJson(data, LoginInfo::class.java)
            )
            // A plain user-info fetch goes to onGetUserInfo, not onUserInfoChange, so receivers
            // can filter it by cookie.
            UserConstant.CODE_ON_GET_USERINFO -> listener?.onGetUserInfo(cookie, UserInfo.fromjson(data))
            else -> {}
        }
    }
}
