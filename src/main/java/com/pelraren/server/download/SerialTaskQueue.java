/*
 * Runs download tasks one after another in ascending priority on a thread from a shared executor,
 * then reports the outcome once to a SerialTaskListener. start launches a run tagged with a fresh
 * token. stop cancels the current and remaining tasks. index counts the tasks whose execute has
 * returned, so a later start resumes from there. Each task advances index whatever its result, and
 * only a stop makes the queue end report failure.
 */
package com.pelraren.server.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SerialTaskQueue {

    private final AtomicInteger index;
    private final InDownloadTask[] tasks;

    private static final String TAG = "SerialTaskQueue";
    private volatile boolean started;
    /**
     * Identifies the live run; a loop whose token no longer matches exits without advancing index
     * or calling the listener.
     */
    private volatile Object runToken;
    private final SerialTaskListener queueListener;
    private final BaseCallback listener;

    private static final ThreadFactory SERIAL_THREAD_FACTORY = runnable -> new Thread(runnable, "InDownload Serial");
    /**
     * Shared by every serial queue. With no core threads and a SynchronousQueue, each run gets its
     * own thread, reusing one left idle within the last 30 seconds.
     */
    private static final Executor SERIAL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            30,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            SERIAL_THREAD_FACTORY);

    SerialTaskQueue(final List<InDownloadTask> inDownloadTaskList, final BaseCallback listener, SerialTaskListener queueListener) {
        super();
        if (inDownloadTaskList.size() <= 0) {
            throw new RuntimeException("number of task in the queue can't be 0!");
        }
        this.index = new AtomicInteger(0);
        this.tasks = new InDownloadTask[inDownloadTaskList.size()];
        // Sorts the caller's list in place, which is the Builder's own list when built through it.
        Collections.sort(inDownloadTaskList, (t1, t2) -> t1.getPriority() - t2.getPriority());
        inDownloadTaskList.toArray(this.tasks);
        this.queueListener = queueListener;
        this.listener = listener;
    }

    synchronized void start(final DownloadManager manager) {
        if (this.started) return;
        this.started = true;
        final Object token = new Object();
        this.runToken = token;
        // started is checked between tasks and after the last one. index advances after each
        // manager.execute call returns.
        SERIAL_EXECUTOR.execute(() -> {
            int taskIndex = index.get();
            final InDownloadTask[] tasks = SerialTaskQueue.this.tasks;
            for (; taskIndex < tasks.length; taskIndex++) {
                if (runToken != token) return;
                if (!isStarted()) {
                    onQueueEndCallback(false, "the queue stopped");
                    return;
                }
                manager.execute(tasks[taskIndex], listener);
                synchronized (SerialTaskQueue.this) {
                    // Restart example: a stop and start during the second task (index 1) replace
                    // the token. When the old execute returns, that loop exits here without
                    // advancing, and the new run starts again from index 1.
                    if (runToken != token) return;
                    index.incrementAndGet();
                }
            }
            if (runToken != token) return;
            if (!isStarted()) {
                onQueueEndCallback(false, "the queue stopped");
                return;
            }
            onQueueEndCallback(true, null);
        });
    }

    synchronized void stop(final DownloadManager manager) {
        if (!this.started) return;
        this.started = false;
        // Cancels from the current index to the end, covering the task in progress and all that
        // follow.
        int taskIndex = index.get();
        final InDownloadTask[] tasks = SerialTaskQueue.this.tasks;
        for (; taskIndex < tasks.length; taskIndex++) {
            manager.cancel(tasks[taskIndex]);
        }
    }

    public boolean isStarted() {
        return started;
    }

    private void onQueueEndCallback(boolean queueCompleted, String errMsg) {
        if (queueListener == null) return;
        queueListener.allTaskEnd(this, queueCompleted, errMsg);
    }

    public static class Builder {
        private final List<InDownloadTask> taskList = new ArrayList<>();
        private SerialTaskListener queueListener;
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

        public Builder setQueueListener(final SerialTaskListener queueListener) {
            this.queueListener = queueListener;
            return this;
        }

        public SerialTaskQueue build() {
            return new SerialTaskQueue(taskList, listener, queueListener);
        }
    }

}
