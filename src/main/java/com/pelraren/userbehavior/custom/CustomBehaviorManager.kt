/*
 * Forwards custom behavior reports to DataAllocation along with the shared application context.
 * Each of the three overloads passes its arguments through unchanged, and any failure is printed
 * as a stack trace and then swallowed.
 */
package com.pelraren.userbehavior.custom

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class CustomBehaviorManager : ICustomBehaviorCollection {

    /**
     * Resolved on the first report rather than at construction, so PelrarenUserBehavior.INSTANCE
     * must have its context ready before any report call.
     */
    private val context: Context by lazy {
        PelrarenUserBehavior.INSTANCE.context
    }

    override fun report(
        category: ICategory?,
        map: Map<String, Any>,
        strategy: IStrategy?
    ) {
        // Any Throwable, errors included, stops here, so callers get no sign that a report failed.
        try {
            DataAllocation.report(context, category, map, strategy)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun report(
        category: ICategory?,
        value: String?,
        strategy: IStrategy?
    ) {
        try {
            DataAllocation.report(context, category, value, strategy)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun report(category: Int, type: Int, value: String?, strategy: IStrategy?) {
        try {
            DataAllocation.report(context, category, type, value, strategy)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
