/*
 * Each id that init hands out gets a Job in a shared map holding state, offsets and listeners; a
 * task whose id has no Job ends at once with an error. enqueue and execute share run, which moves
 * the Job from pending to running and then to completed, to error or, when canceled, back to idle,
 * clearing its listeners after taskEnd. die turns every later listener call into a no-op and
 * interrupts the executor's threads.
 */
package com.pelraren.inuiserver;

import static com.pelraren.server.download.Constants.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraren.server.download.IDownloadListener;
import com.pelraren.server.download.IDownloadManager;
import com.pelraren.server.download.InDownloadTask;
import com.pelraren.server.download.TaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Host stand-in (tests only) of the InUIServer's "DownloadService": it does the real work,
 * downloading each task's URL with OkHttp to the task's file path, and reports to the task's
 * listeners with the Bundle keys of server.download.Constants. init assigns the ids; enqueue
 * downloads on a thread of its own, execute on the caller's; cancel stops a task at its next
 * buffer.
 */
public class DownloadService extends IDownloadManager.Stub {

    private static final class Job {
        final List<IDownloadListener> listeners = new CopyOnWriteArrayList<>();
        volatile int state = STATE_IDLE;
        volatile boolean canceled;
        volatile long offset;
        volatile long total;
    }

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Job> jobs = new ConcurrentHashMap<>();
    private volatile boolean dead;

    void die() {
        dead = true;
        executor.shutdownNow();
    }

    @Override
    public boolean init(InDownloadTask task) {
        int id = nextId.getAndIncrement();
        // Only the InUIServer's own process may call setId; the id is the first field of the
        // task's parcel, so the stand-in writes it there and reads the task back.
        Parcel parcel = Parcel.obtain();
        try {
            task.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            parcel.writeInt(id);
            parcel.setDataPosition(0);
            task.readFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
        jobs.put(id, new Job());
        return true;
    }

    @Override
    public void enqueue(InDownloadTask task, IDownloadListener listener) {
        Job job = submit(task, listener);
        if (job != null) {
            executor.execute(() -> run(task, job));
        }
    }

    @Override
    public void execute(InDownloadTask task, IDownloadListener listener) {
        Job job = submit(task, listener);
        if (job != null) {
            run(task, job);
        }
    }

    private Job submit(InDownloadTask task, IDownloadListener listener) {
        Job job = jobs.get(task.getId());
        if (job == null) {
            Bundle args = new Bundle();
            args.putInt(EXTRA_END_STATE, END_STATE_ERROR);
            args.putString(EXTRA_EXCEPTION, "unknown task " + task.getId());
            call(listener, l -> l.taskEnd(task, args));
            return null;
        }
        if (listener != null) {
            job.listeners.add(listener);
        }
        job.canceled = false;
        job.state = STATE_PENDING;
        return job;
    }

    private void run(InDownloadTask task, Job job) {
        if (job.canceled) {
            end(task, job, END_STATE_CANCELED, null);
            return;
        }
        job.state = STATE_RUNNING;
        tell(job, l -> l.taskStart(task));
        tell(job, l -> l.connectStart(task, new Bundle()));
        try (Response response = client.newCall(new Request.Builder().url(task.getUrl()).build()).execute()) {
            Bundle connected = new Bundle();
            connected.putInt(EXTRA_RESPONSE_CODE, response.code());
            tell(job, l -> l.connectEnd(task, connected));
            if (!response.isSuccessful()) {
                end(task, job, END_STATE_ERROR, "response code " + response.code());
                return;
            }
            ResponseBody body = response.body();
            job.offset = 0;
            job.total = Math.max(body.contentLength(), 0);
            Bundle info = new Bundle();
            info.putLong(EXTRA_CURRENT_OFFSET, 0);
            info.putLong(EXTRA_TOTAL_LENGTH, job.total);
            info.putBoolean(EXTRA_FROM_BREAKPOINT, false);
            tell(job, l -> l.infoReady(task, info));
            File file = target(task, response);
            file.getParentFile().mkdirs();
            byte[] buffer = new byte[task.getReadBufferSize() > 0 ? task.getReadBufferSize() : 4096];
            long start = SystemClock.uptimeMillis();
            long lastProgress = start;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (job.canceled || dead) {
                        out.close();
                        file.delete();
                        end(task, job, END_STATE_CANCELED, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    job.offset += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastProgress >= task.getMinIntervalMillisCallbackProcess()) {
                        progress(task, job, now - start);
                        lastProgress = now;
                    }
                }
            }
            progress(task, job, SystemClock.uptimeMillis() - start);
            end(task, job, END_STATE_COMPLETED, null);
        } catch (IOException | RuntimeException e) {
            end(task, job, job.canceled ? END_STATE_CANCELED : END_STATE_ERROR, e.toString());
        }
    }

    /**
     * The task's file: its path, or the named file in it, or in it the URL's last segment when the
     * name comes from the response.
     */
    private static File target(InDownloadTask task, Response response) {
        File path = new File(task.getUri().getPath());
        if (!TextUtils.isEmpty(task.getFilename())) {
            return path.getName().equals(task.getFilename()) ? path : new File(path, task.getFilename());
        }
        if (Boolean.TRUE.equals(task.isFilenameFromResponse())) {
            List<String> segments = response.request().url().pathSegments();
            return new File(path, segments.get(segments.size() - 1));
        }
        return path;
    }

    private void progress(InDownloadTask task, Job job, long elapsedMillis) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_PERCENTS, job.total > 0 ? (int) (job.offset * 100 / job.total) : 0);
        args.putLong(EXTRA_BYTES_PER_SECOND, job.offset * 1000 / Math.max(elapsedMillis, 1));
        args.putLong(EXTRA_CURRENT_OFFSET, job.offset);
        tell(job, l -> l.progress(task, args));
    }

    private void end(InDownloadTask task, Job job, int endState, String exception) {
        job.state = endState == END_STATE_COMPLETED ? STATE_COMPLETED
                : endState == END_STATE_CANCELED ? STATE_IDLE : STATE_ERROR;
        Bundle args = new Bundle();
        args.putInt(EXTRA_END_STATE, endState);
        args.putString(EXTRA_URL, task.getUrl());
        args.putString(EXTRA_FILENAME, task.getFilename());
        args.putString(EXTRA_EXCEPTION, exception);
        tell(job, l -> l.taskEnd(task, args));
        job.listeners.clear();
    }

    private interface ListenerCall {
        void on(IDownloadListener listener) throws RemoteException;
    }

    private void tell(Job job, ListenerCall call) {
        for (IDownloadListener listener : job.listeners) {
            call(listener, call);
        }
    }

    /**
     * A dead server calls no one; a client that went away is dropped.
     */
    private void call(IDownloadListener listener, ListenerCall call) {
        if (dead || listener == null) {
            return;
        }
        try {
            call.on(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean replaceListener(InDownloadTask task, IDownloadListener listener) {
        Job job = jobs.get(task.getId());
        if (job == null) {
            return false;
        }
        job.listeners.clear();
        job.listeners.add(listener);
        return true;
    }

    @Override
    public boolean attachListener(InDownloadTask task, IDownloadListener listener) {
        Job job = jobs.get(task.getId());
        return job != null && job.listeners.add(listener);
    }

    @Override
    public int getState(InDownloadTask task) {
        Job job = jobs.get(task.getId());
        return job == null ? STATE_UNKNOWN : job.state;
    }

    @Override
    public TaskInfo getCurrentInfo(InDownloadTask task) {
        Job job = jobs.get(task.getId());
        return job == null ? null : new TaskInfo(job.offset, job.total);
    }

    @Override
    public void cancel(InDownloadTask task) {
        Job job = jobs.get(task.getId());
        if (job != null) {
            job.canceled = true;
        }
    }

    @Override
    public void removeAllListeners() {
        for (Job job : jobs.values()) {
            job.listeners.clear();
        }
    }
}
