/*
 * Loads the atmosphere screensaver list for a CellSearchContract view, using the cached copy while
 * it is fresh and fetching from the network otherwise. checkUpdate first needs network access,
 * then checks the cached list and a last-fetch timestamp kept in preferences. A stale or empty
 * cache starts an XRequest on the io path, and its listener reports the list, null or the error to
 * mView. A successful non-empty fetch saves the current time, which isExpired compares against a
 * six-hour window. The API client is built once per presenter, with its base URL chosen from
 * system properties.
 */
package com.pelraren.atmosphere.util.http

import android.content.Context

import com.google.gson.Gson
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.mvp.RxBasePresenter
import com.pelraren.atmosphere.webservice.ParamsUtils
import com.pelraren.common.common.NetWorkUtils
import com.pelraren.common.common.PreferencesUtils
import com.pelraren.networklib.NetworkFactory
import com.pelraren.networklib.callback.XRequestListener
import com.pelraren.networklib.entity.HttpResult
import com.pelraren.networklib.request.XRequest
import com.pelraren.search.frame.CellSearchContract
import com.pelraren.utils.GmProductUtils
import com.pelraren.utils.KLog

class AtmospherePresenter : RxBasePresenter<CellSearchContract.View>(), CellSearchContract.Presenter {

    /**
     * This initializer runs when the presenter is constructed, so the base URL properties are read
     * only then, and a later property change needs a new presenter.
     */
    private val apiService =
        NetworkFactory<Any>()
            .setLogLevel(true, 0)
            .setupComplete()
            .setApi(AtmosphereApi::class.java)
            .setBaseUrl(getBaseUrl())
            .create() as AtmosphereApi

    override fun checkUpdate(context: Context) {
        KLog.d("search_tab", "loadSearchListInfo")
        // With no network the method returns without calling the view at all, even when a cached
        // list exists.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            return
        }

        /**
         * 每6小时更新一次资源
         */
        val resourceCache = AtmosphereCacheUtil.getCache(context.applicationContext)
        // The cache is used only when the timestamp is under six hours old and the list holds at
        // least one screensaver; anything else falls through to a fetch.
        if (!isExpired(context) && resourceCache != null && resourceCache.screensavers != null && resourceCache.screensavers.size > 0) {
            mView.loadedAtmosphereInfo(resourceCache)
            return
        }

        XRequest.create(apiService.getAtmosphereList(ParamsUtils.getArtModeBaseInfo(context)))
            .io(object : XRequestListener<HttpResult<AtmosphereListBean>>() {
                override fun onSuccess(data: HttpResult<AtmosphereListBean>?) {
                    val bean = data?.data
                    // A missing or empty list reports null to the view and leaves the timestamp
                    // unchanged, so the next checkUpdate fetches again.
                    if (bean == null || bean.screensavers == null || bean.screensavers.size == 0) {
                        KLog.e("search_tab", "getAtmosphere_empty")
                        mView.loadedAtmosphereInfo(null)
                        return
                    }
                    KLog.d("search_tab", "getAtmosphere_json:" + Gson().toJson(data))
                    mView.loadedAtmosphereInfo(data?.data)
                    // The timestamp is written only here, after a non-empty result, and this write
                    // starts the six-hour window.
                    PreferencesUtils.putLong(context.applicationContext, "resource_expire_time", System.currentTimeMillis())
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    throwable.printStackTrace()
                    KLog.e("search_tab", "loadSearchListInfo_onError:" + Unit)
                    // An error also leaves the timestamp unchanged.
                    mView.onSearchError(throwable, 0)
                }
            })
    }

    /**
     * A non-empty baseurl property always wins. Otherwise the debug property picks the test host
     * only when it is exactly "DEBUG", and any other value, including empty, picks the production
     * host.
     */
    private fun getBaseUrl(): String {
        // A list server named in persist.pelraren.atmosphere.baseurl (e.g. one on this machine) comes first.
        val url = GmProductUtils.getProp(API_URL_PROP, "")
        if (!url.isNullOrEmpty()) return url
        val debugMode = GmProductUtils.getProp("persist.pelraren.atmosphere.debug", "")
        KLog.d("get Atmosphere Prop(DEBUG\\RELEASE\\Empty):[$debugMode]")
        return when (debugMode) {
            "DEBUG" -> API_TEST_URL
            "RELEASE" -> API_BASE_URL
            else -> API_BASE_URL
        }
    }

    companion object {
        const val API_TEST_URL = "http://test-api.vendor.example/"
        const val API_BASE_URL = "https://api.vendor.example/"
        const val API_URL_PROP = "persist.pelraren.atmosphere.baseurl"
    }

    private fun isExpired(context: Context): Boolean {
        val lastUpdateTime = PreferencesUtils.getLong(context.applicationContext, "resource_expire_time")
        val currentTime = System.currentTimeMillis()
        val offsetTime = currentTime - lastUpdateTime

        // 21600000 ms is 6 × 60 × 60 × 1000, six hours; a fetch five hours ago gives 18000000,
        // which is not expired.
        return offsetTime > 21600000
    }

}
