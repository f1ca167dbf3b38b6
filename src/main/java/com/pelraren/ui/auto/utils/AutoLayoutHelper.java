package com.pelraren.ui.auto.utils;

import android.view.ViewGroup;

import com.pelraren.common.common.AutoUtils;

/**
 * Scales the children of an auto layout from design pixels, each child once
 * (AutoUtils marks the views it has scaled).
 */
public class AutoLayoutHelper {
    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            AutoUtils.auto(mHost.getChildAt(i));
        }
    }
}
