package com.pelraren.common.common;

import android.util.Log;

/**
 * Log helper onto android.util.Log; the one-argument forms log under the tag "KLog".
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
