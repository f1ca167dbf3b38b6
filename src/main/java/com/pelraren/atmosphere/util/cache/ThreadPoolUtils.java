/*
 * Lazily created singleton that owns a bounded general pool for one-off tasks and a scheduled pool
 * for delayed or repeating ones, and both name their threads from one shared counter. Submission
 * errors, including rejections, are printed and swallowed, so callers never see them and the task
 * is dropped.
 */
package com.pelraren.atmosphere.util.cache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    private static ThreadPoolUtils mExecutor;

    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private final int KEEP_ALIVE = 1;
    private final String THREAD_NAME = "PelrarenHome";
    private final ThreadFactory factory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, THREAD_NAME + " #" + mCount.getAndIncrement());
        }
    };

    private final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(64);
    /**
     * Threads beyond the core count start only once the 64-slot queue is full, and idle extras end
     * after one second. With 4 CPUs, 5 busy core threads plus 64 queued tasks let threads 6 to 9
     * take the next four, and the 74th outstanding task is rejected.
     */
    private final Executor mThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, factory);
    private final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, factory);
    private ScheduledFuture<?> scheduledTask;

    public ThreadPoolUtils() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ThreadPoolUtils getInstance() {
        if (mExecutor == null) {
            mExecutor = new ThreadPoolUtils();
        }
        return mExecutor;
    }

    /**
     * Only the task from the latest scheduleAtFixedRate call is tracked.
     */
    public void cancel() {
        if (scheduledTask != null) {
            // Passing false lets a run already in progress finish instead of interrupting it.
            scheduledTask.cancel(false);
        }
    }

    public void execute(Runnable runnable) {
        try {
            mThreadPool.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduled(Runnable runnable, long delay) {
        try {
            // The delay is in milliseconds, and this one-shot task is not tracked by cancel.
            scheduledThreadPoolExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleAtFixedRate(Runnable runnable, long initialDelay, long delay) {
        // Replaces any earlier tracked task, which cancel can then no longer reach.
        try {
            this.scheduledTask = scheduledThreadPoolExecutor.scheduleAtFixedRate(runnable, initialDelay, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
