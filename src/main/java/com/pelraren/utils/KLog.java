/*
 * Static wrappers that pass each message through String.valueOf, so a null msg is logged as the
 * text null. The single-argument d and e log under the constant KLog tag; w only takes an explicit
 * tag.
 */
package com.pelraren.utils;

import android.util.Log;

/**
 * The app's log: android.util.Log under the given tag, or under TAG.
 */
public final class KLog {
    public static final String TAG = "KLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
