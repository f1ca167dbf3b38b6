/*
 * Reads and writes strings and longs in one private preferences file. Each put uses commit, which
 * writes to disk synchronously on the calling thread and returns whether it succeeded.
 */
package com.pelraren.common.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's "pelraren_common" shared preferences.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "pelraren_common";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return get(context).edit().putString(key, value).commit();
    }

    /**
     * -1 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        // A stored -1 reads back the same, so callers cannot tell it from an absent key.
        return get(context).getLong(key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return get(context).edit().putLong(key, value).commit();
    }
}
