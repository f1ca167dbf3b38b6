/*
 * Forwards focus listener registration and the autoFocus byte argument directly to the inherited
 * focusManager, with no logic of its own.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.gmpf.listener.ProjectorFocusListener
import com.pelraren.gmuiapi.base.BaseProjectorFocusManager

class V3ProjectorFocusManager : BaseProjectorFocusManager() {

    override fun setProjectorFocusListener(listener: ProjectorFocusListener?) {
        focusManager.setProjectorFocusListener(listener)
    }

    override fun autoFocus(b: Byte) {
        focusManager.autoFocus(b)
    }
}
