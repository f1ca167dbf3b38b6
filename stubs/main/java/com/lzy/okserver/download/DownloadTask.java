/*
 * Stand-in for OkServer 2.x's DownloadTask (com.lzy.okserver, served by no registry): downloads one
 * URL with OkHttp into folder/fileName on OkDownload's pool, telling its listeners on the main
 * thread. See the README, "stubs/".
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Call call;
    private volatile boolean removed;
    private Future<?> future;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Tasks are kept in memory only. */
    public DownloadTask save() {
        // OkServer's save() stores the task in its database so it can be restored later, while
        // this stub keeps nothing beyond OkDownload's map.
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            // Listeners are appended here, so one registered twice is called twice, whereas
            // OkServer keys them by tag and a listener with the same tag replaces the earlier one.
            listeners.add(listener);
        }
        return this;
    }

    public void start() {
        if (future != null && !future.isDone()) {
            return;
        }
        removed = false;
        if (progress.fileName == null) {
            progress.fileName = progress.tag;
        }
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
        future = OkDownload.getInstance().getThreadPool().getExecutor().submit(this);
    }

    /** Cancels the download, deletes the partial file and forgets the task. */
    public void remove() {
        removed = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        if (future != null) {
            future.cancel(false);
        }
        OkDownload.getInstance().removeTask(progress.tag);
        if (progress.status != Progress.FINISH && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        post(new Callback() {
            public void call(DownloadListener l) {
                l.onRemove(progress);
            }
        });
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        progress.exception = null;
        post(new Callback() {
            public void call(DownloadListener l) {
                l.onStart(progress);
            }
        });
        File file = new File(progress.filePath);
        try {
            call = request.getRawCall();
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                progress.totalSize = body.contentLength();
                progress.currentSize = 0;
                // The file is always rewritten from its first byte, whereas OkServer resumes a
                // partial download from its saved size with a Range request.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (removed) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        if (progress.totalSize > 0) {
                            progress.fraction = progress.currentSize * 1f / progress.totalSize;
                        }
                        // A progress callback is posted for every buffer read, whereas OkServer
                        // limits them to one per refresh interval.
                        post(new Callback() {
                            public void call(DownloadListener l) {
                                l.onProgress(progress);
                            }
                        });
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            if (removed) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(new Callback() {
                public void call(DownloadListener l) {
                    l.onError(progress);
                }
            });
            return;
        }
        progress.status = Progress.FINISH;
        progress.fraction = 1f;
        OkDownload.getInstance().removeTask(progress.tag);
        final File done = file;
        post(new Callback() {
            public void call(DownloadListener l) {
                l.onFinish(done, progress);
            }
        });
    }

    private interface Callback {
        void call(DownloadListener listener);
    }

    private void post(final Callback callback) {
        final List<DownloadListener> copy = new ArrayList<>(listeners);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : copy) {
                    callback.call(l);
                }
            }
        });
    }
}
