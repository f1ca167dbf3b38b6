/*
 * Reports resource-library file events. The FileceventNewUI object is put into a single map entry
 * and sent through DataAllocation under the FileCEventInUi category.
 */
package com.pelraren.userbehavior.collection.app

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.userbehavior.entity.app.FileceventNewUI

class ResourceManagerCollection(private val context: Context) : IAppCollection.IResourceManager {
    /**
     * The entity itself is stored as the map value, without GsonUtil or flattening, and a null
     * entity is still reported.
     */
    override fun fileCEvent(fileceventNewUI: FileceventNewUI?) {
        val map = mutableMapOf<String, Any?>()
        map["filecevent_newui"] = fileceventNewUI
        DataAllocation.report(context, ICategory.AppEnum.FileCEventInUi, map)
    }
}
