/*
 * Reports a TV-manager page event. The page name is put into a map under "page_name" and sent
 * through DataAllocation under TVManagerCEvent.
 */
package com.pelraren.userbehavior.collection.app

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory

class TVManagerCollection(private val context: Context) : IAppCollection.ITVManager {
    /**
     * A null pageName is not filtered and is reported as a null value.
     */
    override fun cevent(pageName: String?) {
        val map = mutableMapOf<String, Any?>()
        map["page_name"] = pageName
        DataAllocation.report(context, ICategory.AppEnum.TVManagerCEvent, map)
    }
}
