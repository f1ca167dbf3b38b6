/*
 * Reports a click on a message in the message center. The message id is put into a map under
 * "msg_id" and sent through DataAllocation under the MsgCEvent category.
 */
package com.pelraren.userbehavior.collection.app

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory

class MessageCenterCollection(private val context: Context) : IAppCollection.IMessageCenter {
    /**
     * A null msgId is still reported, as a null value.
     */
    override fun cevent(msgId: String?) {
        val map = mutableMapOf<String, Any?>()
        map["msg_id"] = msgId
        DataAllocation.report(context, ICategory.AppEnum.MsgCEvent, map)
    }
}
