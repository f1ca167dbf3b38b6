/*
 * Stores and reads JSON-serialized objects in per-name ACache stores, each opened under a fixed
 * name prefix with the application context. Writes and clears run on the shared ThreadPoolUtils
 * pool, while reads run on the caller's thread, so a getCache called right after saveCache may
 * find the old value or none.
 */
package com.pelraren.atmosphere.util.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.pelraren.common.common.ACache;
import com.pelraren.common.common.GsonUtil;

import java.lang.reflect.Type;

public class CacheManager {

    private static final String NAME_CACHE = "xgimicache_";

    /**
     * Spans are counted in seconds: one day is 24*60*60 = 86400 and one week 604800.
     */
    public static final int TIME_CACHE_ONE_DAY = 1 * 24 * 60 * 60;
    public static final int TIME_CACHE_ONE_HOUR = 1 * 60 * 60;
    public static final int TIME_CACHE_ONE_MINUTE = 1 * 60;
    public static final int TIME_CACHE_ONE_WEEK = 7 * 24 * 60 * 60;

    private static ACache get(Context context, String name) {
        return ACache.get(context.getApplicationContext(), NAME_CACHE + name);
    }

    /**
     * The low-storage check runs inside the task on a pool thread, and synchronized covers only
     * the submission, not the write itself.
     */
    public synchronized static <T> void saveCache(final Context context, final String name, final String tag, final T data) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (FileUtils.isLowInternalStorage()) {
                    return;
                }
                get(context, name).put(tag, new Gson().toJson(data));
            }
        });
    }

    /**
     * Unlike the overload above, storage is checked on the caller's thread before submitting, and
     * saveTime is passed through as the entry's lifetime.
     */
    public synchronized static <T> void saveCache(final Context context, final String name, final String tag, final T data, final int saveTime) {
        if (FileUtils.isLowInternalStorage()) {
            return;
        }
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                get(context, name).put(tag, new Gson().toJson(data), saveTime);
            }
        });
    }

    public static <T> T getCache(Context context, String name, String tag, Class<T> c) {
        String cache = get(context, name).getAsString(tag);
        return GsonUtil.fromJson(cache, c);
    }

    public static <T> T getCache(Context context, String name, String tag, Type type) {
        String cache = get(context, name).getAsString(tag);
        return GsonUtil.fromJson(cache, type);
    }

    public static void clearCache(final Context context, final String name) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                get(context, name).clear();
            }
        });
    }

}
