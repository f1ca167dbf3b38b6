/*
 * Packs the six arguments of a 4K download event into a map and reports it under Youku4kDownload
 * with the Batch strategy.
 */
package com.pelraren.userbehavior.collection.youku

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class YoukuCollection(private val context: Context) : IYoukuCollection {
    override fun youku4kDownload(
        action: String?,
        errorCode: Int?,
        errorMsg: String?,
        index: Int,
        movieId: String,
        movieName: String
    ) {
        // Nothing is filtered here. A null action or errorMsg is sent as a null value. errorCode
        // is null only if a caller passes null explicitly, because the interface default is 0.
        val map = mutableMapOf<String, Any?>(
            "action" to action,
            "error_code" to errorCode,
            "error_msg" to errorMsg,
            "index" to index,
            "movieId" to movieId,
            "movieName" to movieName
        )
        DataAllocation.report(
            context = context,
            category = ICategory.Youku4KType.Youku4kDownload,
            map = map,
            strategy = IStrategy.Strategy.Batch
        )
    }
}
