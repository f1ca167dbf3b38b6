package com.pelraren.atmosphere.receiver

import android.view.View

import com.pelraren.atmosphere.model.UIData

/**
 * Same as a view focus callback, plus the bound item data and its list position.
 */
interface ITemFocusChangeListener {
    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    fun onFocusChange(v: View, hasFocus: Boolean, data: UIData, position: Int)
}
