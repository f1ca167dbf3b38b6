/*
 * Declares the contract between a search view and its presenter: the presenter checks for updates,
 * and the view receives atmosphere data or errors by type.
 */
package com.pelraren.search.frame

import android.content.Context

import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.mvp.IPresenter
import com.pelraren.atmosphere.util.mvp.IView

interface CellSearchContract {
    interface View : IView {

        fun loadedAtmosphereInfo(it: AtmosphereListBean?)

        fun onSearchError(error: Throwable, type: Int)
    }

    interface Presenter : IPresenter<View> {
        fun checkUpdate(context: Context)
    }
}
