/*
 * Declares manual-tracking events for session duration and for operations on and stays in detail
 * pages; every argument is a nullable string except the Int time.
 */
package com.pelraren.userbehavior.collection.manual

interface IManualCollection {

    fun duration(sessionId: String?, time: Int)

    fun detailPageOp(pageName: String?, detailPageType: String?, action: String?, jumpToUri: String?)

    fun detailPageStay(pageName: String?, detailPageType: String?, action: String?)

}
