package com.pelraren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HoverButton extends Button {
    public HoverButton(Context context) {
        this(context,null);
    }

    public HoverButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * Chaining with defStyleAttr android.R.attr.buttonStyle means the platform button style
     * attribute is applied by default.
     */
    public HoverButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
