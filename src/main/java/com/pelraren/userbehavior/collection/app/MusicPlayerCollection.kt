/*
 * Implements the deprecated music-player tracking calls. init reports its three arguments as a
 * map, and cevent reports a MusicEntity as a JSON string, both through DataAllocation.
 */
package com.pelraren.userbehavior.collection.app

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.entity.MusicEntity
import com.pelraren.commondr.util.GsonUtil

class MusicPlayerCollection(private val context: Context) : IAppCollection.IMusicPlayer {

    /**
     * The Int priority and type are boxed into the map; mode may be null.
     */
    override fun init(mode: String?, priority: Int, type: Int) {
        val map = mutableMapOf<String, Any?>()
        map["mode"] = mode
        map["priority"] = priority
        map["type"] = type
        DataAllocation.report(context, ICategory.AppEnum.MusicInit, map)
    }

    /**
     * A null entity is dropped. Otherwise the whole entity is serialized with GsonUtil rather than
     * flattened into map keys.
     */
    override fun cevent(entity: MusicEntity?) {
        if (null == entity) {
            return
        }
        DataAllocation.report(context, ICategory.AppEnum.MusicCEvent, GsonUtil.toJson(entity))
    }
}
