/*
 * Reports lottery-screen user events: each method puts its arguments in a map under snake_case
 * keys and passes it to DataAllocation.report, together with a Lottery category, the Batch
 * strategy and the context given at construction. The calls share no state and can be made in any
 * order.
 */
package com.pelraren.userbehavior.collection.lottery

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class LotteryCollection(private val context: Context) : ILotteryCollection {

    override fun lotteryEnter(tickets: Int) {
        val params = mutableMapOf<String, Any?>("tickets" to tickets)
        DataAllocation.report(context, ICategory.Lottery.LotteryEnter, params, IStrategy.Strategy.Batch)
    }

    override fun lotteryButtonClick(button: String?) {
        // A null button stays in the map as a null value rather than being dropped, since the
        // map's values are typed Any?.
        val params = mutableMapOf<String, Any?>("button" to button)
        DataAllocation.report(context, ICategory.Lottery.LotteryButtonClick, params, IStrategy.Strategy.Batch)
    }

    override fun lotteryNoTicketPrompt(response: String?) {
        val params = mutableMapOf<String, Any?>("response" to response)
        DataAllocation.report(context, ICategory.Lottery.LotteryNoTicketPrompt, params, IStrategy.Strategy.Batch)
    }

    override fun lotteryResult(award: String?, ticketsLeft: Int) {
        // ticketsLeft is sent under the key tickets_left; the key strings, not the parameter
        // names, define the reported fields.
        val params = mutableMapOf<String, Any?>("award" to award, "tickets_left" to ticketsLeft)
        DataAllocation.report(context, ICategory.Lottery.LotteryResult, params, IStrategy.Strategy.Batch)
    }
}
