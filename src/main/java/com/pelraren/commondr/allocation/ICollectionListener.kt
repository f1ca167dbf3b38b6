package com.pelraren.commondr.allocation

import com.pelraren.commondr.category.IOverSeasCategory

/**
 * @Description 统一上报接口
 */
interface ICollectionListener {

    /**
     * @Description 进行策略分配
     * @param strategy 业务策略
     * @param category 事件类别
     * @param type 事件类型
     * @param from 应用包名
     * @param values 报数据内容
     * @param sendDataStrategy 上报时的特殊策略
     */
    fun assignStrategy(
        strategy: Int,
        category: Int,
        type: Int,
        from: String,
        values: String?,
        sendDataStrategy: Int
    ) {

    }

    /**
     * @Description 海外版需要麻雀进行事件白名单检测，挑选符合海外版要求的事件号发送
     */
    fun checkCategory(category: Int): Boolean {
        // Returns false for any category not in the overseas list. The default assignStrategy
        // above is empty, so reports do nothing unless it is overridden.
        return category in IOverSeasCategory.categories
    }
}
