/*
 * Turns each online-player or theater event into a key-value map and hands it to
 * DataAllocation.report with an event category and a delivery strategy. Every method runs the same
 * two steps, building the map and reporting it, and they share no state besides the context given
 * at construction. The three player events and the three loose-field theater events use the Batch
 * strategy, while the three TheaterEntity events use RealTime. Null arguments are never filtered
 * out, so their keys are still sent with null values.
 */
package com.pelraren.userbehavior.collection.onlineplayer

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.userbehavior.entity.theater.TheaterEntity
import com.pelraren.userbehavior.entity.user.UserEntity

/**
 * The context is only stored and forwarded to every report call, and nothing here reads it.
 */
class OnlinePlayerCollection(private val context: Context) : IOnlinePlayerCollection {
    override fun enterDetailsPage(
        userData: UserEntity?,
        sourceId: String?,
        sourceName: String?,
        sourceType: String?,
        from: String?,
        source: String?
    ) {
        // A null userData makes both uid and uname null rather than skipping the event, so a call
        // with no user still reports all seven keys.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "source_name" to sourceName,
            "source_type" to sourceType,
            "from" to from,
            "source" to source
        )
        DataAllocation.report(context, ICategory.OnlinePlayerEnum.EnterDetailsPage, map, IStrategy.Strategy.Batch)
    }

    override fun enterPayPage(
        userData: UserEntity?,
        sourceId: String?,
        sourceName: String?,
        sourceType: String?,
        action: Int,
        source: String?
    ) {
        // This map has the same shape as the details-page map, except that from is replaced by the
        // Int action, which is always present because it cannot be null.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "source_name" to sourceName,
            "source_type" to sourceType,
            "action" to action,
            "source" to source
        )
        DataAllocation.report(context, ICategory.OnlinePlayerEnum.EnterPayPage, map, IStrategy.Strategy.Batch)
    }

    override fun enterVideoPlay(
        userData: UserEntity?,
        sourceId: String?,
        sourceName: String?,
        sourceType: String?,
        action: Int,
        childPosition: Int,
        source: String?
    ) {
        // This map has eight keys: the pay-page fields plus child_position. Because mutableMapOf
        // keeps insertion order, child_position comes before action.
        val map = mutableMapOf(
            "uid" to userData?.uid,
            "uname" to userData?.username,
            "source_id" to sourceId,
            "source_name" to sourceName,
            "source_type" to sourceType,
            "child_position" to childPosition,
            "action" to action,
            "source" to source
        )
        DataAllocation.report(context, ICategory.OnlinePlayerEnum.EnterVideoPlay, map, IStrategy.Strategy.Batch)
    }

    override fun theaterVideoPlay(action: String?, resourceId: String?, resourceName: String?) {
        // Unlike the three player events, this map has no user fields, so only the action string
        // and the resource identity are sent.
        val map = mutableMapOf(
            "action" to action,
            "resource_id" to resourceId,
            "resource_name" to resourceName
        )
        DataAllocation.report(context, ICategory.Theater.TheaterVideoPlay, map, IStrategy.Strategy.Batch)
    }

    override fun theaterVideoPurchaseClick(resourceId: String?, resourceName: String?, purchaseType: String?, price: Int) {
        val map = mutableMapOf(
            "resource_id" to resourceId,
            "resource_name" to resourceName,
            "purchase_type" to purchaseType,
            "price" to price
        )
        DataAllocation.report(context, ICategory.Theater.TheaterVideoPurchaseClick, map, IStrategy.Strategy.Batch)

    }

    /**
     * The trigger argument is the only non-nullable String among these theater calls, so a value
     * always accompanies the duration.
     */
    override fun theaterVideoPlayDuration(resourceId: String?, resourceName: String?, duration: Int, trigger: String) {
        val map = mutableMapOf(
            "resource_id" to resourceId,
            "resource_name" to resourceName,
            "duration" to duration,
            "trigger" to trigger
        )
        DataAllocation.report(context, ICategory.Theater.TheaterVideoPlayDuration, map, IStrategy.Strategy.Batch)

    }

    override fun theaterPayPage(theaterEntity: TheaterEntity) {
        // Copies seven TheaterEntity properties as they are. The entity itself must be non-null,
        // but no property is checked here.
        val map = mutableMapOf(
            "has_logged_in" to theaterEntity.hasLoggedIn,
            "button_state" to theaterEntity.buttonState,
            "action" to theaterEntity.action,
            "resource_id" to theaterEntity.resourceId,
            "resource_name" to theaterEntity.resourceName,
            "original_price" to theaterEntity.originalPrice,
            "promotion_price" to theaterEntity.promotionPrice
        )
        // The pay-page, full-screen and button events go out with RealTime instead of Batch, and
        // they are the only calls in this class that do.
        DataAllocation.report(context, ICategory.Theater.TheaterPayPage, map, IStrategy.Strategy.RealTime)

    }

    override fun theaterFullScreen(theaterEntity: TheaterEntity) {
        // Holds the same fields as the pay-page map plus quit_method and duration, giving nine
        // keys.
        val map = mutableMapOf(
            "has_logged_in" to theaterEntity.hasLoggedIn,
            "button_state" to theaterEntity.buttonState,
            "action" to theaterEntity.action,
            "quit_method" to theaterEntity.quitMethod,
            "duration" to theaterEntity.duration,
            "resource_id" to theaterEntity.resourceId,
            "resource_name" to theaterEntity.resourceName,
            "original_price" to theaterEntity.originalPrice,
            "promotion_price" to theaterEntity.promotionPrice
        )
        DataAllocation.report(context, ICategory.Theater.TheaterFullScreen, map, IStrategy.Strategy.RealTime)
    }

    override fun theaterButtonOp(theaterEntity: TheaterEntity) {
        // Uses the same key set as theaterPayPage, so only the category passed to report tells the
        // two events apart.
        val map = mutableMapOf(
            "has_logged_in" to theaterEntity.hasLoggedIn,
            "button_state" to theaterEntity.buttonState,
            "action" to theaterEntity.action,
            "resource_id" to theaterEntity.resourceId,
            "resource_name" to theaterEntity.resourceName,
            "original_price" to theaterEntity.originalPrice,
            "promotion_price" to theaterEntity.promotionPrice
        )
        DataAllocation.report(context, ICategory.Theater.TheaterButtonOp, map, IStrategy.Strategy.RealTime)
    }


}
