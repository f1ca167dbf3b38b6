/*
 * Reports knowledge-course events, such as detail and pay page entry, playback, stalls and player
 * control. Each call builds one key-value map and passes it to DataAllocation.report with a
 * KnowledgeCategoryEnum category. Every method uses the Batch strategy and starts its map with uid
 * and uname taken from a possibly null user, so a missing user still sends both keys with null
 * values. Calls share no state apart from the stored context, so they can be made in any order.
 */
package com.pelraren.userbehavior.collection.pay.knowledge

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.userbehavior.entity.user.UserEntity

class KnowledgePayCollection(val context: Context) : IKnowledgePayCollection {
    override fun enterDetailsPage(userData: UserEntity?, sourceId: String?, from: String?, payState: Int) {
        // The payState argument is an Int, so it is always sent. For example, payState 0 with a
        // null user gives uid and uname as null and pay_state as 0.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "from" to  from,
            "pay_state" to payState,
        )
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.EnterDetailsPage, map, IStrategy.Strategy.Batch)

    }

    override fun enterPayPage(userData: UserEntity?, sourceId: String?, action: Int) {
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "action" to  action,
        )
        // This map has four keys only, since enterPayPage carries no from or pay state.
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.EnterPayPage, map, IStrategy.Strategy.Batch)
    }

    override fun videoStuck(userData: UserEntity?, netType: Int, intensity: Int) {
        // There is no source_id here: a stall report carries only the user fields plus net_type
        // and intensity, both Ints passed as given.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "net_type" to netType,
            "intensity" to intensity,
        )
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.VideoStuck, map, IStrategy.Strategy.Batch)

    }

    override fun freeVideoPlay(
        userData: UserEntity?,
        sourceId: String?,
        anthologyId: String?,
        action: Int
    ) {

        // The anthology_id key is added alongside source_id, and videoControl sends the same pair.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "anthology_id" to anthologyId,
            "action" to action,
        )
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.FreeVideoPlay, map, IStrategy.Strategy.Batch)

    }

    override fun introductionVideo(userData: UserEntity?, source_id: String?, action: Int) {

        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to source_id,
            "action" to action,
        )
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.IntroductionVideo, map, IStrategy.Strategy.Batch)

    }

    override fun recommendVideo(userData: UserEntity?, source_id: String?, tid: String?) {
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to source_id,
            "tid" to tid,
        )
        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.RecommendVideo, map, IStrategy.Strategy.Batch)
    }

    override fun videoControl(
        userData: UserEntity?,
        source_id: String?,
        anthology_id: String?,
        vdTime: Int,
        vdLength: Int,
        action: Int,
        from: String?
    ) {
        // This is the largest map here, with eight keys. The vdTime and vdLength values are
        // forwarded unchanged as vd_time and vd_length, with no check that the time falls within
        // the length.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to source_id,
            "anthology_id" to anthology_id,
            "vd_time" to vdTime,
            "vd_length" to vdLength,
            "action" to action,
            "from" to from,
        )

        DataAllocation.report(context, ICategory.KnowledgeCategoryEnum.VideoControl, map, IStrategy.Strategy.Batch)
    }
}
