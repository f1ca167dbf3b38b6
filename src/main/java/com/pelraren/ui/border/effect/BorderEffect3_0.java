package com.pelraren.ui.border.effect;

/**
 * The 3.0 look: the smaller, quicker growth of the 3.0 skin buttons (1.08 over 250 ms).
 */
public class BorderEffect3_0 extends BorderEffect {
    public BorderEffect3_0() {
        mDuration = 250;
        mScaleX = 1.08f;
        mScaleY = 1.08f;
    }
}
