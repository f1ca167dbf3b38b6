/*
 * Forwards search and filter-page behaviour events to DataAllocation.report. Each of the four
 * methods hands its entity to RxUtils.io together with a Consumer. That Consumer serializes the
 * entity to JSON with GsonUtil and reports it under the matching ICategory.SearchEnum value. The
 * methods share only the Context given at construction and need no call order. They differ solely
 * in entity type and category.
 */
package com.pelraren.userbehavior.collection.search

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.common.SearchEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageVideoEntity
import com.pelraren.userbehavior.entity.search.FilterEntity

import io.reactivex.functions.Consumer

class SearchCollection(private val context: Context) : ISearchCollection {
    override fun pinyinSearch(entity: SearchEntity?) {
        // The entity is not serialized here but handed to RxUtils.io, so JSON conversion and
        // reporting run whenever and wherever RxUtils.io invokes the Consumer. The three methods
        // below follow the same pattern.
        RxUtils.io(entity, Consumer { data ->
            DataAllocation.report(
                context,
                ICategory.SearchEnum.PinYinSearch,
                GsonUtil.toJson(data)
            )
        })
    }

    override fun filterPageNewUI(entity: FilterPageEntity?) {
        RxUtils.io(entity, Consumer { data ->
            DataAllocation.report(
                context,
                ICategory.SearchEnum.FilterPageNewUI,
                GsonUtil.toJson(data)
            )
        })
    }

    override fun filterPage(entity: FilterEntity?) {
        RxUtils.io(entity, Consumer { data ->
            DataAllocation.report(
                context,
                ICategory.SearchEnum.FilterPage,
                GsonUtil.toJson(data)
            )
        })
    }

    override fun filterPageVideo(entity: FilterPageVideoEntity?) {
        RxUtils.io(entity, Consumer { data ->
            DataAllocation.report(
                context,
                ICategory.SearchEnum.FilterPageVideo,
                GsonUtil.toJson(data)
            )
        })
    }

}
