package com.pelraren.server.user.callback

import com.pelraren.server.user.IUserCallBack
import com.pelraren.server.user.bean.LoginInfo
import com.pelraren.server.user.bean.UserInfo
import com.pelraren.server.user.impl.GMUserResultListener
import com.pelraren.server.user.utils.Log
import com.pelraren.server.user.utils.d
import com.pelraren.server.user.utils.e
import com.pelraren.server.utils.GsonUtils

/**
 * Maps binder result codes onto the listener. A null listener drops every result.
 */
class UserCallBack(private val listener: GMUserResultListener?) : IUserCallBack.Stub() {
    companion object {
        private const val TAG = "UserCallBack"
    }


    override fun onError(cookie: String?, code: Int, msg: String?) {
        Log.e(TAG, "userUpdateCallBack onError: $code, msg：$msg")
        listener?.onError(cookie, code)
        // 200 is the repeat-scan result code
        if (code == 200) {
            listener?.onRepeatScan(cookie, false, null)
        }
    }

    override fun onSuccess(cookie: String?, code: Int, data: String?) {
        Log.d(TAG, "userUpdateCallBack onSuccess: $code, data：$data")
        // 101 and 201 carry user JSON, 103 reports a change with no user, and other codes are
        // ignored.
        when (code) {
            101 -> {
                listener?.onUserInfoChange(cookie, code, UserInfo.fromjson(data))
            }
            103 -> {
                listener?.onUserInfoChange(cookie, code, null)
            }
            201 -> {
                listener?.onUserInfoChange(cookie, code, UserInfo.fromjson(data))
            }
            200 -> listener?.onRepeatScan(
                cookie,
                true,
                GsonUtils.fromJson(data, LoginInfo::class.java)
            )
            102 -> listener?.onGetUserInfo(cookie, UserInfo.fromjson(data))
            else -> {}
        }
    }
}
