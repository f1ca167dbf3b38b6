/*
 * Vertical leanback grid whose focus moves are first decided by FocusSearchUtils.focusGridFind
 * using the column count. If that returns null, the normal focus search is used.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.pelraren.atmosphere.util.FocusSearchUtils;

public class PelrarenGridView extends VerticalGridView {

    /**
     * Copied on each setNumColumns call; it stays 0 until that is called.
     */
    private int numColumns;

    public PelrarenGridView(Context context) {
        super(context);
    }

    public PelrarenGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelrarenGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View v = FocusSearchUtils.focusGridFind(this, focused, direction, numColumns);
        if (v != null) {
            return v;
        }
        return super.focusSearch(focused, direction);
    }
}
