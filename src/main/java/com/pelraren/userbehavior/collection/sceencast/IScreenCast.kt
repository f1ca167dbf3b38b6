/*
 * Declares the screen-cast events a caller can record, with one method per event taking that
 * event's fields as nullable strings.
 */
package com.pelraren.userbehavior.collection.sceencast

interface IScreenCast {
    fun screenCastingPageStay(topCategory: String?, pageName: String?, subPage: String?, action: String?,videoAction: String?)
    fun wiredMirroring(action: String?, deviceType: String?)
    fun wirelessCast(protocol: String?, action: String?)
    /**
     * Takes nine arguments that all share the String? type, so swapping two of them at a call site
     * still compiles.
     */
    fun leboWirelessProject(sessionId: String?, action: String?, scenes: String?, networkConnectMethod: String?, sendingEndType: String?, protocol: String?, application: String?, networkSituation: String?, mirrorParam: String?)
    fun huaweiCast(sessionId: String?, action: String?, networkConnectMethod: String?, networkSituation: String?)
    fun miracast(sessionId: String?, action: String?, networkSituation: String?)
}
