/*
 * Computes points on a cubic Bezier curve for a PointF animator, with both control points fixed at
 * construction and the start and end points supplied on every frame.
 */
package com.pelraren.atmosphere.util.animation

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator constructor(
    private var pointF1: PointF,
    private var pointF2: PointF
) : TypeEvaluator<PointF> {

    private val tempPointF by lazy {
        PointF()
    }

    override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
        val f = 1 - t

        // Cubic Bernstein weights: at t = 0.5 they are 1/8, 3/8, 3/8 and 1/8.
        tempPointF.x = startValue.x * f * f * f +
                3 * pointF1.x * t * f * f +
                3 * pointF2.x * t * t * f +
                endValue.x * t * t * t

        tempPointF.y = startValue.y * f * f * f +
                3 * pointF1.y * t * f * f +
                3 * pointF2.y * t * t * f +
                endValue.y * t * t * t

        // The same PointF is returned and overwritten on every call, so a caller keeping a point
        // must copy it.
        return tempPointF
    }


}
