/*
 * Turns 4K player events into key-value maps and passes each to DataAllocation.report under its
 * own Player4KEnum category. vod passes the Recommend strategy explicitly, while buffer calls
 * report with no strategy argument.
 */
package com.pelraren.userbehavior.collection.player4k

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class Player4KCollection(private val context: Context) : IPlayer4kCollection {
    override fun vod(sourceId: String?, sourceName: String?, vdTime: Long, vdLength: Long) {
        val map = mutableMapOf<String, Any?>()
        map["source_id"] = sourceId
        map["source_name"] = sourceName
        map["vd_time"] = vdTime
        map["vd_length"] = vdLength
        DataAllocation.report(context, ICategory.Player4KEnum.Vod, map, IStrategy.Strategy.Recommend)
    }

    override fun buffer(sourceId: String?, bufferTime: Long, vdTime: Long) {

        val map = mutableMapOf<String, Any?>()
        map["source_id"] = sourceId
        map["buffer_time"] = bufferTime
        // The vdTime argument goes out under the key position, not vd_time as in vod, so the two
        // events name playback time differently.
        map["position"] = vdTime
        DataAllocation.report(context, ICategory.Player4KEnum.Buffer, map)

    }

    override fun cevent(eventType: String?, sourceType: Long) {
    }
}
