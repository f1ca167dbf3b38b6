/*
 * Starts a service, doing nothing for a null context and absorbing IllegalStateException from
 * startService.
 */
package com.pelraren.inuiserver.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 服务工具类。
 * @hide
 */
public final class ServiceUtils {

    /**
     * 安全启动服务，内部捕获启动时的IllegalStateException。
     *
     * @hide
     */
    public static void startServiceSafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Only printed, so the caller is never told the service did not start.
            e.printStackTrace();
        }
    }
}
