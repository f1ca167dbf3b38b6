/*
 * Per-instance click debounce: each object keeps its own last-accepted time, so separate instances
 * throttle independently of each other and of FastClickUtil.
 */
package com.pelraren.atmosphere.util;

import android.os.SystemClock;

public class FastShowUtil {

    public static final int TIME_1000 = 1000;
    private long mLastClickTime;

    /**
     * 判断是否为快速点击
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < 150L) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
    public boolean isFastClick(long time) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < time) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Unlike isFastClick, the timestamp moves on every call, rejected or not; e.g. time 1000 with
     * calls at 0, 800 and 1600 gives false, true, true, since each gap is measured from the
     * previous call.
     */
    public boolean isFastClickFromLast(long time) {
        long now = SystemClock.elapsedRealtime();
        if (now- mLastClickTime < time) {
            mLastClickTime = now;
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
