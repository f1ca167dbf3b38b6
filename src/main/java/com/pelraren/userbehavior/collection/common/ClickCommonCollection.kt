/*
 * Turns UI click and exposure entities into report calls. Each public method hands its entity to
 * RxUtils.io with a callback, and the callback puts the entity under the "log" key before passing
 * it to DataAllocation.report with the Recommend strategy. The two methods differ only in the
 * launcher category.
 */
package com.pelraren.userbehavior.collection.common

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.common.ExpoEntity
import com.pelraren.userbehavior.entity.common.UiClickEntity
import io.reactivex.functions.Consumer

class ClickCommonCollection(
    private val context: Context,
    val category: ICategory
) : IClickCommon {
    /**
     * 点击事件
     */
    override fun uiClick(uiClickEntity: UiClickEntity?) {
        // The callback's entity parameter is non-null, so how a null uiClickEntity is handled is
        // decided inside RxUtils.io.
        RxUtils.io(uiClickEntity, Consumer<UiClickEntity> { entity ->
            val map = mutableMapOf<String, Any?>()
            map["log"] = entity
            DataAllocation.report(
                context, ICategory.LauncherEnum.UiClick, map, IStrategy.Strategy.Recommend
            )
        })
    }

    /**
     * 曝光
     */
    override fun expo(value: ExpoEntity?) {
        RxUtils.io(value, Consumer<ExpoEntity> { entity ->
            val map = mutableMapOf<String, Any?>()
            map["log"] = entity
            DataAllocation.report(
                context, ICategory.LauncherEnum.Expo, map, IStrategy.Strategy.Recommend
            )
        })
    }

}
