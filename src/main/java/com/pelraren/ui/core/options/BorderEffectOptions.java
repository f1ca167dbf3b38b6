/*
 * Fluent options bag for a border effect: each setter stores its value unchecked and returns this
 * for chaining, and each getter returns it as stored.
 */
package com.pelraren.ui.core.options;

import android.graphics.RectF;

public class BorderEffectOptions {
    /**
     * -1 is the unset value for the border resource; the other fields start at null or 0 and keep
     * those until set.
     */
    private int borderRes = -1;
    private String type;
    private int duration;
    private float scaleX;
    private float scaleY;
    /**
     * Stored by reference, so later changes to the passed RectF show through getPaddingRectF.
     */
    private RectF paddingRectF;

    public BorderEffectOptions paddingRectF(RectF paddingRectF) {
        this.paddingRectF = paddingRectF;
        return this;
    }

    public RectF getPaddingRectF() {
        return paddingRectF;
    }

    public BorderEffectOptions type(String type) {
        this.type = type;
        return this;
    }

    public BorderEffectOptions duration(int duration) {
        this.duration = duration;
        return this;
    }

    public BorderEffectOptions scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public BorderEffectOptions scaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public int getBorderRes() {
        return borderRes;
    }

    public BorderEffectOptions borderRes(int borderRes) {
        this.borderRes = borderRes;
        return this;
    }

}
