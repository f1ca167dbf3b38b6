/*
 * Closes resources so that nulls and close failures never reach the caller.
 */
package com.pelraren.inuiserver.utils;

import android.os.Build;
import android.util.Log;

import java.io.Closeable;

/**
 * IO操作工具类。
 * @hide
 */
public final class IOUtils {

    /**
     * 对实现了Closeable接口类的对象做安全的关闭处理。
     */
    public static void closeSafely(Object ... objs) {
        // Each object is closed in its own call, so one failing close is logged and the rest still
        // close.
        for (Object obj: objs) {
            closeSafely(obj);
        }
    }

    /**
     * 对实现了Closeable接口类的对象做安全的关闭处理。
     */
    public static void closeSafely(Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // Closeable is checked first; AutoCloseable is used only on API 19 and up, and any
            // other type is ignored.
            if (obj instanceof Closeable) {
                ((Closeable) obj).close();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            }
        } catch (Exception e) {
            Log.e("IOUtils", e.toString());
        }
    }
}
