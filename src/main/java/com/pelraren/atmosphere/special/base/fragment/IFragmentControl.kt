/*
 * Commands a host can send to a scenario fragment.
 */
package com.pelraren.atmosphere.special.base.fragment

import android.view.KeyEvent

interface IFragmentControl {
    fun clear()
    fun onKeyEvent(keyEvent: KeyEvent)
    fun removeSpecialScenario()
}
