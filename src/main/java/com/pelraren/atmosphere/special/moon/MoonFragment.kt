/*
 * Shows a moon screensaver drawn by a SketchMoonRay sketch, with a text view and a mask view
 * stacked above it in one frame. On resume, the moon phase is set from the current date, a
 * receiver keeps it current when the time changes, and the mask fades in and then out. When the
 * fade-out ends, the description text appears and a repeating 30-second timer starts reporting
 * play state to PlayStateManger. The field time marks the start of the current reporting interval,
 * and getPlayState reads it on demand. onDestroy unregisters the listener and the receiver and
 * disposes both timers.
 */
package com.pelraren.atmosphere.special.moon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.manager.communication.PlayStateManger
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.receiver.listener.OnGetPlayStateListener
import com.pelraren.atmosphere.special.base.fragment.IFragmentControl
import com.pelraren.atmosphere.special.moon.animation.SketchMoonRay
import com.pelraren.atmosphere.util.rxDispose
import com.pelraren.atmosphere.util.rxSetPosDelay
import com.pelraren.atmosphere.view.TextAnimView
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.KLog
import com.pelraren.commondr.util.LogUtils
import com.pelraren.gmuiapi.simpleCatch

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import processing.android.PFragment

class MoonFragment(val bean: AtmosphereListBean.ScreensaversBean) : PFragment(), IFragmentControl,
    OnGetPlayStateListener {

    /**
     * Timer behind the repeating 30-second play-state report; it is replaced each time mockPlay
     * reschedules.
     */
    private var disposablePlay: Disposable? = null
    /**
     * Timer that starts the mask fade-out 400 ms after the fade-in starts.
     */
    private var disposableAnimation: Disposable? = null

    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }
    private val playStateInfo: PlayStateInfo by lazy {
        PlayStateInfo()
    }

    private var timeChangeReceiver: BroadcastReceiver? = null
    /**
     * True while no fade-out is running, so endMaskAnimation cannot restart a fade that is already
     * in progress.
     */
    private var endAnimFinish: Boolean = true
    /**
     * Set in onDestroy so that a pending mockPlay call stops scheduling itself again.
     */
    private var activityDestroy = false
    private var animatorEndMast: ViewPropertyAnimator? = null
    private var viewPropertyAnimator: ViewPropertyAnimator? = null

    /**
     * Start of the current reporting interval; it is reset when the view is created and after each
     * 30-second report.
     */
    private var time = SystemClock.elapsedRealtime()

    init {
        sketch = SketchMoonRay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        KLog.d(TAG, "onCreateView: ")
        // Without a context, neither the frame nor the sketch surface can be built, so no view is
        // returned.
        if (context == null) {
            return null
        }
        time = SystemClock.elapsedRealtime()
        var v: View? = null
        // Stacking follows the order of the add and inflate calls: the sketch surface first, then
        // the text view, then the mask, so the mask covers both the moon and the text.
        val frame = FrameLayout(context!!)
        frame.isFocusable = false
        frame.descendantFocusability = FrameLayout.FOCUS_BLOCK_DESCENDANTS
        PlayStateManger.addGetPlayStateListener(this)
        if (sketch != null) {
            sketch.initSurface(inflater, container, savedInstanceState, this, null)
            sketch.onCreate(savedInstanceState)
            // If sketch were null, v would stay null and the fragment would have no view.
            v = sketch.surface.rootView
            frame.addView(v)
            LayoutInflater.from(context).inflate(R.layout.view_text_anim, frame)
            LayoutInflater.from(context).inflate(R.layout.view_mask, frame)
            v = frame
            AutoUtils.auto(v)
        }
        return v
    }

    private fun registerTimeBroadCastReceiver() {
        // onResume calls this every time, and this check keeps a single receiver registered.
        if (timeChangeReceiver != null) {
            return
        }
        //监听系统时间变化
        val timeFilter = IntentFilter()
        timeFilter.addAction(Intent.ACTION_TIME_TICK)
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED)

        timeChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_TIME_TICK,
                    Intent.ACTION_TIMEZONE_CHANGED,
                    Intent.ACTION_TIME_CHANGED -> {
                        setMoonSetting()
                    }
                }
            }
        }
        context?.registerReceiver(timeChangeReceiver, timeFilter)
    }


    override fun getPlayState(): PlayStateInfo {
        // Example: 95,000 ms since time was last set gives a report of 95 seconds, because integer
        // division drops the remainder.
        val duration: Long = SystemClock.elapsedRealtime() - time
        val info = PlayStateInfo()
        // The length is fixed at 30, matching the interval that mockPlay uses.
        info.reportLastVideoLength = 30
        info.reportLastVideoDuration = duration / 1000
        return info
    }

    override fun onResume() {
        super.onResume()
        // The phase is set before the mask fades, so the reveal already shows the current moon.
        setMoonSetting()
        registerTimeBroadCastReceiver()
        startMaskAnimation()
    }

    private fun mockPlay() {
        LogUtils.d(TAG, "mockPlay  moon")
        if (activityDestroy) {
            return
        }
        // Any earlier chain is cancelled before a new one starts, so only one report chain runs at
        // a time.
        rxDispose(disposablePlay)
        disposablePlay =
            rxSetPosDelay(30, TimeUnit.SECONDS, {
                playStateInfo.playState = 3
                playStateInfo.reportLastVideoLength = 30
                playStateInfo.reportLastVideoDuration = 30
                time = SystemClock.elapsedRealtime()
                PlayStateManger.updatePlayState(playStateInfo)
                LogUtils.d(TAG, "mockPlay  moon action ")
                mockPlay()
            }, {
                playStateInfo.playState = 4
                PlayStateManger.updatePlayState(playStateInfo)
            })
    }

    private fun setMoonSetting() {
        // Refresh the cached calendar to the current time and zone before reading it
        calendar.timeZone = TimeZone.getDefault()
        calendar.timeInMillis = System.currentTimeMillis()
        // The cast holds because init assigns a SketchMoonRay to sketch.
        val sketchMoonRay = sketch as SketchMoonRay
        // Calendar.MONTH is zero-based, so January is passed as 0.
        sketchMoonRay.setMoonPhaseByDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            calendar[Calendar.SECOND]
        )
    }

    override fun onPause() {
        super.onPause()
        KLog.d(TAG, "onPause: ")
    }

    companion object {
        private const val TAG = "MoonFragment"
    }


    override fun removeSpecialScenario() {


    }

    override fun onKeyEvent(keyEvent: KeyEvent) {


    }

    override fun clear() {
        // Each call is wrapped on its own, so a failure in the fragment's onDestroy still lets the
        // sketch be destroyed.
        simpleCatch {  onDestroy() }
        simpleCatch { sketch?.onDestroy() }
    }


    private fun startMaskAnimation() {
        KLog.d(TAG, "startMaskAnimation ")
        // The text is hidden before the mask covers the screen and shown again only after the
        // fade-out ends.
        view?.findViewById<TextAnimView>(R.id.textAnimView)?.hideTextAnim()
        viewPropertyAnimator?.cancel()
        // The mask becomes fully opaque over 200 ms, so it has finished by the time the 400 ms
        // timer below starts the fade-out.
        viewPropertyAnimator = requireView().findViewById<View>(R.id.videoMask)
            .animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(0)
        rxDispose(disposableAnimation)
        disposableAnimation = rxSetPosDelay(400, TimeUnit.MILLISECONDS, {
            endMaskAnimation()
        }, {})
    }

    private fun endMaskAnimation() {
        if (!endAnimFinish) return
        animatorEndMast?.cancel()
        KLog.d(TAG, "endMaskAnimation ")
        // The fade-out waits 250 ms and then runs for 600 ms, so the mask is clear about 1,250 ms
        // after startMaskAnimation.
        animatorEndMast = requireView().findViewById<View>(R.id.videoMask).animate()
            .alpha(0f)
            .setDuration(600)
            .setStartDelay(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    KLog.d(TAG, "endMaskAnimation onAnimationStart ")
                    endAnimFinish = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    KLog.d(TAG, "endMaskAnimation onAnimationEnd")
                    endAnimFinish = true
                    // The listener is removed so the animator does not call back into this
                    // fragment again.
                    animatorEndMast?.setListener(null)
                    animatorEndMast?.cancel()
                    animatorEndMast = null
                    view?.findViewById<TextAnimView>(R.id.textAnimView)
                        ?.showTextAnim(bean.desc)
                    // The play-state timer starts only once the moon is fully revealed.
                    mockPlay()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.d(TAG, "onDestroy: ")
        PlayStateManger.removeGetPlayStateListener(this)
        activityDestroy = true
        // runCatching absorbs the exception that unregisterReceiver throws for a receiver that is
        // not registered, for example on a second onDestroy reached through clear.
        runCatching {
            timeChangeReceiver?.let { receiver ->
                context?.unregisterReceiver(receiver)
            }
        }

        rxDispose(disposablePlay)
        rxDispose(disposableAnimation)

        // activityDestroy is already set, so if cancelling delivers the end callback, mockPlay
        // returns at once.
        animatorEndMast?.cancel()
    }
}
