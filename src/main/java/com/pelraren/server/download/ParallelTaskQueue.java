/*
 * Runs a fixed set of download tasks concurrently through a DownloadManager on a lazily created
 * pool of corePoolSize threads, passing every callback to an optional listener. start submits each
 * task not yet completed. stop drops queued submissions and cancels the rest. release stops for
 * good and shuts the pool down, after which start does nothing. A task counts as done only when
 * onTaskEnd reports Constants.END_STATE_COMPLETED, which flags its ParallelTask, so a later start
 * skips it.
 */
package com.pelraren.server.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unused")
public final class ParallelTaskQueue {

    private static final String TAG = "ParallelTaskQueue";
    private final BaseCallback listener;

    /**
     * Pairs a task with a completion flag guarded by its own monitor; nothing clears the flag once
     * set.
     */
    private static class ParallelTask {
        InDownloadTask task;
        private boolean isCompleted;

        ParallelTask(final InDownloadTask task) {
            this.task = task;
        }

        synchronized boolean isCompleted() {
            return this.isCompleted;
        }

        synchronized void setComplete() {
            isCompleted = true;
        }
    }

    /**
     * Filled once at construction in the Builder's priority order.
     */
    private final ParallelTask[] parallelTasks;
    private volatile boolean started;
    private volatile boolean released;
    /**
     * Created on first use and kept across stop and start; only release shuts it down.
     */
    private volatile ThreadPoolExecutor BATCH_EXECUTOR;
    private final AtomicInteger index = new AtomicInteger(0);
    private final int corePoolSize;

    ParallelTaskQueue(final List<ParallelTask> tasks, final BaseCallback listener,
                      final int corePoolSize) {
        this.parallelTasks = new ParallelTask[tasks.size()];
        tasks.toArray(this.parallelTasks);

        this.listener = listener;
        this.corePoolSize = corePoolSize;
    }

    /**
     * Fixed pool of corePoolSize threads with an unbounded queue. With pool size 2 and five tasks,
     * two runnables run at a time and three wait in submission order. Reached from the
     * synchronized start and stop.
     */
    private ThreadPoolExecutor getExecutor() {
        if (BATCH_EXECUTOR == null) {
            BATCH_EXECUTOR = new ThreadPoolExecutor(corePoolSize, corePoolSize,
                    60,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    runnable -> new Thread(runnable, "Batch executor #" + index.getAndIncrement()));
        }
        return BATCH_EXECUTOR;
    }

    synchronized void start(DownloadManager manager) {
        // Repeated starts are ignored until stop; after release the pool is shut down, so no new
        // work is sent to it.
        if (started || released) return;
        started = true;
        for (ParallelTask parallelTask : this.parallelTasks) {
            // Tasks completed in an earlier run are skipped, so a restart resubmits only what is
            // left.
            if (!parallelTask.isCompleted()) {
                getExecutor().execute(() -> {
                    manager.execute(parallelTask.task, hostLister);
                });
            }
        }
    }

    synchronized void stop(DownloadManager manager) {
        if (!started) return;
        started = false;
        // Runnables still waiting are dropped so they never call manager.execute; running ones are
        // reached through cancel below.
        getExecutor().getQueue().clear();
        for (ParallelTask parallelTask : this.parallelTasks) {
            // Cancels every incomplete task, including those whose runnable was just removed from
            // the queue.
            if (!parallelTask.isCompleted()) {
                manager.cancel(parallelTask.task);
            }
        }
    }

    synchronized void release(DownloadManager manager) {
        if (released) return;
        released = true;
        // stop runs before shutdown so incomplete tasks get cancelled; it does nothing if the
        // queue was never started. shutdown lets running runnables finish but accepts no new ones.
        stop(manager);
        if (BATCH_EXECUTOR != null) BATCH_EXECUTOR.shutdown();
    }

    /**
     * Sits between DownloadManager and the user listener, and is the only place where completion
     * is recorded.
     */
    private final BaseCallback hostLister = new BaseCallback() {

        @Override
        public void onTaskStart( InDownloadTask task) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onTaskStart(task);
            }
        }

        @Override
        public void onInfoReady( InDownloadTask task,  long currentOffset,  long totalLength, boolean fromBreakPoint) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onInfoReady(task, currentOffset, totalLength, fromBreakPoint);
            }
        }

        @Override
        public void onConnectStart( InDownloadTask task) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onConnectStart(task);
            }
        }

        @Override
        public void onConnectEnd( InDownloadTask task,  int code) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onConnectEnd(task, code);
            }
        }

        @Override
        public void onProgress( InDownloadTask task,  int percents,  long bytesPerSecond) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onProgress(task, percents, bytesPerSecond);
            }
        }

        @Override
        public void onTaskEnd( InDownloadTask task,  int completeCode, Exception e) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onTaskEnd(task, completeCode, e);
            }
            // Recorded after the user's onTaskEnd returns, so getCompletedTasks does not yet
            // include this task inside that callback.
            if (completeCode == Constants.END_STATE_COMPLETED) {
                setTaskCompleted(task);
            }
        }

        @Override
        public void onInstallStart(InDownloadTask task, String packageName) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onInstallStart(task, packageName);
            }
        }

        @Override
        public void onInstallEnd(InDownloadTask task, String packageName,  int result, Exception cause) {
            if (ParallelTaskQueue.this.listener != null) {
                ParallelTaskQueue.this.listener.onInstallEnd(task, packageName
                        , result
                        , cause);
            }
        }

    };


    public synchronized List<InDownloadTask> getCompletedTasks() {
        final List<InDownloadTask> list = new ArrayList<>();
        for (ParallelTask parallelTask : this.parallelTasks) {
            if (parallelTask.isCompleted()) {
                list.add(parallelTask.task);
            }
        }
        return list;
    }

    public synchronized List<InDownloadTask> getInCompletedTasks() {
        final List<InDownloadTask> list = new ArrayList<>();
        for (ParallelTask parallelTask : this.parallelTasks) {
            if (!parallelTask.isCompleted()) {
                list.add(parallelTask.task);
            }
        }
        return list;
    }

    /**
     * True only when every task has ended with the completed code; the Builder does not allow an
     * empty queue.
     */
    public synchronized boolean isCompleted() {
        for (ParallelTask parallelTask : this.parallelTasks) {
            if (!parallelTask.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches by InDownloadTask.equals, so by assigned id or by url, uri and filename; only the
     * first match is flagged.
     */
    private synchronized void setTaskCompleted( InDownloadTask task) {
        if (task == null) return;
        for (ParallelTask parallelTask : this.parallelTasks) {
            if (task.equals(parallelTask.task)) {
                parallelTask.setComplete();
                return;
            }
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public static class Builder {
        private static final int DEFAULT_CORE_POOL_SIZE = 1;
        private final List<InDownloadTask> taskList = new ArrayList<>();
        private int corePoolSize = DEFAULT_CORE_POOL_SIZE;
        private BaseCallback listener;

        public Builder() {
        }

        public Builder addTask( InDownloadTask task) {
            Util.notNullCheck(task, "task added to SerialQueue");
            taskList.add(task);
            return this;
        }

        public Builder setListener( BaseCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPoolSize(int corePoolSize) {
            if (corePoolSize < 1) {
                throw new RuntimeException("poolSize can not be less than 1!");
            }
            // Capped at 3, so 5 becomes 3; below 1 throws.
            this.corePoolSize = Math.min(corePoolSize, 3);
            return this;
        }

        public ParallelTaskQueue build() {
            if (taskList.size() <= 0) {
                throw new RuntimeException("number of task in the queue can't be 0!");
            }
            // Ascending priority: a task with priority 0 is submitted before one with priority 5.
            Collections.sort(taskList, (t1, t2) -> t1.getPriority() - t2.getPriority());

            final List<ParallelTask> parallelTaskList = new ArrayList<>();
            for (InDownloadTask task : taskList) {
                parallelTaskList.add(new ParallelTask(task));
            }

            return new ParallelTaskQueue(parallelTaskList, listener, corePoolSize);
        }
    }

}
