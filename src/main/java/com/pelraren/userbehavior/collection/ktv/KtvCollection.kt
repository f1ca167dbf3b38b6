/*
 * Reports KTV and microphone-dongle events: each method packs its arguments into a mutable map
 * keyed by snake_case names and hands it, with a KMusicCategoryEnum category, to
 * DataAllocation.report. Null arguments go into the map unchanged. Most methods pass
 * IStrategy.Strategy.Batch; the one-argument ktvEnter instead runs its report inside RxUtils.io
 * and passes no strategy.
 */
package com.pelraren.userbehavior.collection.ktv

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils

class KtvCollection(private val context: Context) : IKtvCollection {

    /**
     * Unlike the overload below, this one sends no session_id and leaves the strategy to
     * DataAllocation's default.
     */
    override fun ktvEnter(trigger: String?) = RxUtils.io { DataAllocation.report(context, ICategory.KMusicCategoryEnum.KtvEnter, mutableMapOf("triger" to trigger)) }

    override fun ktvEnter(trigger: String?, session_id: String?) = DataAllocation.report(context, ICategory.KMusicCategoryEnum.KtvEnter, mutableMapOf("trigger" to trigger, "session_id" to session_id), IStrategy.Strategy.Batch)

    /**
     * The map mixes a String? and an Int value, so its value type is inferred as Any?.
     */
    override fun ktvSession(sessionId: String?, time: Int) = DataAllocation.report(context, ICategory.KMusicCategoryEnum.KtvSession, mutableMapOf("session_id" to sessionId, "time" to time), IStrategy.Strategy.Batch)

    /**
     * All five arguments are forwarded as they are, even when null.
     */
    override fun ktvClick(sessionId: String?, uri: String?, page: String?, id: String?, nonChangbaButton: String?) =
        DataAllocation.report(context, ICategory.KMusicCategoryEnum.KtvClick, mutableMapOf("session_id" to sessionId, "uri" to uri, "page" to page, "id" to id, "non_changba_button" to nonChangbaButton), IStrategy.Strategy.Batch)

    override fun micDongleAction(action: String?, appAutoLaunch: String?) = DataAllocation.report(context, ICategory.KMusicCategoryEnum.MicDongleAction, mutableMapOf("action" to action, "app_auto_launch" to appAutoLaunch), IStrategy.Strategy.Batch)

    override fun micDongleStatus(status: String?) = DataAllocation.report(context, ICategory.KMusicCategoryEnum.MicDongleStatus, mutableMapOf("status" to status), IStrategy.Strategy.Batch)

}
