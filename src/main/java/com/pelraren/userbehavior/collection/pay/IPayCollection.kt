package com.pelraren.userbehavior.collection.pay

import com.pelraren.userbehavior.entity.pay.PayEntity

/**
 * The cashier events take plain fields. jump, order and pay take a whole PayEntity, which
 * PayCollection serialises and skips when it is null.
 */
interface IPayCollection {
    /**
     * 收银台进入
     * @param channel {String} 进入渠道
     */
    fun cashierEnter( channel: String?)

    /**
     * 收银台商品点击
     * @param commodity_id {String} 商品id
     * @param commodity_name {String} 商品名称
     */
    fun cashierCommodityFocus(commodity_id: String?, commodity_name: String?)

    /**
     * @param entity 跳收银台
     */
    fun jump(entity: PayEntity?)

    /**
     * @param entity 下单
     */
    fun order(entity: PayEntity?)

    /**
     * @param entity 支付
     */
    fun pay(entity: PayEntity?)
}
