/*
 * Draws nothing but a fixed translucent background colour, set once in construction; every
 * constructor funnels into the three-argument one.
 */
package com.pelraren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DividerLineView extends View {
    /**
     * ARGB value with alpha 0x1a over white, roughly 10% opacity.
     */
    private static final int DEFAULT_COLOR = 0x1affffff;
    public DividerLineView(Context context) {
        this(context,null);
    }

    public DividerLineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DividerLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(DEFAULT_COLOR);
    }
}
