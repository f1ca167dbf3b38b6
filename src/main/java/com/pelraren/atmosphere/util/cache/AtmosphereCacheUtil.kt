package com.pelraren.atmosphere.util.cache

import android.content.Context
import com.pelraren.atmosphere.model.AtmosphereListBean

/**
 * The atmosphere list as last saved, kept across restarts (CacheManager: ACache and Gson).
 */
object AtmosphereCacheUtil {
    private const val NAME = "atmosphere"
    private const val TAG_LIST = "atmosphere_list"

    fun getCache(context: Context): AtmosphereListBean? =
        CacheManager.getCache(context, NAME, TAG_LIST, AtmosphereListBean::class.java)

    /**
     * Saved on a pool thread, so a read right after may still see the former list.
     */
    fun saveCache(context: Context, atmosphereList: AtmosphereListBean?) {
        CacheManager.saveCache(context, NAME, TAG_LIST, atmosphereList)
    }
}
