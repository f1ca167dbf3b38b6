package com.pelraren.server.download;

/**
 * 非UI线程回调的Task回调适配器
 */
public abstract class DownloadListener extends BaseCallback {

    // 任务的下载信息可获取时调用
    // @desc: 请注意,该回调不在UI线程中.
    public void onInfoReady(final InDownloadTask task, final long currentOffset,
                            final long totalLength, final boolean fromBreakPoint) {
    }

    // 开始连接下载地址时调用
    // @desc: 请注意,该回调不在UI线程中.
    public void onConnectStart(final InDownloadTask task) {
    }

    // 连接下载地址结束时调用
    // @desc: 请注意,该回调不在UI线程中.
    public void onConnectEnd(final InDownloadTask task, final int responseCode) {
    }

    // 安装启动时调用
    // @param apkPath 安装包路径
    // @desc: 请注意,该回调不在UI线程中.
    public void onInstallStart(final InDownloadTask task, final String apkPath) {
    }

    // 安装结束时调用
    // @param task DownloadTask
    // @param packageName 包名
    // @param endState 结束状态
    // @param e 服务端传回异常信息时不为null
    // @desc: 请注意,该回调不在UI线程中.
    public void onInstallEnd(final InDownloadTask task, final String packageName,
                              final int endState, final Exception e) {
    }
}
