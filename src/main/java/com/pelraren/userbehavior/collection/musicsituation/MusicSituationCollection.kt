/*
 * Reports music-scene user events by putting the arguments in a map under snake_case keys and
 * passing it to DataAllocation.report with a MusicSituationCategoryEnum category. The methods take
 * one of two paths. musicSession, changeTheme, the two-argument musicEnter and the three-argument
 * playMusic do their work inside a Consumer given to RxUtils.io and pass no strategy. The other
 * seven methods report directly in the call with the Batch strategy. No state is kept between
 * calls apart from the context.
 */
package com.pelraren.userbehavior.collection.musicsituation

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import io.reactivex.functions.Consumer

/**
 * context is a var, and the Consumers read it when they run, so reassigning it also changes
 * reports whose Consumer has not run yet.
 */
class MusicSituationCollection(var context: Context) : IMusicSituationCollection{
    override fun musicEnter(trigger: String?, curr_theme: String?) {
        // The map is built inside the Consumer, so both the map and the report happen whenever
        // RxUtils.io invokes it, not during this call.
        RxUtils.io(Consumer<Any> {
            val params = mutableMapOf("trigger" to trigger, "curr_theme" to curr_theme)
            DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicEnter, params)
        })
    }

    override fun musicSession(session_id: String?, time: Int?) {
        RxUtils.io(Consumer<Any> {
            val params = mutableMapOf("session_id" to session_id, "time" to time)
            DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicSession, params)
        })
    }

    override fun playMusic(title: String?, playList: String?, source: String?) {
        RxUtils.io(Consumer<Any> {
            val params = mutableMapOf("title" to title, "playlist" to playList, "source" to source)
            DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.PlayMusic, params)
        })
    }



    override fun changeTheme(prevTheme: String?, currTheme: String?) {
        RxUtils.io(Consumer<Any> {
            // prevTheme is reported under the key pre_theme, and the reported field name comes
            // from that string.
            val params = mutableMapOf("pre_theme" to prevTheme, "curr_theme" to currTheme)
            DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.ChangeTheme, params)
        })
    }


    override fun topicSelect(topicName: String?, sessionId: String?, action: String?) {
        val params = mutableMapOf("topic_name" to topicName, "session_id" to sessionId, "action" to action)
        DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicTopicSelect, params, IStrategy.Strategy.Batch)
    }


    override fun topicOperation(topicName: String?, sessionId: String?, action: String?, title: String?) {
        val params = mutableMapOf("topic_name" to topicName, "session_id" to sessionId, "action" to action, "title" to title)
        DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicTopicOp, params, IStrategy.Strategy.Batch)
    }


    override fun musicOperation(sessionId: String?, title: String?, action: String?) {
        val params = mutableMapOf("session_id" to sessionId, "title" to title, "action" to action)
        DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicOp, params, IStrategy.Strategy.Batch)
    }


    override fun searchQuery(queryKey: String?, resultsList: List<String>?) {
        // resultsList goes into the map as the List object itself, which widens the map's value
        // type to Any?.
        val params = mutableMapOf("query_key" to queryKey, "results_list" to resultsList)
        DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicSearchQuery, params, IStrategy.Strategy.Batch)
    }

    override fun searchResultClick(
        fromQueryKey: String?,
        resultType: String?,
        title: String?,
        artist: String?,
        resultLength: Int,
        rank: Int
    ) {
        // resultLength and rank are non-null Ints, so they always carry a number, while the string
        // fields may be null.
        val params = mutableMapOf("from_query_key" to fromQueryKey, "result_type" to resultType, "title" to title, "artist" to artist, "result_length" to resultLength, "rank" to rank)
        DataAllocation.report(context, ICategory.MusicSituationCategoryEnum.MusicSearchResultClick, params, IStrategy.Strategy.Batch)
    }

    /**
     * Reports the same MusicEnter category as the two-argument overload, but adds session_id and
     * reports directly with Batch instead of going through RxUtils.io.
     */
    override fun musicEnter(trigger: String?, currTheme: String?, sessionId: String?) {
        val params = mutableMapOf("trigger" to trigger, "curr_theme" to currTheme, "session_id" to sessionId)
        DataAllocation.report(
            context,
            ICategory.MusicSituationCategoryEnum.MusicEnter,
            params,
            IStrategy.Strategy.Batch
        )
    }

    /**
     * Uses the same PlayMusic category as the three-argument overload, adds session_id, and
     * reports in the call with Batch.
     */
    override fun playMusic(sessionId: String?, title: String?, playlist: String?, source: String?) {
        val params = mutableMapOf("session_id" to sessionId, "title" to title, "playlist" to playlist, "source" to source)
        DataAllocation.report(
            context,
            ICategory.MusicSituationCategoryEnum.PlayMusic,
            params,
            IStrategy.Strategy.Batch
        )
    }
}
