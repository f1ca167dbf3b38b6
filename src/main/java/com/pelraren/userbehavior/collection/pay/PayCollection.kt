/*
 * Reports payment-flow events: jump, order and pay send a whole PayEntity through one private
 * helper, while the two cashier events send small maps.
 */
package com.pelraren.userbehavior.collection.pay

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.userbehavior.entity.pay.PayEntity

class PayCollection(val context: Context) : IPayCollection {
    override fun jump(entity: PayEntity?) {
        report(entity, ICategory.PayEnum.Jump)
    }



    override fun order(entity: PayEntity?) {
        report(entity, ICategory.PayEnum.Order)
    }

    override fun pay(entity: PayEntity?) {
        report(entity, ICategory.PayEnum.Pay)
    }

    /**
     * Shared by jump, order and pay. A null entity is dropped silently and nothing is reported;
     * otherwise the entity is passed through GsonUtil.toJson and sent with RealTime instead of as
     * a map.
     */
    private fun report(entity: PayEntity?, category: ICategory) {
        if (entity == null) return
        DataAllocation.report(context, category, GsonUtil.toJson(entity), IStrategy.Strategy.RealTime)
    }

    override fun cashierEnter(channel: String?) {
        val map = mutableMapOf(
            "channel" to channel,
        )
        // The cashier events use Batch, unlike the entity-based events, which use RealTime.
        DataAllocation.report(context, ICategory.PayEnum.CashierEnter, map, IStrategy.Strategy.Batch)
    }

    override fun cashierCommodityFocus(commodity_id: String?, commodity_name: String?) {
        val map = mutableMapOf(
            "commodity_id" to commodity_id,
            "commodity_name" to commodity_name,
        )
        DataAllocation.report(context, ICategory.PayEnum.CashierCommodityFocus, map, IStrategy.Strategy.Batch)
    }

}
