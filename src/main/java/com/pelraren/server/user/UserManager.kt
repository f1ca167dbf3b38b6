/*
 * Keeps a client connection to the remote "UserService" binder and turns its callbacks into
 * LiveData that the app observes. The companion caches the service, links to the binder's death
 * and holds the flags and the cookie shared by all instances. On construction init() fetches the
 * service, registers userUpdateCallBack and sends "userStatusListener"; each public request first
 * runs checkCallBackStatus, which repeats init() whenever callBackStatus is false. Results come
 * back through GMUserStatusListener into the exposed LiveData, and a binder death triggers
 * retryConnect, which calls getUserInfo again after a delay.
 */
package com.pelraren.server.user

import android.content.Context
import android.content.Intent
import android.os.RemoteException

import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

import com.pelraren.inuiserver.InuiContext
import com.pelraren.inuiserver.RemoteTransfer
import com.pelraren.inuiserver.utils.BinderUtils
import com.pelraren.inuiserver.utils.Singleton
import com.pelraren.server.user.bean.AccessInfo
import com.pelraren.server.user.bean.LiveDataBean
import com.pelraren.server.user.bean.UserInfo
import com.pelraren.server.user.callback.BinderStatusCallBack
import com.pelraren.server.user.callback.GMUserStatusListener
import com.pelraren.server.user.callback.UserCallBack
import com.pelraren.server.user.impl.IUserInfo
import com.pelraren.server.user.utils.Log
import com.pelraren.server.user.utils.d
import com.pelraren.server.user.utils.e
import com.pelraren.server.user.utils.launchGlobalIO
import com.pelraren.server.user.utils.launchUI
import com.pelraren.server.user.utils.observeOnlyEnd
import com.pelraren.server.user.utils.tryCatch
import com.pelraren.server.user.utils.withContextIO

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class UserManager private constructor(
    inuiContext: InuiContext
) :
    IUserInfo {

    companion object {
        private const val TAG = "UserManager"

        private const val RETRY_TIMEOUT = 6000L

        private const val RETRY_DELAY = 1000L

        /**
         * retryConnect goes on while retryCount is at most this, so counts 0 through 5 allow six
         * reconnects; the seventh call sees 6 > 5 and returns early.
         */
        private const val MAX_RETRY = 5

        /**
         * Held in the companion, so each new instance replaces it and only the most recently built
         * instance's retryConnect runs on a death.
         */
        private var binderStatusCallBack: BinderStatusCallBack?=null

        /**
         * Created once when the class loads and shared by every instance; it is passed with every
         * execute, register and unregister call so the service can tell this client apart.
         */
        internal val cookie = UUID.randomUUID().toString()

        /**
         * False means the service is gone or the callback was released; the next
         * checkCallBackStatus then re-runs init() to fetch the service and register again.
         */
        private var callBackStatus = false

        private val IUserManagerSingleton: Singleton<IUserManager> =
            object : Singleton<IUserManager>() {
                override fun create(): IUserManager? {
                    // create() returns null when this lookup has no binder or linking to death
                    // fails, and every caller of getService() then skips its remote call.
                    val binder = RemoteTransfer.getInstance().getRemoteService("UserService")
                    return if (binder?.binder != null) {
                        try {
                            //监听服务端死亡，重置服务实例并通知重连
                            BinderUtils.linkToDeath(
                                {
                                    // The death handler clears the flag so the next guarded call
                                    // reconnects, then hands off to binderStatusCallBack for the
                                    // delayed retry.
                                    reset()
                                    callBackStatus = false
                                    Log.d(TAG, "IUserManager: death")
                                    binderStatusCallBack?.linkDeath()
                                },
                                binder.binder
                            )
                            IUserManager.Stub.asInterface(binder.binder)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            Log.e(TAG, "Failed to monitor death of IUserManager: ")
                            null
                        }
                    } else null
                }
            }

        private fun getService() = IUserManagerSingleton.get()

        /**
         * Compares a given cookie with this process's generated one; a null argument never
         * matches.
         */
        fun checkCookie(cookie: String?) = (Companion.cookie == cookie)
    }

    //用于监听用户数据变化
    private val gmUserStatusListener by lazy {
        GMUserStatusListener(cookie)
    }

    //提供直接的用户数据
    val userLiveData by lazy {
        gmUserStatusListener.userLiveData
    }

    //提供可感知刷新状态的用户数据
    val userStatusLiveData by lazy {
        gmUserStatusListener.userStatusLiveData
    }

    //提供转发数据
    val repeatScanLiveData by lazy {
        gmUserStatusListener.repeatScanLiveData
    }

    //提供错误数据
    val errorLiveData by lazy {
        gmUserStatusListener.errorLiveData
    }

    /**
     * Registered with the service under the cookie, so the service's updates reach
     * gmUserStatusListener and from there the LiveData fields above.
     */
    private val userUpdateCallBack: UserCallBack by lazy {
        UserCallBack(gmUserStatusListener)
    }

    private var retryJob: Job? = null

    private var retryCount = 0

    init {
        init()
        binderStatusCallBack = object : BinderStatusCallBack {
            override fun linkDeath() {
                Log.e(TAG, "linkDeath: ")
                retryConnect()
            }
        }
    }

    private fun init() {
        Log.d(TAG, "init: ")
        // The flag is true only if a service instance was obtained; registration and the listener
        // request below are silently skipped when it is null.
        callBackStatus = getService() != null
        registerCallBack()
        execute("userStatusListener", null)
    }

    fun restoreUserLiveData() {
        // LiveData.setValue must run on the main thread; refreshUserInfo calls restoreUserStatus
        // from within launchUI.
        userLiveData.value = LiveDataBean(true, null)
    }

    fun restoreUserStatus() {
        userStatusLiveData.value = LiveDataBean(true, null)
    }

    /**
     * 刷新用户状态
     */
    fun refreshUserInfo(scope: CoroutineScope = GlobalScope, func: (UserInfo?) -> Unit) {
        scope.launchUI {
            restoreUserStatus()
            // Observation starts after the reset on the line before, so the value the observer
            // first meets is the reset bean, which the filter below rejects.
            userStatusLiveData
                .distinctUntilChanged()
                .observeOnlyEnd(
                    Observer<LiveDataBean<UserInfo?>> {
                        //注册用户状态监听
                        val data = it.data
                        Log.d(TAG, "refreshUserInfo: $data")
                        func(data)
                    },
                    {
                        // Only non-null beans not flagged isInit reach func, so func receives the
                        // service's answer and not the reset value.
                        it != null && !it.isInit
                    }
                )
            //用户主动刷新时为有感刷新
            withContextIO { getUserInfo() }
        }
    }

    /**
     * 更新用户授权信息
     */
    override fun updateUserInfo(accessInfo: AccessInfo?) {
        Log.d(TAG, "updateUserInfo: $cookie")
        checkCallBackStatus()
        // With a null accessInfo the connection is still checked, but no request is sent.
        accessInfo?.let { execute("updateUserInfo", accessInfo.toJson()) }
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        Log.d(TAG, "getUserInfo: $cookie")

        checkCallBackStatus()
        execute("getUserInfo", null)
    }

    /**
     * 同步获取用户信息
     */
    override fun getUserInfoSync(): UserInfo? {
        checkCallBackStatus()
        // executeSync returns null when there is no service or the call throws, and that null is
        // passed on to UserInfo.fromjson.
        return UserInfo.fromjson(executeSync("getUserInfo", null))
    }

    /**
     * 开始或停止重复扫码
     * @param start true 为开始，false 为停止
     */
    override fun onRepeatScan(start: Boolean) {
        Log.d(TAG, "onRepeatScan: $cookie")
        checkCallBackStatus()
        execute(
            if (start) "startRepeatScan" else "stopRepeatScan", null
        )
    }

    //打开登录页面
    override fun login(context: Context) {
        tryCatch {
            Log.d(TAG, "login: ")
            val intent = Intent("com.pelraren.LOGIN")
            // Needed because context may not be an Activity, and starting an activity from such a
            // context needs a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * 退出当前登录用户
     */
    override fun loginOut() {
        Log.d(TAG, "loginOut: $cookie")
        checkCallBackStatus()
        execute("loginOut", null)
    }

    /**
     * 通过 key 登录
     * @param  key 登录用的 key
     */
    override fun loginByKey(key: String?) {
        Log.d(TAG, "loginByKey: $cookie")
        // Rejects the key before the connection check, so a null or empty key never triggers a
        // reconnect.
        if (key.isNullOrEmpty()) {
            Log.e(TAG, "loginByKey: key is null or empty!")
            return
        }
        checkCallBackStatus()
        execute("loginByKey", key)
    }

    override fun release() {
        Log.d(TAG, "release: $cookie")
        // Clearing the flag before unregistering means any later guarded request runs init() and
        // registers the callback again.
        callBackStatus = false
        unRegisterCallBack()
    }

    private fun checkCallBackStatus() {
        Log.d(TAG, "checkCallBackStatus: $callBackStatus，cookie：$cookie")
        if (!callBackStatus) init()
    }

    private fun execute(method: String, params: String?) {
        try {
            // Any Throwable, including RemoteException from a dead binder, is printed and dropped,
            // so callers never learn that a request failed.
            getService()?.execute(cookie, method, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun executeSync(method: String, params: String?): String? {
        // Returns null for a missing service, a thrown error or a null reply alike.
        return runCatching {
            getService()?.executeSync(cookie, method, params)
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    private fun registerCallBack() {
        try {
            getService()?.registerCallBack(cookie, userUpdateCallBack)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun unRegisterCallBack() {
        try {
            getService()?.unRegisterCallBack(cookie, userUpdateCallBack)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun retryConnect() {
        Log.d(TAG, "retryConnect: $retryCount")
        if (retryCount > MAX_RETRY) return
        // Each call cancels the pending job and starts a new one with RETRY_TIMEOUT; only that
        // job's block sets retryCount back to zero.
        retryJob?.cancel()
        retryJob = launchGlobalIO(RETRY_TIMEOUT) {
            retryCount = 0
        }
        // Each death schedules one attempt: after one second getUserInfo runs checkCallBackStatus,
        // which reconnects because the death handler cleared callBackStatus. A further retry
        // follows only if a newly linked binder dies again.
        launchGlobalIO {
            delay(RETRY_DELAY)
            retryCount++
            getUserInfo()
        }
    }
}
