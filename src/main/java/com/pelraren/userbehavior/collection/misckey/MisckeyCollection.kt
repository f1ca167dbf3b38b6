package com.pelraren.userbehavior.collection.misckey

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory

class MisckeyCollection(private val context: Context) : IMisckeyCollection {

    /**
     * 	@param action 操作调整操作 [open, close, left, right, top, bottom,null]
     * 	@param keystoneRawValue 梯形校正参数 [(left,right,top,bottom),null]
     */
    override fun quickGraphicsAdjust(action: String?, keystoneRawValue: String?) {
        val params = mutableMapOf<String, Any?>("action" to action, "keystone_raw_value" to keystoneRawValue)
        // No strategy is passed here, unlike the other collectors, so the default of
        // DataAllocation.report applies. keystone_raw_value is sent as the raw string.
        DataAllocation.report(context, ICategory.MisckeyType.QuickGraphicsAdjust, params)
    }


}
