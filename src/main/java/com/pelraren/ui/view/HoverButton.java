package com.pelraren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HoverButton extends Button {
    public HoverButton(Context context) {
        this(context,null);
    }

    public HoverButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Chaining with defStyleAttr 0 means the platform button style attribute is not applied by
     * default.
     */
    public HoverButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
