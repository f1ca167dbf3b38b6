/*
 * Declares a single no-argument callback, linkDeath, for implementers to supply.
 */
package com.pelraren.server.user.callback

interface BinderStatusCallBack {
    fun linkDeath()
}
