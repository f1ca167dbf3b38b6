/*
 * Turns user-result callbacks into LiveData values that observers can watch. Errors, fetched user
 * info and repeat-scan results are posted only when the event's cookie equals the cookie given to
 * the constructor. User-info changes are posted to userLiveData whatever their cookie.
 * userStatusLiveData copies each non-init value of userLiveData into a new bean. Every update uses
 * postValue, so callbacks may arrive on any thread and observers receive the values on the main
 * thread. Each LiveData is created lazily, on first access.
 */
package com.pelraren.server.user.callback

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelraren.server.user.bean.LiveDataBean
import com.pelraren.server.user.bean.LoginInfo
import com.pelraren.server.user.bean.UserInfo
import com.pelraren.server.user.impl.GMUserResultListener
import com.pelraren.server.user.utils.Log
import com.pelraren.server.user.utils.d

class GMUserStatusListener(private val cookie: String) : GMUserResultListener {


    companion object {
        private const val TAG = "GMUserStatusListener"
    }

    val userLiveData: MutableLiveData<LiveDataBean<UserInfo?>> by lazy {
        MutableLiveData()
    }

    /**
     * A MediatorLiveData only forwards source values while it has an active observer, so user
     * changes reach this field only when someone is observing it.
     */
    val userStatusLiveData: MediatorLiveData<LiveDataBean<UserInfo?>> by lazy {
        MediatorLiveData<LiveDataBean<UserInfo?>>().apply {
            addSource(userLiveData) {
                Log.d(TAG, "userLiveData: $it")
                // Every value this class posts has isInit false. A value flagged as init that is
                // set on userLiveData from elsewhere is not forwarded.
                if (!it.isInit) {
                    postValue(LiveDataBean(isInit = false, data = it.data))
                }
            }
        }
    }

    val repeatScanLiveData: MutableLiveData<LiveDataBean<LoginInfo?>> by lazy {
        MutableLiveData()
    }

    val errorLiveData: MutableLiveData<LiveDataBean<Int>> by lazy {
        MutableLiveData()
    }

    override fun onError(cookie: String?, code: Int) {
        Log.d(TAG, "onError: $cookie，$code，code:${code}")
        // The stored cookie is not nullable, so an event whose cookie is null never matches and is
        // dropped.
        if (this.cookie == cookie) {
            errorLiveData.postValue(LiveDataBean(false, data = code))
        }
    }

    override fun onGetUserInfo(cookie: String?, userInfo: UserInfo?) {
        Log.d(TAG, "onGetUserInfo: $cookie，$userInfo，update：${this.cookie == cookie}")
        if (this.cookie == cookie) {
            userLiveData.postValue(LiveDataBean(isInit = false, data = userInfo))
        }
    }

    override fun onRepeatScan(cookie: String?, success: Boolean, loginInfo: LoginInfo?) {
        Log.d(TAG, "onRepeatScan: $cookie，$success，$loginInfo")
        if (this.cookie == cookie) {
            repeatScanLiveData.postValue(LiveDataBean(isInit = false, data = loginInfo))
        }
    }

    override fun onUserInfoChange(cookie: String?, code: Int, userInfo: UserInfo?) {
        Log.d(TAG, "onUserInfoChange: $cookie，$code，$userInfo")
        // Unlike the other callbacks, this one does not compare cookies. A login or logout
        // reported for any cookie updates this listener's user, and a logout sets the data to
        // null.
        userLiveData.postValue(LiveDataBean(isInit = false, data = userInfo))
    }
}
