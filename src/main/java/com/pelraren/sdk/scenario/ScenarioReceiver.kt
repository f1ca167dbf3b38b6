/*
 * Turns "open" and "close" broadcasts into ScenarioListener callbacks that carry a state, a
 * duration, and a start and end Y offset. The framework's onReceive drops a null context or intent
 * and passes the action to an overridable onReceive. That onReceive compares the action with the
 * first two intentAction entries. getIntentFilter builds its filter from the same array, so a
 * subclass that overrides intentAction changes both what gets registered and what gets matched.
 */
package com.pelraren.sdk.scenario

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Desc: 单端唤起场景广播接收处理
 */
open class ScenarioReceiver(private val listener: ScenarioListener?) : BroadcastReceiver() {

    /**
     * 唤起动画位移，暂时不要动此参数，定制版使用
     */
    interface ScenarioListener {
        fun onChange(state: ScenarioState,
                     duration: Int,
                     fromY: Int,
                     toY: Int)
    }

    /**
     * 唤起动画位移，暂时不要动此参数，定制版使用
     */
    enum class ScenarioState {
        OPEN, CLOSE, WINDOW
    }

    /**
     * Must hold at least two entries, since onReceive indexes 0 and 1 directly; any extra entries
     * are registered in the filter but fall through the when.
     */
    protected open val intentAction = arrayOf(KEY_OPEN, KEY_CLOSE)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            onReceive(context, intent, intent.action)
        }
    }

    protected open fun onReceive(context: Context, intent: Intent, action: String?) {
        when (action) {
            intentAction[0] -> {
                //开
                GlobalScope.launch(Dispatchers.Main) {
                    listener?.onChange(ScenarioState.WINDOW, SCENARIO_MOVE_DURATION, SCENARIO_START_Y, SCENARIO_END_Y)
                    delay(70)
                    listener?.onChange(ScenarioState.OPEN, SCENARIO_MOVE_DURATION, SCENARIO_START_Y, SCENARIO_END_Y)
                }
            }
            intentAction[1] -> {
                //关
                listener?.onChange(ScenarioState.CLOSE, SCENARIO_MOVE_DURATION, SCENARIO_END_Y, SCENARIO_START_Y)
            }
        }
    }

    fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        // One filter covers every action in the array; an unknown action that somehow arrives is
        // ignored by the when.
        for (action in intentAction) intentFilter.addAction(action)
        return intentFilter
    }

    companion object {
        private const val TAG = "ScenarioReceiver"

        const val KEY_OPEN = "open"
        const val KEY_CLOSE = "close"

        const val SCENARIO_MOVE_DURATION = 300
        const val SCENARIO_START_Y = 0
        const val SCENARIO_END_Y = 540
    }
}
