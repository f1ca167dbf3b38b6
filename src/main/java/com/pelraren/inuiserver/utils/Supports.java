/*
 * Supplies the process Application from an explicitly set one first, then a weakly held result of
 * an earlier lookup, and last from reflection on ActivityThread's currentActivityThread and
 * getApplication. The reflected Method objects are cached in static fields. A found Application is
 * kept only weakly, so it can be looked up again after being collected.
 */
package com.pelraren.inuiserver.utils;

import android.app.Application;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 提供Context上下文对象。
 * @hide
 */
public final class Supports {

    //应用Context
    private static Application app;

    //弱引用的Context，引用失效时重新获取上下文对象
    private static WeakReference<Application> applicationRef;

    /**
     * ActivityThread的currentActivityThread方法缓存。
     */
    private static Method currentActivityThreadMethod;

    /**
     * ActivityThread的getApplication方法缓存。
     */
    private static Method getApplicationMethod;

    /**
     * 函数功能：设置Application值。
     */
    public static void setContext(Application app) {
        // A strong reference that takes priority over every other source; passing null turns the
        // fallback lookups back on.
        Supports.app = app;
    }

    /**
     * 函数功能：获取当前进程的Application对象。
     *          未设置时通过反射ActivityThread获取。
     * @return 当前进程的Application，获取失败时返回null
     */
    public static Application getContext() {
        if (app != null) {
            return app;
        }
        if (applicationRef != null) {
            Application cached = applicationRef.get();
            if (cached != null) {
                return cached;
            }
        }

        Method currentActivityThreadMethod = null;
        Method getApplicationMethod = null;

        try {
            // Both methods are reloaded if either is missing, so the pair always comes from the
            // same class lookup.
            if (Supports.currentActivityThreadMethod == null || Supports.getApplicationMethod == null) {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Supports.currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
                Supports.getApplicationMethod = activityThreadClass.getMethod("getApplication");
            }

            currentActivityThreadMethod = Supports.currentActivityThreadMethod;
            getApplicationMethod = Supports.getApplicationMethod;

            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            // The result is cast, not checked; a null Application is returned as it is and not
            // cached.
            Application application = (Application) getApplicationMethod.invoke(currentActivityThread);
            if (application != null) {
                applicationRef = new WeakReference<Application>(application);
            }
            return application;
        } catch (Exception e) {
            //反射失败时返回null
        }
        // Reached only when reflection throws.
        return null;
    }
}
