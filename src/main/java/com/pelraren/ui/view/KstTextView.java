/*
 * A TextView that always reports itself as focused, so marquee text keeps scrolling without real
 * focus.
 */
package com.pelraren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KstTextView extends TextView {
    public KstTextView(Context context) {
        this(context, null);
    }

    public KstTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KstTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //支持跑马灯
    @Override
    public boolean isFocused() {
        // Any other code asking this view whether it is focused also gets true.
        return true;
    }
}
