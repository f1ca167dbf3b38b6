/*
 * Records screen-cast events by copying each method's arguments into a new map with snake_case
 * keys and passing it to DataAllocation.report with that event's ICategory.ScreenCast entry. Every
 * method here uses the Batch strategy. None of them checks its arguments, so a null argument
 * becomes a key with a null value. The methods share no state beyond the context and may be called
 * in any order.
 */
package com.pelraren.userbehavior.collection.sceencast

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy

class ScreenCast(private val context: Context) : IScreenCast {
    override fun screenCastingPageStay(topCategory: String?, pageName: String?, subPage: String?, action:String?,videoAction: String?) {
        // The action and video_action keys are separate entries, so one page-stay record can carry
        // both a page action and a video action.
        val map = mutableMapOf<String, Any?>("top_category" to topCategory, "page_name" to pageName, "sub_page" to subPage, "action" to action,"video_action" to videoAction)
        DataAllocation.report(context, ICategory.ScreenCast.ScreenCastingPageStay, map, IStrategy.Strategy.Batch)
    }

    override fun wiredMirroring(action: String?, deviceType: String?) {
        val map = mutableMapOf<String, Any?>("action" to action, "device_type" to deviceType)
        DataAllocation.report(context, ICategory.ScreenCast.WiredMirroring, map, IStrategy.Strategy.Batch)
    }

    override fun wirelessCast(protocol: String?, action: String?) {
        val map = mutableMapOf<String, Any?>("protocol" to protocol, "action" to action)
        DataAllocation.report(context, ICategory.ScreenCast.WirelessCast, map, IStrategy.Strategy.Batch)
    }

    override fun leboWirelessProject(sessionId: String?, action: String?, scenes: String?, networkConnectMethod: String?, sendingEndType: String?, protocol: String?, application: String?, networkSituation: String?, mirrorParam: String?) {
        // Nine keys, one per parameter. The session_id, action and network_situation keys use the
        // same names as huaweiCast and miracast, so all three cast events share those fields.
        val map = mutableMapOf<String, Any?>(
            "session_id" to sessionId,
            "action" to action,
            "scenes" to scenes,
            "network_connect_method" to networkConnectMethod,
            "sending_end_type" to sendingEndType,
            "protocol" to protocol,
            "application" to application,
            "network_situation" to networkSituation,
            "mirror_param" to mirrorParam)
        DataAllocation.report(context, ICategory.ScreenCast.LeboWirelessProject, map, IStrategy.Strategy.Batch)
    }

    override fun huaweiCast(sessionId: String?, action: String?, networkConnectMethod: String?, networkSituation: String?) {
        val map = mutableMapOf<String, Any?>("session_id" to sessionId, "action" to action, "network_connect_method" to networkConnectMethod, "network_situation" to networkSituation)
        DataAllocation.report(context, ICategory.ScreenCast.HuaweiCast, map, IStrategy.Strategy.Batch)
    }

    override fun miracast(sessionId: String?, action: String?, networkSituation: String?) {
        // Uses the same keys as huaweiCast, except network_connect_method.
        val map = mutableMapOf<String, Any?>("session_id" to sessionId, "action" to action, "network_situation" to networkSituation)
        DataAllocation.report(context, ICategory.ScreenCast.Miracast, map, IStrategy.Strategy.Batch)
    }

}
