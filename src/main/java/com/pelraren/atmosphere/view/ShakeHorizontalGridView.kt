/*
 * A leanback HorizontalGridView that shakes the focused item when a focus move finds no new
 * target, meaning focusSearch returns the view that already has focus. Shakes are limited to one
 * every 500 ms through currentTime. Left and right play shake_x and every other direction plays
 * shake_y, but when layoutShakeEnable is set a downward miss bounces the whole grid instead. The
 * defaults are shaking on, layout bounce off and a bounce distance of 50 px.
 */
package com.pelraren.atmosphere.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation

import androidx.leanback.widget.HorizontalGridView

import com.pelraren.atmosphere.R

open class ShakeHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {
    private var shakeEnable = true //是否允许焦点到头之后抖动
    private var currentTime: Long = 0 //时间戳/抖动时间间隔

    private var layoutShakeEnable = false //是否允许整体布局抖动
    private var layoutShakePadding = 50.0f //整体布局抖动距离

    override fun focusSearch(focused: View, direction: Int): View? {
        val nextFocus = super.focusSearch(focused, direction)
        val nowTime = System.currentTimeMillis()
        // Focus stays on the same view, so nothing moves. After a shake, a press 300 ms later does
        // nothing and a press 600 ms later shakes again.
        if (shakeEnable && nextFocus != null && nextFocus === focused && nowTime - currentTime > 500) {
            currentTime = nowTime
            // shake_y covers up, down with the layout bounce off, and any other direction.
            var animId = R.anim.shake_y
            when (direction) {
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> animId = R.anim.shake_x
                View.FOCUS_DOWN -> {
                    if (layoutShakeEnable) {
                        startLayoutShakeAnim()
                        // The layout bounce replaces the item shake and returns right away.
                        return nextFocus
                    }
                }
            }

            val shakeAnim = AnimationUtils.loadAnimation(context, animId)
            focused.startAnimation(shakeAnim)
        }
        return nextFocus
    }


    private fun startLayoutShakeAnim() {
        // Animates the Y delta from top to top - layoutShakePadding over 200 ms. When that ends,
        // the listener runs the same range in reverse for another 200 ms, so the bounce takes 400
        // ms in all.
        val translateAnim = TranslateAnimation(
            0F,
            0F,
            top.toFloat(),
            top - layoutShakePadding
        )
        translateAnim.duration = 200
        translateAnim.interpolator = AccelerateDecelerateInterpolator()
        translateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val translateAnim = TranslateAnimation(
                    0f, 0f, top.toFloat() - layoutShakePadding, top.toFloat()
                )
                translateAnim.duration = 200
                translateAnim.interpolator = AccelerateDecelerateInterpolator()
                startAnimation(translateAnim)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(translateAnim)
    }


}
