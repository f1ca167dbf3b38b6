package com.pelraren.userbehavior.collection.lottery

/**
 * Declares lottery hooks: entry with a ticket count, button clicks, no-ticket prompt responses and
 * results.
 */
interface ILotteryCollection {
    fun lotteryEnter(tickets: Int)
    fun lotteryButtonClick(button: String?)
    fun lotteryNoTicketPrompt(response: String?)
    fun lotteryResult(award: String?, ticketsLeft: Int)
}
