/*
 * Gives callers a client-side front end to a remote download service. It fetches the
 * IDownloadManager binder from RemoteTransfer through a static Singleton and links a death handler
 * before returning it. Each task method validates the task, forwards it to the remote service, and
 * on any exception logs it and returns a default value instead of throwing. Callbacks are wrapped
 * in a decorator that is recorded in a per-instance list and removes itself when the task ends.
 * Server-death listeners live in a static list shared by every instance and are notified from the
 * death handler.
 */
package com.pelraren.server.download;

import android.os.RemoteException;
import android.util.Log;

import com.pelraren.inuiserver.InuiContext;
import com.pelraren.inuiserver.RemoteTransfer;
import com.pelraren.inuiserver.bean.BinderBean;
import com.pelraren.inuiserver.utils.BinderUtils;
import com.pelraren.inuiserver.utils.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * This list is static, so a listener registered through any manager instance is notified. The
     * register and unregister methods lock on this Vector so that the contains-then-add check is
     * atomic.
     */
    private static final Vector<ServerDiedListener> sServerDiedListeners = new Vector<>();

    private static final Singleton<IDownloadManager> IDownloadManagerSingleton =
            new Singleton<IDownloadManager>() {
                @Override
                protected IDownloadManager create() {
                    // A missing DownloadService or a null binder makes create return null without
                    // linking anything.
                    BinderBean binderBean =
                            RemoteTransfer.getInstance().getRemoteService("DownloadService");
                    if (binderBean == null || binderBean.getBinder() == null) {
                        return null;
                    }

                    try {
                        // The death handler is linked before the interface is returned. It first
                        // calls reset() and then notifies listeners through a toArray snapshot, so
                        // a listener may unregister itself during notification without disturbing
                        // the loop.
                        BinderUtils.linkToDeath(() -> {
                            // 清理
                            reset();
                            // 通知监听者
                            for (ServerDiedListener listener
                                    : sServerDiedListeners.toArray(new ServerDiedListener[0])) {
                                listener.onServerDied();
                            }
                        }, binderBean.getBinder());
                        return IDownloadManager.Stub.asInterface(binderBean.getBinder());
                    } catch (RemoteException e) {
                        Log.e(TAG, "Failed to monitor death of IDownloadManager: ", e);
                    }

                    return null;
                }
            };

    /**
     * This may return null when create failed. Callers then hit a NullPointerException, which
     * their catch (Exception) blocks log, and they return their default value.
     */
    private static IDownloadManager getService() {
        return IDownloadManagerSingleton.get();
    }

    private final InuiContext inContext;
    /**
     * Holds the decorators, not the callers' original callbacks. It is guarded by this instance's
     * monitor through the synchronized helper methods.
     */
    private final List<BaseCallback> listenerList = new ArrayList<>();

    DownloadManager(InuiContext inContext) {
        this.inContext = inContext;
    }

    // 初始化下载任务
    public boolean init(final InDownloadTask task) {
        // init only rejects a null task. The other task methods also require getId() >= 0 through
        // inspectTaskInit, so a task has to pass init-time checks differently from later calls.
        // Any remote failure gives false.
        Util.notNullCheck(task, "task passed to init");
        try {
            return getService().init(task);
        } catch (Exception e) {
            Log.e(TAG, "init error: ", e);
        }
        return false;
    }

    public void enqueue(final InDownloadTask task, final BaseCallback baseCallback) {
        inspectTaskInit(task);
        // The decorator is recorded before the remote call. If the call throws, the decorator is
        // removed and the caller's own callback receives onTaskEnd with END_STATE_ERROR and the
        // caught exception. This path bypasses safeRun, so an exception from that callback escapes
        // enqueue.
        final BaseCallback decorator = decorateListener(baseCallback);
        try {
            getService().enqueue(task, decorator);
        } catch (Exception e) {
            Log.e(TAG, "enqueue error: ", e);
            removeListener(decorator);
            if (baseCallback != null) {
                baseCallback.onTaskEnd(task, Constants.END_STATE_ERROR, e);
            }
        }
    }

    public void execute(final InDownloadTask task, final BaseCallback baseCallback) {
        inspectTaskInit(task);
        final BaseCallback decorator = decorateListener(baseCallback);
        try {
            // execute follows the same recovery as enqueue and differs only in the remote method
            // invoked.
            getService().execute(task, decorator);
        } catch (Exception e) {
            Log.e(TAG, "execute error: ", e);
            removeListener(decorator);
            if (baseCallback != null) {
                baseCallback.onTaskEnd(task, Constants.END_STATE_ERROR, e);
            }
        }
    }

    // 替换监听器
    public boolean replaceListener(final InDownloadTask task, final BaseCallback baseCallback) {
        inspectTaskInit(task);
        final BaseCallback decorator = decorateListener(baseCallback);
        try {
            // On failure the recorded decorator is removed and false is returned. Unlike enqueue,
            // the callback receives no onTaskEnd.
            return getService().replaceListener(task, decorator);
        } catch (Exception e) {
            Log.e(TAG, "replaceListener error: ", e);
            removeListener(decorator);
        }
        return false;
    }

    // 附属监听器
    public boolean attachListener(final InDownloadTask task, final BaseCallback baseCallback) {
        inspectTaskInit(task);
        final BaseCallback decorator = decorateListener(baseCallback);
        try {
            // This handles failure the same way replaceListener does: the decorator is dropped and
            // the method returns false.
            return getService().attachListener(task, decorator);
        } catch (Exception e) {
            Log.e(TAG, "attachListener error: ", e);
            removeListener(decorator);
        }
        return false;
    }

    // 获取下载状态
    public int getState(final InDownloadTask task) {
        inspectTaskInit(task);
        try {
            return getService().getState(task);
        } catch (Exception e) {
            Log.e(TAG, "getState error: ", e);
        }
        // A failed call returns STATE_ERROR (0), which callers cannot tell apart from an error
        // state reported by the service.
        return Constants.STATE_ERROR;
    }

    // 获取当前下载任务的下载信息
    public TaskInfo getCurrentInfo(final InDownloadTask task) {
        inspectTaskInit(task);
        try {
            return getService().getCurrentInfo(task);
        } catch (Exception e) {
            Log.e(TAG, "getCurrentInfo error: ", e);
        }
        // null means the remote call failed, including when no service was available.
        return null;
    }

    // 任务取消
    public void cancel(final InDownloadTask task) {
        inspectTaskInit(task);
        try {
            getService().cancel(task);
        } catch (Exception e) {
            Log.e(TAG, "cancel error: ", e);
        }
    }

    public void start(final SerialTaskQueue queue) {
        // The queue methods hand this manager to the queue, which drives the task calls itself.
        queue.start(this);
    }

    public void stop(final SerialTaskQueue queue) {
        queue.stop(this);
    }

    public void start(final ParallelTaskQueue queue) {
        queue.start(this);
    }

    public void stop(final ParallelTaskQueue queue) {
        queue.stop(this);
    }

    public void release(final ParallelTaskQueue queue) {
        queue.release(this);
    }

    public void registerServerDiedListener(final ServerDiedListener listener) {
        synchronized (sServerDiedListeners) {
            // Duplicates are ignored by equals, so a listener registered twice is notified once.
            if (!sServerDiedListeners.contains(listener)) {
                sServerDiedListeners.add(listener);
            }
        }
    }

    public void unregisterServerDiedListener(final ServerDiedListener listener) {
        synchronized (sServerDiedListeners) {
            sServerDiedListeners.remove(listener);
        }
    }

    public void removeAllDownloadListeners() {
        try {
            // The local list is cleared in finally whether or not the remote removal succeeded.
            // This keeps getAllDownloadListeners from reporting decorators the caller asked to
            // drop.
            getService().removeAllListeners();
        } catch (Exception e) {
            Log.e(TAG, "remove all listeners error: ", e);
        } finally {
            // 不管IDownloadManager有没有操作成功，都清理下列表维持
            clearListeners();
        }
    }

    private void inspectTaskInit(final InDownloadTask task) {
        // These checks throw RuntimeException to the caller before any remote call. That differs
        // from remote failures, which are only logged. For example, a task whose getId() is -1 is
        // rejected here.
        if (task == null) {
            throw new RuntimeException("the task must not be null!");
        } else if (task.getId() < 0) throw new RuntimeException("the task must be initialized!");
    }

    private BaseCallback decorateListener(BaseCallback base) {
        // A null callback is passed on as null to the service, and nothing is recorded in the
        // list.
        if (base == null) {
            return null;
        }
        DownloadListenerDecorator decorator = new DownloadListenerDecorator(base);
        // 记录监听器方便统一管理
        addListener(decorator);
        return decorator;
    }

    // 转发回调，任务结束后从监听器列表中移除自身
    private class DownloadListenerDecorator extends BaseCallback {

        /**
         * The decorator is an inner class, so removeListener acts on the list of the manager that
         * created it. Only onTaskEnd removes the entry, and install callbacks arriving later are
         * still forwarded because the object keeps delegating.
         */
        private final BaseCallback baseCallback;

        DownloadListenerDecorator(BaseCallback baseCallback) {
            this.baseCallback = baseCallback;
        }

        @Override
        public void onTaskStart(InDownloadTask task) {
            baseCallback.onTaskStart(task);
        }

        @Override
        public void onInfoReady(InDownloadTask task, long currentOffset, long totalLength, boolean fromBreakPoint) {
            baseCallback.onInfoReady(task, currentOffset, totalLength, fromBreakPoint);
        }

        @Override
        public void onConnectStart(InDownloadTask task) {
            baseCallback.onConnectStart(task);
        }

        @Override
        public void onConnectEnd(InDownloadTask task, int responseCode) {
            baseCallback.onConnectEnd(task, responseCode);
        }

        @Override
        public void onProgress(InDownloadTask task, int percents, long bytesPerSecond) {
            baseCallback.onProgress(task, percents, bytesPerSecond);
        }

        @Override
        public void onTaskEnd(InDownloadTask task, int endState, Exception e) {
            // The finally block removes the decorator from the list even if the wrapped onTaskEnd
            // throws. That exception then reaches BaseCallback.safeRun, which logs it and calls
            // onError.
            try {
                baseCallback.onTaskEnd(task, endState, e);
            } finally {
                removeListener(this);
            }
        }

        @Override
        public void onInstallStart(InDownloadTask task, String apkPath) {
            baseCallback.onInstallStart(task, apkPath);
        }

        @Override
        public void onInstallEnd(InDownloadTask task, String packageName,
                                 int endState, Exception e) {
            baseCallback.onInstallEnd(task, packageName, endState, e);
        }
    }


    /**
     * Returns a copy taken under the lock, so callers can iterate it without racing addListener or
     * removeListener. The array is empty when no decorators are recorded.
     */
    public synchronized BaseCallback[] getAllDownloadListeners() {
        BaseCallback[] callbacks = new BaseCallback[listenerList.size()];
        listenerList.toArray(callbacks);
        return callbacks;
    }


    private synchronized void addListener(BaseCallback listener) {
        // Each decorator is a new object, so this check only prevents the same decorator instance
        // from being added twice.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    private synchronized void removeListener(BaseCallback listener) {
        listenerList.remove(listener);
    }

    private synchronized void clearListeners() {
        listenerList.clear();
    }

    /**
     * Implementations are called on the thread that delivers the binder death notice, after
     * reset() has run.
     */
    public interface ServerDiedListener {
        void onServerDied();
    }
}
