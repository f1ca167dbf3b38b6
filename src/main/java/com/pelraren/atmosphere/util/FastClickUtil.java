/*
 * Debounces clicks app-wide with one static timestamp shared by both overloads; a call returns
 * true when it comes too soon after the last accepted click.
 */
package com.pelraren.atmosphere.util;

import android.os.SystemClock;

public class FastClickUtil {

    private static long mLastClickTime;

    /**
     * 判断是否为快速点击
     *
     * <code>
     *        if (FastClickUtil.isFastClick()) {
     *             return;
     *         }
     * </code>
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected call keeps the old timestamp, so only an accepted click restarts the window.
        if (now - mLastClickTime < 150L) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    public static boolean isFastClick(long time) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < time) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
