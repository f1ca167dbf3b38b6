/*
 * updateList works out which listed videos are absent from the download folder, queues one task
 * per distinct file and starts the queue, which runs the tasks one after another. Task callbacks
 * mark entries as downloaded, report start, done or fail for each entry, and save the list to the
 * cache after each success. The queue callback marks the run finished. With nothing missing, the
 * list is cached and the finish is signalled at once. The list last passed in is kept so callbacks
 * can map a task's file back to its entries, and isFinish is volatile so a value set in a callback
 * is seen by other threads.
 */
package com.pelraren.atmosphere.download

import android.app.Application
import android.content.Context
import com.pelraren.atmosphere.App
import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.datareporter.AtmosDataReporter
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.atmosphere.view.DownloadFinishListener
import com.pelraren.common.common.KLog
import com.pelraren.common.common.MD5Utils
import com.pelraren.inuiserver.InuiContext
import com.pelraren.server.download.Constants
import com.pelraren.server.download.DownloadListener
import com.pelraren.server.download.DownloadManager
import com.pelraren.server.download.InDownloadTask
import com.pelraren.server.download.SerialTaskQueue
import java.io.File

/**
 * Downloads the missing atmosphere videos one after another through the InUI server's download
 * service, into the same files as LzyDownloadHelper.
 */
class InuiDownloadHelper : IDownloadHelper {

    /**
     * Looked up on first use rather than at construction.
     */
    private val downloadManager: DownloadManager by lazy {
        InuiContext.get().getManager(DownloadManager::class.java)
    }
    /**
     * Replaced on every updateList call, so beansOf always searches the latest list.
     */
    private var atmosphereList: AtmosphereListBean? = null
    private var queue: SerialTaskQueue? = null
    private var serverDiedListener: DownloadManager.ServerDiedListener? = null

    @Volatile
    private var isFinish: Boolean = true

    /**
     * Nothing to prepare: the manager is fetched lazily.
     */
    override fun init(app: Application) {
    }

    override fun updateList(
        context: Context?,
        atmosphereListBean: AtmosphereListBean?,
        downloadFinishListener: DownloadFinishListener?,
        showDialog: Boolean
    ) {
        val screensavers = atmosphereListBean?.screensavers
        atmosphereList = atmosphereListBean
        // The list is stored even when it is empty. With no entries or no context, nothing is
        // queued, no callback fires and isFinish is left as it was.
        if (screensavers.isNullOrEmpty() || context == null) return
        val builder = SerialTaskQueue.Builder()
        // Holds the file names already queued, so two entries with the same video URL share one
        // task.
        val missing = HashSet<String>()
        for (bean in screensavers) {
            val video = bean.video
            // Set to true first, so an entry with no video or with its file already present counts
            // as downloaded. Only a missing file turns it false.
            bean.download = true
            if (video.isNullOrEmpty()) continue
            // The file name is the MD5 of the URL, so a URL always maps to the same file and the
            // existence check finds earlier downloads.
            val name = MD5Utils.getMD5String(video)
            bean.localPath = Constant.PATH_TEMP + name
            if (File(bean.localPath).exists()) continue
            bean.download = false
            if (missing.add(name)) {
                val task = InDownloadTask.Builder(video, Constant.PATH_TEMP, name).build()
                // A task the manager refuses is taken out of the set. Its entries keep download
                // false, and if every task is refused the run takes the nothing-missing path
                // below.
                if (downloadManager.init(task)) builder.addTask(task) else missing.remove(name)
            }
        }
        if (missing.isEmpty()) {
            KLog.d("atmosphere", "download : no data update")
            isFinish = true
            AtmosphereCacheUtil.saveCache(App.getInstance(), atmosphereList)
            WatchDogManger.getInstance().onLoadAllFinish()
            // With showDialog true, onFinish is not called on this path.
            if (!showDialog) {
                downloadFinishListener?.onFinish()
            }
            return
        }
        queue = builder.setListener(object : DownloadListener() {
            override fun onTaskStart(task: InDownloadTask) {
                // One task can serve several entries, so each entry gets its own start report.
                beansOf(task).forEach {
                    AtmosDataReporter.videoScreensaverDownload("start", it.name, it.id)
                }
            }

            override fun onProgress(task: InDownloadTask, percents: Int, bytesPerSecond: Long) {
                KLog.d("atmosphere", "progress:$percents")
            }

            override fun onTaskEnd(task: InDownloadTask, endState: Int, e: Exception?) {
                // Every end state other than completed counts as a failure.
                val done = endState == Constants.END_STATE_COMPLETED
                for (bean in beansOf(task)) {
                    if (done) {
                        bean.download = true
                        WatchDogManger.getInstance().onItemLoaded(bean, 0, 0)
                        AtmosDataReporter.videoScreensaverDownload("done", bean.name, bean.id)
                    } else {
                        AtmosDataReporter.videoScreensaverDownload("fail", bean.name, bean.id)
                    }
                }
                if (done) {
                    // Saving after each finished file keeps partial progress across restarts.
                    AtmosphereCacheUtil.saveCache(App.getInstance(), atmosphereList)
                } else {
                    // One error report per failed task, however many entries share it.
                    WatchDogManger.getInstance().onDownloadError(e)
                }
            }
        }).setQueueListener { _, _, _ ->
            isFinish = true
            // Runs once the queue reports its end, after the per-task callbacks.
            downloadFinishListener?.onFinish()
            WatchDogManger.getInstance().onLoadAllFinish()
        }.build()
        downloadManager.start(queue)
    }

    /**
     * The entries whose video is the task's file.
     */
    private fun beansOf(task: InDownloadTask): List<AtmosphereListBean.ScreensaversBean> =
        atmosphereList?.screensavers.orEmpty().filter { it.localPath == Constant.PATH_TEMP + task.filename }

    /**
     * Any earlier wrapper is unregistered first, so at most one is held at a time.
     */
    override fun registerDeadListener(listener: IDownloadHelper.ServerDiedListener?) {
        unregisterDeadListener()
        if (listener == null) return
        // The wrapper is kept so unregisterDeadListener can hand the same object back.
        serverDiedListener = DownloadManager.ServerDiedListener { listener.serverDied() }
            .also { downloadManager.registerServerDiedListener(it) }
    }

    override fun unregisterDeadListener() {
        serverDiedListener?.let { downloadManager.unregisterServerDiedListener(it) }
        serverDiedListener = null
    }

    override fun setFinished(finish: Boolean) {
        isFinish = finish
    }

    override fun isFinished(): Boolean {
        return isFinish
    }

    override fun removeAll() {
        // The stopped queue is forgotten, so a second call does nothing.
        queue?.let { downloadManager.stop(it) }
        queue = null
    }

    override fun release() {
        // Clears every download listener registered with the shared manager.
        downloadManager.removeAllDownloadListeners()
    }
}
