/*
 * The animation runs only while the view is attached: attaching starts it, each frame stores the 0
 * to 1 progress and redraws, and detaching cancels it. A new random start point is picked on each
 * size change. Only an uncancelled end removes the view from the group given to setParentGroup.
 */
package com.pelraren.atmosphere.view.star

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import java.util.Random

/**
 * One meteor: a fading streak that crosses the view from upper right to lower left once, then
 * takes itself out of its parent group.
 */
class ShootingStar(context: Context) : View(context) {

    companion object {
        private const val DURATION_MS = 1200L
        private const val TAIL_FRACTION = 0.25f
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
    }
    private val random = Random()
    private var parentGroup: ViewGroup? = null
    private var progress = 0f
    private var startX = 0f
    private var startY = 0f

    /**
     * The AccelerateInterpolator makes the meteor start slowly and speed up.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            // Reset at every start, so a cancel from an earlier run does not block removal after a
            // restart.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too; the flag keeps a
                // cancelled run from removing the view.
                if (!canceled) parentGroup?.removeView(this@ShootingStar)
            }
        })
    }

    fun setParentGroup(group: ViewGroup) {
        parentGroup = group
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops frame updates once the view has left the window, and leaves the
        // view in its parent.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The start is in the right half and the top 30%: for 1920x1080, startX falls in 960 to
        // 1920 and startY in 0 to 324.
        startX = w * (0.5f + 0.5f * random.nextFloat())
        startY = h * 0.3f * random.nextFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The head travels half the width and half the height; the tail trails a quarter of that.
        val dx = -width * 0.5f
        val dy = height * 0.5f
        val headX = startX + dx * progress
        val headY = startY + dy * progress
        // At progress 0.6 the tail sits at 0.35 of the path. Below 0.25 it stays at the start
        // point, so the streak grows before it moves as a whole.
        val tail = maxOf(0f, progress - TAIL_FRACTION)
        val tailX = startX + dx * tail
        val tailY = startY + dy * tail
        // Fades from 255 to 0 as it travels; at progress 0.5 the alpha is 127.
        paint.alpha = (255 * (1f - progress)).toInt()
        // A new gradient is built every frame because both ends move. It is white at the head and
        // transparent at the tail.
        paint.shader = LinearGradient(headX, headY, tailX, tailY, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawLine(tailX, tailY, headX, headY, paint)
    }
}
