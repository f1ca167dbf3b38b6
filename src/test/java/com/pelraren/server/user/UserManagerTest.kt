/*
 * Follows UserManager's user state as the server logs in and out. userLiveData and errorLiveData
 * are observed forever to record every emission. Answers may be posted from other threads, so
 * mainUntil keeps running the main looper until the expected emission arrives. The refresh must
 * finish before the logout.
 */
package com.pelraren.server.user

import android.os.Looper
import com.pelraren.inuiserver.InuiContext
import com.pelraren.inuiserver.InuiServerHost
import com.pelraren.inuiserver.RemoteTransfer
import com.pelraren.server.user.bean.LiveDataBean
import com.pelraren.server.user.bean.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    /**
     * Installed when the test instance is built, so each test has its own host, and tearDown kills
     * it.
     */
    private val host = InuiServerHost.install()

    @After
    fun tearDown() = host.kill()

    /** Runs the main looper until the condition holds; answers may come from other threads. */
    private fun mainUntil(condition: () -> Boolean) {
        // 300 rounds of 10 ms each allow about 3 seconds before the helper throws "timed out".
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun userFollowsTheServersLoginAndLogout() {
        RemoteTransfer.init(RuntimeEnvironment.getApplication())
        val manager = InuiContext.get().getManager(UserManager::class.java)
        val users = mutableListOf<LiveDataBean<UserInfo?>>()
        val errors = mutableListOf<Int>()
        // observeForever keeps every emission in order, so users.last() is always the latest
        // state.
        manager.userLiveData.observeForever { users += it }
        manager.errorLiveData.observeForever { errors += it.data }

        assertNull(manager.getUserInfoSync())
        // Before any login, the first emission is LiveDataBean(false, null).
        manager.getUserInfo()
        mainUntil { users.isNotEmpty() }
        assertEquals(LiveDataBean<UserInfo?>(false, null), users.last())

        // The login happens on the server side, and the manager learns of it through userLiveData.
        host.userService.logIn("""{"openid":"open-1","username":"Ann","token":"t1"}""")
        mainUntil { users.last().data != null }
        assertEquals("open-1", users.last().data!!.openId)
        assertEquals("Ann", manager.getUserInfoSync()!!.getName())

        // the refresh asks the server again from an IO thread: that answer must be in before the
        // logout, or it may land after the logout's and bring the user back
        val refreshing = CoroutineScope(Job())
        var refreshed: UserInfo? = null
        manager.refreshUserInfo(refreshing) { refreshed = it }
        // The loop waits both for the callback value and for the scope's Job to have no running
        // children, so the refresh coroutine has fully ended.
        mainUntil { refreshed != null && refreshing.coroutineContext.job.children.none() }
        assertTrue(refreshed!!.isLogin())

        manager.loginOut()
        mainUntil { users.last().data == null }
        assertNull(manager.getUserInfoSync())

        // A repeated scan sets repeatScanLiveData to LiveDataBean(false, null) and emits
        // CODE_REPEAT_SCAN on errorLiveData. It is the only error the test expects.
        manager.onRepeatScan(true)
        mainUntil { manager.repeatScanLiveData.value != null }
        assertEquals(LiveDataBean(false, null), manager.repeatScanLiveData.value)
        assertEquals(listOf(UserConstant.CODE_REPEAT_SCAN), errors)
    }
}
