/*
 * TextView that leaves its text animation entirely to AnimationUtils.INSTANCE.textAnimation.
 * Showing passes the list of strings and hiding passes null; what either call does is decided
 * there.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelraren.atmosphere.util.animation.AnimationUtils;

import java.util.List;

public class TextAnimView extends TextView {
    public TextAnimView(Context context) {
        super(context);
    }

    public TextAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showTextAnim(List<String> list) {
        AnimationUtils.INSTANCE.textAnimation(list, this);
    }

    public void hideTextAnim() {
        AnimationUtils.INSTANCE.textAnimation(null, this);
    }
}
