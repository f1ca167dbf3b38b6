/*
 * Declares three report overloads that differ in payload and category form; omitting strategy
 * passes IStrategy.Strategy.Batch.
 */
package com.pelraren.userbehavior.custom

import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

interface ICustomBehaviorCollection {
    fun report(category: ICategory?, map: Map<String, Any>, strategy: IStrategy? = IStrategy.Strategy.Batch)
    fun report(category: ICategory?, value: String?, strategy: IStrategy? = IStrategy.Strategy.Batch)
    /**
     * Because category and type have defaults, a caller can pass only value, by name.
     */
    fun report(category: Int = 0, type: Int = 0, value: String?, strategy: IStrategy? = IStrategy.Strategy.Batch)
}
