/*
 * Reports advertising events. It takes a boot-ad entity, serializes it to JSON with GsonUtil, and
 * passes it to DataAllocation.report with the Context given to the constructor.
 */
package com.pelraren.userbehavior.collection.advertising

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.userbehavior.entity.ad.AdEntity

/**
 * 广告相关实现类
 *
 */
class AdCollection(val context: Context) : IAdCollection {
    companion object {
        private const val TAG = "AdCollection"
    }


    /**
     * A null entity is dropped silently. Otherwise it is reported under the Boot ad category with
     * the Batch strategy, the only call in these files that names a strategy.
     */
    override fun bootAd(entity: AdEntity?) {
        if (null == entity) {
            return
        }
        DataAllocation.report(
            context,
            ICategory.ADVEnum.Boot,
            GsonUtil.toJson(entity),
            IStrategy.Strategy.Batch
        )
    }
}
