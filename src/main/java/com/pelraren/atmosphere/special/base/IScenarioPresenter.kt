package com.pelraren.atmosphere.special.base

import androidx.fragment.app.FragmentActivity

import com.pelraren.atmosphere.special.base.fragment.IFragmentControl

/**
 * Also extends IFragmentControl, so callers drive the presenter through the same interface as the
 * fragments it hosts.
 */
interface IScenarioPresenter<CONTROL> : IFragmentControl {
    /**
     * Null whenever no scenario is shown.
     */
    var currentControl: CONTROL?
    var tag: Int
    /**
     * 获得专属场景
     * @param targetType targetType
     * @param parentViewId parentViewId
     * @param activity context
     */
    fun <TYPE> getTargetScenario(
        targetType: TYPE,
        parentViewId: Int?,
        activity: FragmentActivity?
    )

    /**
     * 是否展示专属场景
     * @return Boolean
     */
    fun isShowingSpecialScenario(): Boolean

    /**清空缓存信息*/
    fun release()
}
