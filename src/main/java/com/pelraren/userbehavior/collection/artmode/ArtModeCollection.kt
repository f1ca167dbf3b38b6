/*
 * Reports art mode playback under the PlayInfo category, either as a map built from five play
 * fields or as a caller-supplied JSON string; both overloads call report directly with the Batch
 * strategy.
 */
package com.pelraren.userbehavior.collection.artmode

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class ArtModeCollection(private val context: Context):IArtModeCollection {
    override fun playInfo(cid: String?, rid: String?, url: String?, type: String?, describe: String?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["cid"] = cid
        map["rid"] = rid
        map["url"] = url
        map["type"] = type
        map["describe"] = describe
        DataAllocation.report(context, ICategory.ArtMode.PlayInfo, map, IStrategy.Strategy.Batch)
    }

    /**
     * Forwards the JSON string unchanged; no keys are added, and a null is passed on as it is.
     */
    override fun playInfo(json: String?) {
        DataAllocation.report(context, ICategory.ArtMode.PlayInfo, json, IStrategy.Strategy.Batch)
    }
}
