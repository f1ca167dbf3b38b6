/*
 * Scales each child from design pixels through the helper on every measure pass, before
 * LinearLayout measures, so the sizes it reads are already scaled.
 */
package com.pelraren.ui.auto;

import android.content.Context;
import android.widget.LinearLayout;

import com.pelraren.ui.auto.utils.AutoLayoutHelper;

/**
 * LinearLayout whose children are sized in design pixels and scaled before measuring.
 */
public class AutoLinearLayout extends LinearLayout {
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor's preview.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
