/*
 * Maps animation progress to a decaying sine around 1, which gives a spring overshoot whose period
 * is set by factor.
 */
package com.pelraren.switchscenario.view.animation

import android.view.animation.Interpolator

class SpringInterpolator(private val factor: Float) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        // At input 0 the phase is -π/2, so the result is 0.
        return (Math.pow(2.0, -10 * (input / 2.0)) *
                Math.sin((input * 0.8 - factor / 4) * 2 * Math.PI / factor) + 1).toFloat()
    }
}
