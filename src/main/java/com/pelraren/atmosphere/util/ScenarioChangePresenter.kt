/*
 * Slides a root view vertically when scenario open or close events arrive. initScenario must come
 * first: it stores the view and registers the receiver with ScenarioV2Manager, and release
 * unregisters that same receiver. Each event jumps the view to a start offset and then animates it
 * to an end offset, both scaled through AutoUtils.getDisplayHeightValue. Calls to the manager are
 * wrapped in simpleCatch.
 */
package com.pelraren.atmosphere.util

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.pelraren.common.common.AutoUtils
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.sdk.scenario.ScenarioReceiver
import com.pelraren.sdk.scenario.ScenarioReceiver.ScenarioListener
import com.pelraren.sdk.scenario.ScenarioReceiver.ScenarioState
import com.pelraren.sdk.scenario.ScenarioV2Manager

class ScenarioChangePresenter  {

    /**
     * scenarioAnim reads this, so it must be set before any scenario event arrives, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var root:View


    /**
     * Created once lazily, so register and unregister receive the same instance.
     */
    private val scenarioReceiver: ScenarioReceiver by lazy {
        ScenarioReceiver(object : ScenarioListener {
            override fun onChange(state: ScenarioState, duration: Int, fromY: Int, toY: Int) {
                when (state) {
                    ScenarioState.OPEN -> {
                        scenarioAnim(duration, fromY, toY, true)
                    }
                    ScenarioState.CLOSE -> {
                        scenarioAnim(duration, fromY, toY, false)
                    }
                    else -> {}
                }
            }
        })
    }

    /** 执行情景模式动画 */
    private fun scenarioAnim(duration: Int, fromY: Int, toY: Int, animIn:Boolean) {
        // Setting the start offset first makes every run begin at fromY, whatever position the
        // previous animation left.
        root.translationY = AutoUtils.getDisplayHeightValue(fromY).toFloat()
        root.animate().translationY(AutoUtils.getDisplayHeightValue(toY).toFloat())
            .setDuration(duration.toLong())
            .setStartDelay(if (animIn) 110L else 0L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    fun initScenario(context: Context, root: View){
        // Assigned before registration, so the listener never sees root unset.
        this.root = root
        simpleCatch {
            ScenarioV2Manager.register(context, scenarioReceiver)
        }

    }

    fun release(context: Context){
        //反注册情景模式的监听
        simpleCatch {
            ScenarioV2Manager.unregister(context, scenarioReceiver)
        }
    }

    fun lunchScenario(context: Context){
        simpleCatch {
            ScenarioV2Manager.openScenario(context)
        }
    }
    fun saveSelectedScenario(context: Context){
        simpleCatch {
            ScenarioV2Manager.saveSelectedScenario(context.packageName)

        }
    }
}
