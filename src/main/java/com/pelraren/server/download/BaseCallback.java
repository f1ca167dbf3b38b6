/*
 * Receives download and install events through the IDownloadListener binder interface, unpacks
 * each event's Bundle extras by the keys in Constants, and passes typed values to the abstract on*
 * callbacks that subclasses implement. The binder-facing methods are final, so subclasses can only
 * supply the on* callbacks. Every dispatch goes through safeRun, so an exception thrown while
 * reading extras or inside a subclass callback is logged and handed to onError instead of escaping
 * the binder method. The callbacks run on whatever thread delivers the binder call, not the UI
 * thread.
 */
package com.pelraren.server.download;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public abstract class BaseCallback extends IDownloadListener.Stub {
    private static final String TAG = "BaseCallback";

    // 任务开始时调用
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onTaskStart(final InDownloadTask task);

    // 任务的下载信息可获取时调用
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onInfoReady(final InDownloadTask task, final long currentOffset,
                                     final long totalLength, final boolean fromBreakPoint);

    // 开始连接下载地址时调用
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onConnectStart(final InDownloadTask task);

    // 连接下载地址结束时调用
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onConnectEnd(final InDownloadTask task, final int responseCode);

    // 下载过程中调用
    // @param bytesPerSecond 下载速率
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onProgress(final InDownloadTask task, final int percents, final long bytesPerSecond);

    // 任务结束时调用
    // @param endState 结束状态
    // @param e 服务端传回异常信息时不为null
    // @desc: 请注意，该回调非UI线程中。
    public abstract void onTaskEnd(final InDownloadTask task, final int endState, final Exception e);

    // 安装启动时调用
    // @param task DownloadTask
    // @param apkPath 安装包路径
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onInstallStart(final InDownloadTask task, final String apkPath);

    // 安装结束时调用
    // @param task DownloadTask
    // @param packageName 包名
    // @param endState 结束状态
    // @param e 服务端传回异常信息时不为null
    // @desc: 请注意,该回调不在UI线程中.
    public abstract void onInstallEnd(final InDownloadTask task, final String packageName,
                                      final int endState, final Exception e);

    @Override
    public final void taskStart(final InDownloadTask task) throws RemoteException {
        // taskStart carries no Bundle, so the task is forwarded unchanged.
        safeRun(() -> onTaskStart(task), "onTaskStart");
    }

    @Override
    public final void infoReady(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            // Bundle getters return defaults for absent keys: 0 for getLong and false for
            // getBoolean. For example, a Bundle holding only currentOffset=1024 yields
            // onInfoReady(task, 1024, 0, false).
            final long totalLength = args.getLong(Constants.EXTRA_TOTAL_LENGTH);
            onInfoReady(task, args.getLong(Constants.EXTRA_CURRENT_OFFSET),
                    totalLength, args.getBoolean(Constants.EXTRA_FROM_BREAKPOINT));
        }, "onInfoReady");
    }

    @Override
    public final void connectStart(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        // The args Bundle is not read here, so any extras sent with connectStart are dropped.
        safeRun(() -> onConnectStart(task), "onConnectStart");
    }

    @Override
    public final void connectEnd(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            // An absent responseCode reads as 0 rather than failing.
            final int code = args.getInt(Constants.EXTRA_RESPONSE_CODE);
            onConnectEnd(task, code);
        }, "onConnectEnd");
    }

    @Override
    public final void progress(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            // percents is read as an int and bytesPerSecond as a long. Each uses its own key, and
            // an absent key gives 0.
            int percents = args.getInt(Constants.EXTRA_PERCENTS);
            onProgress(task, percents, args.getLong(Constants.EXTRA_BYTES_PER_SECOND));
        }, "onProgress");
    }

    @Override
    public final void taskEnd(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            final int endState = args.getInt(Constants.EXTRA_END_STATE);
            String msg = args.getString(Constants.EXTRA_EXCEPTION);
            // Only the message string crosses the process boundary, so the original exception type
            // and stack trace are lost. A null or empty message gives e == null, and a message
            // such as "timeout" becomes new Exception("timeout").
            final Exception e = Util.isEmpty(msg) ? null : new Exception(msg);
            onTaskEnd(task, endState, e);
        }, "onTaskEnd");
    }

    @Override
    public final void installStart(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            // apkPath is null when the sender omitted EXTRA_APK_PATH.
            String apkPath = args.getString(Constants.EXTRA_APK_PATH);
            onInstallStart(task, apkPath);
        }, "installStart");
    }

    @Override
    public final void installEnd(final InDownloadTask task, final Bundle args)
            throws RemoteException {
        safeRun(() -> {
            final int endState = args.getInt(Constants.EXTRA_END_STATE);
            String packageName = args.getString(Constants.EXTRA_PACKAGE_NAME);
            String msg = args.getString(Constants.EXTRA_EXCEPTION);
            // This rebuilds the exception the same way taskEnd does. packageName may be null if
            // the key is absent.
            final Exception e = Util.isEmpty(msg) ? null : new Exception(msg);
            onInstallEnd(task, packageName, endState, e);
        }, "installEnd");
    }

    /**
     * Only Exception is caught, so an Error still propagates. A null args Bundle throws
     * NullPointerException inside the lambda, which is also caught here.
     */
    private void safeRun(Runnable r, String log) {
        try {
            r.run();
        } catch (Exception e) {
            Log.e(TAG, log + " error: ", e);
            onError(e);
        }
    }

    /**
     * This is a no-op by default and runs on the same thread as the failed callback. Because it is
     * package-private, only subclasses in this package can override it.
     */
    void onError(Exception e) {
    }
}
