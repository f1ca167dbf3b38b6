/*
 * Stores objects as JSON strings in named ACache stores and reads them back through GsonUtil. Each
 * store name gets the NAME_CACHE prefix before it reaches ACache.get, and tag is the key inside
 * that store. Writes and clears run inside Runnables passed to SambaThreadPoolExecutor, while
 * reads run on the calling thread. Whether a read made right after saveCache sees the new value
 * therefore depends on that executor.
 */
package com.pelraren.common.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.pelraren.common.common.ACache;
import com.pelraren.common.common.FileUtils;
import com.pelraren.common.common.GsonUtil;
import com.pelraren.common.common.SambaThreadPoolExecutor;

import java.lang.reflect.Type;

public class CacheManager {

    // 缓存名前缀
    private static final String NAME_CACHE = "xgimicache_";

    /**
     * Every public method goes through here, so a store named "user" becomes the ACache name
     * NAME_CACHE + "user". The application context is passed instead of ctx itself.
     */
    private static ACache get(Context ctx, String name) {
        return ACache.get(ctx.getApplicationContext(), NAME_CACHE + name);
    }

    // ============================1分钟====================================
    public final static int TIME_CACHE_ONE_MINUTE = 60;

    // ============================1小时====================================
    public final static int TIME_CACHE_ONE_HOUR = 3600;

    // ============================1天====================================
    /**
     * 1天保存时间
     */
    public final static int TIME_CACHE_ONE_DAY = 86400;

    // ============================1周====================================
    /**
     * 1周保存时间
     */
    public final static int TIME_CACHE_ONE_WEEK = 604800;

    /**
     * 保存缓存
     *
     * @param ctx
     * @param name  缓存名称
     * @param tag   标记/类似 Key
     * @param value 缓存实体类
     */
    public static synchronized <T> void saveCache(final Context ctx, final String name, final String tag, final T value) {
        // When internal storage is low, the value is dropped and the caller gets no signal. The
        // synchronized lock covers only this check and the submit, not the write inside the
        // Runnable.
        if (FileUtils.isLowInternalStorage())
            return;
        SambaThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                get(ctx, name).put(tag, new Gson().toJson(value));
            }
        });
    }

    /**
     * 保存缓存
     *
     * @param ctx
     * @param name     缓存名称
     * @param tag      标记/类似 Key
     * @param value    缓存实体类
     * @param saveTime 缓存时间，可使用 TIME_CACHE_* 常量
     */
    public static synchronized <T> void saveCache(final Context ctx, final String name, final String tag, final T value, final int saveTime) {
        if (FileUtils.isLowInternalStorage())
            return;
        SambaThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                get(ctx, name).put(tag, new Gson().toJson(value), saveTime);
            }
        });
    }

    public static <T> T getCache(Context ctx, String name, String tag, Class<T> cls) {
        return GsonUtil.fromJson(get(ctx, name).getAsString(tag), cls);
    }

    public static <T> T getCacheWithoutDate(Context ctx, String name, String tag, Class<T> cls) {
        return GsonUtil.fromJson(get(ctx, name).getAsStringWithoutDate(tag), cls);
    }

    public static boolean isDue(Context ctx, String name, String tag) {
        return get(ctx, name).isDue(tag);
    }

    public static <T> T getCache(Context ctx, String name, String tag, Type type) {
        return GsonUtil.fromJson(get(ctx, name).getAsString(tag), type);
    }

    public static void clearCache(final Context ctx, final String name) {
        SambaThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                get(ctx, name).clear();
            }
        });
    }
}
