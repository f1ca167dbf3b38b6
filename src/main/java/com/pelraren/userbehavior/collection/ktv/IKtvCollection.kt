/*
 * Declares KTV hooks: entry with an optional session id, session time, clicks, and mic dongle
 * action and status; every String argument is nullable.
 */
package com.pelraren.userbehavior.collection.ktv

interface IKtvCollection {
    fun ktvEnter(trigger: String?)
    fun ktvEnter(trigger: String?, session_id: String?)
    fun ktvSession(sessionId: String?, time: Int)
    fun ktvClick(sessionId: String?, uri: String?, page: String?, id: String?, nonChangbaButton: String?)
    fun micDongleAction(action: String?, appAutoLaunch: String?)
    fun micDongleStatus(status: String?)
}
