package com.pelraren.common.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared background executor. One worker runs the tasks in the order they are given, so a cache
 * write and a later clear of the same store never swap.
 */
public class SambaThreadPoolExecutor extends ThreadPoolExecutor {
    private static volatile SambaThreadPoolExecutor sInstance;

    private SambaThreadPoolExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static SambaThreadPoolExecutor getInstance() {
        if (sInstance == null) {
            synchronized (SambaThreadPoolExecutor.class) {
                if (sInstance == null) {
                    sInstance = new SambaThreadPoolExecutor();
                }
            }
        }
        return sInstance;
    }
}
