/*
 * Exercises AtmospherePresenter's update check against the local list server that UpdateRule
 * provides. A registered view records every list, null or error the presenter hands back in told.
 * The tests cover the six-hour cache window kept in the resource_expire_time preference, an empty
 * reply, no network, a dead server, how the base URL comes from system properties, and the
 * parameters the server receives. The presenter is built lazily on first use, after the rule is
 * set up. told is read right after checkUpdate returns.
 */
package com.pelraren.atmosphere.util.http

import com.pelraren.atmosphere.UpdateRule
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.common.common.AesUtil
import com.pelraren.common.common.PreferencesUtils
import com.pelraren.search.frame.CellSearchContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class AtmospherePresenterTest {
    @get:Rule
    val rig = UpdateRule()
    private val app = rig.app
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
     */
    private val sixHours = 6 * 60 * 60 * 1000L

    /** What the presenter told its view: lists (or null) and errors. */
    private val told = ArrayList<Any?>()
    private val presenter by lazy {
        // built once the rule has pointed the base URL at the list server
        AtmospherePresenter().apply {
            register(object : CellSearchContract.View {
                override fun loadedAtmosphereInfo(it: AtmosphereListBean?) { told += it }
                override fun onSearchError(error: Throwable, type: Int) { told += error }
            })
        }
    }

    /**
     * Sets the time of the last update and then checks, so the cache window is tested without
     * waiting.
     */
    private fun checkedAt(lastUpdate: Long) {
        PreferencesUtils.putLong(app, "resource_expire_time", lastUpdate)
        presenter.checkUpdate(app)
    }

    @Test
    fun aFetchedListIsServedFromTheCacheForSixHours() {
        // Gives the server a list whose one screensaver is named sea, as the check below expects.
        rig.video("sea.mp4", 10)
        presenter.checkUpdate(app)
        val fetched = told.single() as AtmosphereListBean
        assertEquals("sea", fetched.screensavers.single().name)
        // A successful fetch stamps resource_expire_time with the current time.
        assertTrue(System.currentTimeMillis() - PreferencesUtils.getLong(app, "resource_expire_time") < 5000)
        // The test saves the fetched list to the cache itself and waits until getCache can read it
        // back.
        AtmosphereCacheUtil.saveCache(app, fetched)
        rig.awaitMain { AtmosphereCacheUtil.getCache(app) != null }

        // One minute inside the window: the cached version is told and the server still has seen
        // one request.
        checkedAt(System.currentTimeMillis() - sixHours + 60000)
        assertEquals(fetched.version, (told.last() as AtmosphereListBean).version)
        assertEquals(1, rig.server.requests.size)
        // One minute past six hours, the check goes to the server again.
        checkedAt(System.currentTimeMillis() - sixHours - 60000)
        assertEquals(2, rig.server.requests.size)
    }

    @Test
    fun anEmptyReplyNoNetworkAndAnErrorAreHandledAsCoded() {
        // With no list given to the server, the view is told null and the expire time reads -1.
        presenter.checkUpdate(app)
        assertNull(told.single())
        assertEquals(-1L, PreferencesUtils.getLong(app, "resource_expire_time"))

        // offline: nothing is asked and nobody is told
        rig.online(false)
        presenter.checkUpdate(app)
        assertEquals(1, told.size)
        assertEquals(1, rig.server.requests.size)

        // With the network back but the server shut down, the failure reaches the view as a
        // Throwable.
        rig.online(true)
        rig.server.shutdown()
        presenter.checkUpdate(app)
        assertTrue(told.last() is Throwable)
    }

    @Test
    fun theBaseUrlSettingComesBeforeTheTwoFixedHosts() {
        // getBaseUrl is called through reflection with access forced on.
        val baseUrl = AtmospherePresenter::class.java.getDeclaredMethod("getBaseUrl").apply { isAccessible = true }
        // The rule set API_URL_PROP to its server, and that setting comes before both fixed hosts.
        assertEquals(rig.server.baseUrl, baseUrl.invoke(presenter))
        // An empty setting falls back to API_BASE_URL, unless the debug property reads DEBUG,
        // which gives API_TEST_URL.
        ShadowSystemProperties.override(AtmospherePresenter.API_URL_PROP, "")
        assertEquals(AtmospherePresenter.API_BASE_URL, baseUrl.invoke(presenter))
        ShadowSystemProperties.override("persist.pelraren.atmosphere.debug", "DEBUG")
        assertEquals(AtmospherePresenter.API_TEST_URL, baseUrl.invoke(presenter))
    }

    @Test
    fun theParamsReachTheServerEncodedUnderTheKeySetting() {
        // Sets the AesUtil key property that the parameters are encoded under.
        ShadowSystemProperties.override(AesUtil.KEY_PROPERTY, "0123456789abcdef0123456789abcdef")
        presenter.checkUpdate(app)
        val params = rig.server.requests.single()
        assertEquals(listOf("com.pelraren.atmosphere", "3.1.29_3010029", 3010029),
            listOf(params.get("appName"), params.get("appVersion"), params.get("launcherVersionCode")))
        // time is sent in seconds, so it is compared with the clock divided by 1000, allowing 5 s
        // of drift.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - params.getString("time").toLong()) < 5)
        // The reply holds no list, so the view is told null.
        assertNull(told.single())
    }
}
