/*
 * Reports manual-tracking events by putting the arguments in a map under snake_case keys and
 * passing it to DataAllocation.report with a Manual category and the Batch strategy. The calls
 * share no state and can be made in any order.
 */
package com.pelraren.userbehavior.collection.manual

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class ManualCollection(private val context: Context) : IManualCollection {

    override fun duration(sessionId: String?, time: Int) {
        // time is a non-null Int, so duration always reports a number, while session_id may be
        // null.
        val params = mutableMapOf<String, Any?>("session_id" to sessionId, "time" to time)
        DataAllocation.report(context, ICategory.Manual.ManualDuration, params, IStrategy.Strategy.Batch)
    }


    override fun detailPageOp(pageName: String?, detailPageType: String?, action: String?, jumpToUri: String?) {
        // detailPageOp sends the same three keys as detailPageStay, plus jump_to_uri.
        val params = mutableMapOf<String, Any?>("page_name" to pageName, "detail_page_type" to detailPageType, "action" to action, "jump_to_uri" to jumpToUri)
        DataAllocation.report(context, ICategory.Manual.ManualDetailPageOp, params, IStrategy.Strategy.Batch)
    }

    override fun detailPageStay(pageName: String?, detailPageType: String?, action: String?) {
        val params = mutableMapOf<String, Any?>("page_name" to pageName, "detail_page_type" to detailPageType, "action" to action)
        DataAllocation.report(context, ICategory.Manual.ManualDetailPageStay, params, IStrategy.Strategy.Batch)
    }
}
