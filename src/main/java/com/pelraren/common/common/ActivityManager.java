/*
 * Keeps a static, process-wide map from a caller-chosen name to an Activity, and add replaces any
 * entry already stored under the same name.
 */
package com.pelraren.common.common;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class ActivityManager {

    /**
     * WeakHashMap holds only the String keys weakly, so each Activity value stays strongly
     * referenced until remove is called or its key is collected.
     */
    private static Map<String, Activity> map = new WeakHashMap<String, Activity>();

    public static void add(String activityName, Activity activity) {
        if (map != null) {
            map.put(activityName, activity);
        }
    }

    public static Activity get(String activityName) {
        Activity activity = null;
        if (map != null) {
            activity = map.get(activityName);
        }
        return activity;
    }

    public static void remove(String activityName) {
        if (map != null) {
            map.remove(activityName);
        }
    }

    public static boolean isExist(String activityName) {
        return get(activityName) != null;
    }
}
