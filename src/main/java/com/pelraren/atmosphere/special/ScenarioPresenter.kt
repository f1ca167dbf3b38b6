/*
 * Shows one special scenario fragment for a screensaver item inside a host activity's container
 * and keeps it as the current control. getTargetScenario stores the activity and container id.
 * createItem then records the playing atmosphere id, skips repeats and picks a MoonFragment or a
 * UniverseFragment, with unknown ids falling back to the universe one. The first fragment is added
 * to the container and later ones replace it. removeSpecialScenario removes the shown fragment and
 * resets all state, release resets state without touching fragments, and key events go to the
 * current control.
 */
package com.pelraren.atmosphere.special

import android.util.Log
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.pelraren.atmosphere.App
import com.pelraren.atmosphere.model.AtmosphereListBean.ScreensaversBean
import com.pelraren.atmosphere.special.base.IScenarioPresenter
import com.pelraren.atmosphere.special.base.fragment.IFragmentControl
import com.pelraren.atmosphere.special.moon.MoonFragment
import com.pelraren.atmosphere.special.universe.UniverseFragment
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.common.common.KLog

object ScenarioPresenter : IScenarioPresenter<IFragmentControl> {
    private val TAG = "ScenarioPresenter"
    private var activity: FragmentActivity? = null
    private var parentViewId: Int? = null
    /**
     * Zero means the next fragment is added; any other value means it replaces the one shown.
     */
    private var addFragmentCount: Int = 0
    override var currentControl: IFragmentControl? = null

    //宇宙
    private val UNIVERSE = "100101"

    //夜晚
    private val NIGHT = "100102"

    //月球
    private val MOON = "100103"

    //开窗
    private val WINDOW_SHADE = "100201"

    //当前场景id
    private var currentScenarioId: String? = null

    override var tag: Int = 0
        get() {
            return field;
        }

    override fun clear() {
    }

    override fun <TYPE> getTargetScenario(targetType: TYPE, parentViewId: Int?, activity: FragmentActivity?) {
        // Reset to 0 on every request, before the null checks.
        tag = 0;
        KLog.d(TAG, "getTargetScenario   parentViewId:$parentViewId  activity: $activity ");
        if (parentViewId == null || activity == null) return;
        this.activity = activity
        this.parentViewId = parentViewId
        // Throws ClassCastException unless targetType is a ScreensaversBean.
        createItem(targetType as ScreensaversBean);
    }

    private fun createItem(item: ScreensaversBean) {
        Log.d(TAG, "createItem: **************** item: ${item.name}  item.atmosphereId:${item.id} ");

        // Saved before the repeat check, so repeats, night and window shade still update the
        // playing id.
        AtmosphereUtils.setCurPlayAtmosphereId(App.instance, item.id)

        // Asking for "100103" twice keeps the first MoonFragment and builds no second one.
        if (item.id == currentScenarioId) {
            KLog.d(TAG, "repeat special scenario currentScenarioId: $currentScenarioId ");
            return;
        }
        // Night and window shade have no dedicated scenario fragment: the one shown stays, and so
        // does the reference that removes it later
        when (item.id) {
            UNIVERSE -> currentControl = UniverseFragment(item);
            NIGHT -> return
            MOON -> currentControl = MoonFragment(item);
            WINDOW_SHADE -> return
            else -> currentControl = UniverseFragment(item)
        }
        if (null != currentControl) {
            currentScenarioId = item.id;
            KLog.d(TAG, "currentScenarioId: $currentScenarioId ");
            addFragment();
            // Incremented after addFragment, so the first fragment sees 0 and is added rather than
            // replaced.
            addFragmentCount++
        }
    }

    private fun addFragment() {
        if (parentViewId == null || activity == null) return;
        val supportFragmentManager: FragmentManager = activity!!.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()

        if (addFragmentCount == 0) {
            KLog.d(
                TAG, "addFragment: first add  "
            );

            transaction.add(parentViewId!!, currentControl!! as Fragment);
        } else {
            KLog.d(
                TAG, "addFragment: replace add  "
            );

            transaction.replace(parentViewId!!, currentControl!! as Fragment);
        }
        // Commits even if the activity state was already saved.
        transaction.commitAllowingStateLoss();
    }

    override fun onKeyEvent(keyEvent: KeyEvent) {
        currentControl?.onKeyEvent(keyEvent)
    }

    override fun isShowingSpecialScenario(): Boolean {
        return null != currentControl;
    }

    override fun release() {
        activity = null;
        currentControl = null
        addFragmentCount = 0;
        currentScenarioId = null
    }

    override fun removeSpecialScenario() {
        // If any check fails nothing is reset, so the fragment and its id stay current.
        if (parentViewId == null || activity == null || null == currentControl || activity!!.isDestroyed) return;
        KLog.d(TAG, "removeSpecialScenario  ");
        // Runs before activity is cleared because the removal reads the activity's fragment
        // manager.
        removeLastFragment()
        activity = null;
        addFragmentCount = 0;
        currentControl = null
        currentScenarioId = null
    }

    private fun removeLastFragment() {
        val supportFragmentManager: FragmentManager = activity!!.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // The control is cleared before its removal is queued and committed.
        currentControl!!.clear()
        transaction.remove(currentControl!! as Fragment);
        transaction.commit();
    }
}
