/*
 * Stand-in for OkServer 2.x's DownloadThreadPool (com.lzy.okserver, served by no registry): the
 * threads the download tasks run on. See the README, "stubs/".
 */
package com.lzy.okserver.download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(corePoolSize);
            executor.setCorePoolSize(corePoolSize);
        } else {
            executor.setCorePoolSize(corePoolSize);
            executor.setMaximumPoolSize(corePoolSize);
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
