/*
 * Forwards auto-focus events from pelrarenManager to the caller's listener, and starts auto focus
 * with a fixed command.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.gmpf.listener.ProjectorFocusListener
import com.pelraren.gmuiapi.base.BaseProjectorFocusManager
import com.pelraren.listener.PelrarenListener

/**
 *  Projector focus manager.
 */
class V2ProjectorFocusManager : BaseProjectorFocusManager() {
    override fun setProjectorFocusListener(listener: ProjectorFocusListener?) {
        // A null listener registers nothing.
        if (listener == null) return
        pelrarenManager.registerListener(object : PelrarenListener(PelrarenListener.PELRAREN_AUTO_FOCUS) {
            override fun onCommonNotify(what: Int, value: String?) {
                listener.onProjectorFocusEvent(what, value)
            }
        })
    }

    override fun autoFocus(b: Byte) {
        // The argument is not used; the value "2" is always sent.
        pelrarenManager.pelrarenAutoFocus("Pelraren_AutoFocus", "2", null, null)
    }
}
