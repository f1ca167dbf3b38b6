package com.pelraren.atmosphere.download

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.pelraren.atmosphere.App
import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.datareporter.AtmosDataReporter
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.DownloadBean
import com.pelraren.atmosphere.util.RxUtils
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.cache.FileUtils
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.atmosphere.view.DownloadFinishListener
import com.pelraren.common.common.KLog
import com.pelraren.common.common.MD5Utils
import com.pelraren.common.common.NetWorkUtils
import java.io.File
import rx.functions.Action1

class LzyDownloadHelper : IDownloadHelper {

    /**
     * Holds the last bean passed to updateList. isAtmosphereReady and findAtmosphereById search
     * it, and createDownloadList and isAtmosphereReady change its beans' localPath and download
     * fields.
     */
    private var atmosphereList: AtmosphereListBean? = null

    //下载集合
    private lateinit var downloadList: List<DownloadBean>
    /**
     * Holds the count and ids of screensavers whose video file is missing, rebuilt by each
     * createDownloadList call; only findDownloadListTotalSize and findDownloadPosById read them.
     */
    private var downloadTotalCount = 0
    /**
     * Marks partial downloads. onFinish strips it by length, so "abc_tmp" becomes "abc".
     */
    private val SUFFIX_TMP: String = "_tmp"
    private val downloadAtmosphereIdList = arrayListOf<String>();

    /**
     * Volatile because IO, UI and delay callbacks write it while callers read it through
     * isFinished. It starts true, meaning no walk is running.
     */
    @Volatile
    private var isFinish: Boolean = true

    override fun init(app: Application) {
        // Must run before updateList, because download uses OkGo and the OkDownload folder.
        OkGo.getInstance().init(app)
        OkDownload.getInstance().folder = Constant.PATH_TEMP
        // Two core threads, though download removes every task before it queues its own.
        OkDownload.getInstance().threadPool.setCorePoolSize(2)
    }

    override fun updateList(
        context: Context?,
        atmosphereListBean: AtmosphereListBean?,
        downloadFinishListener: DownloadFinishListener?,
        showDialog: Boolean
    ) {
        // atmosphereList is stored before the early return, so later lookups see this list even if
        // nothing is downloaded. A null or empty list or a null context returns without touching
        // isFinish or the listener.
        val screensavers: List<AtmosphereListBean.ScreensaversBean>? =
            atmosphereListBean?.screensavers
        atmosphereList = atmosphereListBean
        KLog.d("updateList:" + screensavers)
        if (screensavers.isNullOrEmpty() || context == null) return
        downloadList = createDownloadList(screensavers)

        if (downloadList.isNotEmpty()) {
            toDownloadByIndex(1, downloadList, downloadFinishListener)
        } else {
            KLog.d("atmosphere", "download : no data update")
            // Nothing is missing, so the walk is skipped: the list is cached, the watchdog is
            // told, and the listener fires only when showDialog is false.
            isFinish = true
            // 将更新后的数据列表保存至本地
            AtmosphereCacheUtil.saveCache(App.getInstance(), atmosphereList)
            WatchDogManger.getInstance().onLoadAllFinish()
            if (!showDialog) {
                downloadFinishListener?.onFinish()
            }
        }
    }

    override fun setFinished(finish: Boolean) {
        isFinish = finish
    }

    override fun isFinished(): Boolean {
        return isFinish
    }

    override fun removeAll() {
        OkDownload.getInstance().removeAll()
    }

    override fun release() {
    }


    /**
     * 对比列表与本地文件得出待下载的集合
     */
    private fun createDownloadList(dataBeans: List<AtmosphereListBean.ScreensaversBean>?): MutableList<DownloadBean> {

        // Resets the counters so repeated calls don't accumulate. For example, three beans (one
        // without video, one cached, one missing) give a list of one and downloadTotalCount 1.
        downloadTotalCount = 0;
        downloadAtmosphereIdList.clear();

        val datas = arrayListOf<DownloadBean>();

        if (dataBeans != null) {
            for (bean in dataBeans) {
                val video = bean.video
                val download = if (!video.isNullOrEmpty()) {
                    // The path is the MD5 of the URL, so the same URL always maps to the same
                    // cached file name.
                    bean.localPath = Constant.PATH_TEMP + MD5Utils.getMD5String(video)

                    val element = DownloadBean()
                    element.file = video
                    element.localPath = bean.localPath
                    element.atmosphereId = bean.id
                    element.name = bean.name

                    // Only the final name is checked; a leftover "_tmp" file still counts as
                    // missing.
                    val exists = File(bean.localPath).exists()
                    if (!exists) {
                        datas.add(element)
                    }
                    exists
                } else {
                    true
                }
                // A bean without a video URL is flagged as downloaded and never queued.
                bean.download = download
                if (!download) {
                    downloadTotalCount++;
                    downloadAtmosphereIdList.add(bean.id);
                }
            }
        }
        return datas;
    }

    /**
     * Deletes every file in PATH_TEMP whose name is not the MD5 of a current video URL. Names must
     * match exactly, so a "<md5>_tmp" partial file is deleted as well. A null list deletes
     * nothing, but an empty list deletes every file.
     */
    fun deleteLocalFilterFile(dataBeans: List<AtmosphereListBean.ScreensaversBean>?) {
        if (dataBeans == null) return
        val folderFiles: ArrayList<File>? =
            FileUtils.getFolderFiles(Constant.PATH_TEMP)

        //列表过滤文件名称
        val filterList: MutableList<String> = ArrayList()
        for (bean in dataBeans) {
            val video = bean.video
            if (!video.isNullOrEmpty()) {
                val md5String = MD5Utils.getMD5String(video)
                filterList.add(md5String)
            }
        }
        Log.e("atmosphere", "deleteLocalFilterFile.filterList: ${Gson().toJson(filterList)}")
        if (folderFiles != null) {
            for (file in folderFiles) {
                if (file == null || filterList.contains(file.name)) continue;
                FileUtils.deleteFile(file)
                Log.e("atmosphere", "deleteLocalFilterFile.delete: ${file.name}")
            }
        }
    }

    /**
     * 通过index下载队列
     */
    fun toDownloadByIndex(
        index: Int,
        dataBeans: List<DownloadBean>,
        downloadFinishListener: DownloadFinishListener?
    ) {
        KLog.e("Err", "toDownloadByIndex index:$index")
        // index is 1-based; 0 or a value above the list size throws.
        val dataBean = dataBeans[index - 1]
        if (!dataBean.file.isNullOrEmpty()) {
            val localPath = dataBean.localPath
            // A missing file is downloaded asynchronously, and the walk continues from the
            // download callbacks instead of from here.
            if (localPath.isNullOrEmpty() || !File(dataBean.localPath).exists()){
                //本地没有对应视频，需要重新下载
                dataBean.localPath = Constant.PATH_TEMP + MD5Utils.getMD5String(dataBean.file)
                //开始异步下载
                download(index, dataBeans, downloadFinishListener)
                return
            }
        }

        // An already present file still reports "start". It then sleeps 10 × 200 ms, about 2 s, on
        // an IO thread before moving on.
        RxUtils.IO(object : Action1<Int?> {
            override fun call(integer: Int?) {
                dealStartDownload(dataBean)
                KLog.e("atmosphere", "already_download_just_show:$index")
                // 已下载的视频模拟展示下载进度
                var progress = 0
                while (progress < 10) {
                    progress++
                    KLog.e("atmosphere", "progress:$progress ")
                    Thread.sleep(200)
                }
                // dataBeans[index] is the next item because of the 1-based index. dealDownloaded
                // runs only for the last item or when the next id differs, so consecutive entries
                // of one screensaver report once. With size 3 and index 3, the first test is true
                // and dataBeans[3] is never read.
                if (index + 1 > dataBeans.size || dataBean.atmosphereId != dataBeans[index].atmosphereId) {
                    dealDownloaded(dataBean)
                }
                KLog.e("atmosphere", "toDownloadByIndex num:" + (index + 1))
                // The next step or the end-of-walk handling runs on the UI thread.
                RxUtils.UI(object : Action1<Int?> {
                    override fun call(integer: Int?) {
                        if (index + 1 > dataBeans.size) {
                            downloadFinishListener?.onFinish()
                            isFinish = true
                            WatchDogManger.getInstance().onLoadAllFinish()
                        } else {
                            toDownloadByIndex(index + 1, dataBeans, downloadFinishListener)
                        }
                    }
                })
            }
        })
    }

    /**
     * 开始下载
     *
     * @param index 从1开始的下标
     */
    private fun download(
        index: Int,
        dataBeans: List<DownloadBean>,
        downloadFinishListener: DownloadFinishListener?
    ) {
        // Clears all OkDownload tasks first, so only this item's task is active.
        OkDownload.getInstance().removeAll()
        val dataBean = dataBeans[index - 1]
        KLog.e("download:$dataBean,index:$index")

        // The tag is the MD5 of the URL. With the "_tmp" name in PATH_TEMP, it equals localPath +
        // SUFFIX_TMP, which isAtmosphereReady also checks.
        val fileTag = MD5Utils.getMD5String(dataBean.file)
        val request = OkGo.get<File>(dataBean.file)
        dealStartDownload(dataBean)
        OkDownload.request(fileTag, request)
            .folder(Constant.PATH_TEMP)
            .fileName(fileTag + SUFFIX_TMP)
            .save()
            .register(object : DownloadListener(fileTag) {
                override fun onStart(progress: Progress?) {

                }

                override fun onRemove(progress: Progress?) {
                    KLog.e("atmosphere", "onRemove:$progress ")
                }

                override fun onProgress(progress: Progress?) {
                    KLog.d("atmosphere", "progress:" + progress?.fraction)
                }

                override fun onError(progress: Progress?) {
                    KLog.e("atmosphere", "onError:$progress ")
                    KLog.e("atmosphere", "onError:" + progress?.exception + " ")
                    // A failure is reported only when the id is still in atmosphereList.
                    val atmosphereId = dataBean.atmosphereId
                    val atmosphereBean = findAtmosphereById(atmosphereId)
                    if (atmosphereBean != null){
                        AtmosDataReporter.videoScreensaverDownload(
                            "fail",
                            atmosphereBean.name,
                            atmosphereBean.id
                        )
                    }
                    WatchDogManger.getInstance().onDownloadError(progress?.exception)
                    // After 500 ms, if there is no network the walk stops: isFinish becomes true,
                    // but the listener and the watchdog's onLoadAllFinish are not called.
                    RxUtils.Delay(500, object : Action1<Long?> {
                        override fun call(aLong: Long?) {
                            //网络断开时停止下载
                            if (!NetWorkUtils.isNetworkAvailable(App.getInstance())) {
                                isFinish = true
                                KLog.e("atmosphere", "onError net cut download return")
                                return
                            }
                            // The failed item gets no dealDownloaded call; the walk skips to the
                            // next index or ends.
                            if (index + 1 <= dataBeans.size) {
                                toDownloadByIndex(index + 1, dataBeans, downloadFinishListener)
                            } else {
                                downloadFinishListener?.onFinish()
                                isFinish = true
                                WatchDogManger.getInstance().onLoadAllFinish()
                            }
                        }
                    })
                }

                override fun onFinish(t: File?, progress: Progress?) {
                    KLog.e("atmosphere", "onFinish:$progress ")

                    // The rename and the next step run on an IO thread.
                    RxUtils.IO(object : Action1<Int?> {
                        override fun call(integer: Int?) {
                            if (t != null) {
                                // 去掉临时后缀得到正式文件路径
                                val tmpPath = progress?.filePath
                                // "…/<md5>_tmp" minus 4 characters gives "…/<md5>", the localPath
                                // that createDownloadList computed. A null progress or filePath
                                // makes finalPath!! throw.
                                val finalPath =
                                    tmpPath?.substring(0, tmpPath.length - SUFFIX_TMP.length)
                                t.renameTo(File(finalPath!!))
                            }
                            if (index + 1 > dataBeans.size || (dataBean.atmosphereId != dataBeans[index].atmosphereId)) {
                                dealDownloaded(dataBean)
                            }
                            if (index + 1 <= dataBeans.size) {
                                toDownloadByIndex(index + 1, dataBeans, downloadFinishListener)
                            } else {
                                downloadFinishListener?.onFinish()
                                isFinish = true
                                WatchDogManger.getInstance().onLoadAllFinish()
                            }
                        }
                    })
                }
            })
            .start()
    }

    /**
     * Reports a "start" event with the item's name and id; it is called for both real and
     * simulated downloads.
     */
    fun dealStartDownload(dataBean: DownloadBean) {
        AtmosDataReporter.videoScreensaverDownload(
            "start",
            dataBean.name,
            dataBean.atmosphereId
        )
    }


    /**
     * Acts only when isAtmosphereReady finds the file or its temp file. It then tells the
     * watchdog, saves the whole atmosphereList and reports "done"; otherwise it does nothing.
     */
    fun dealDownloaded(dataBean: DownloadBean) {
        KLog.e("atmosphere", "dealDownloaded")
        val ready = isAtmosphereReady(dataBean.atmosphereId)
        if (ready != null) {
            KLog.e("atmosphere", "dealDownloaded ok")
            WatchDogManger.getInstance().onItemLoaded(ready, 0, 0)
            AtmosphereCacheUtil.saveCache(App.getInstance(), atmosphereList)
            AtmosDataReporter.videoScreensaverDownload(
                "done",
                dataBean.name,
                dataBean.atmosphereId
            )
        }
    }

    /**
     * 查找对应id的屏保，视频或临时文件存在时标记为已下载
     */
    private fun isAtmosphereReady(atmosphereId:String): AtmosphereListBean.ScreensaversBean? {
        // Stops at the first bean with a matching id and returns null if that bean's files are
        // missing. A temp file alone also counts as ready.
        if (atmosphereList != null) {
            val screensaversBeans = atmosphereList!!.screensavers
            if (screensaversBeans != null) {
                for (screensaversBean in screensaversBeans) {
                    if (screensaversBean.id == atmosphereId) {
                        val localPath = screensaversBean.localPath;
                        val path = File(localPath);
                        val path_temp = File(localPath + SUFFIX_TMP);
                        //壁纸存在
                        if (path.exists()) {
                            screensaversBean.download = true;
                            return screensaversBean;
                            //临时壁纸存在
                        } else if (path_temp.exists()) {
                            screensaversBean.download = true;
                            return screensaversBean;
                        } else {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first bean with an equal id, or null, without file checks; onError uses it for
     * failure reporting.
     */
    fun findAtmosphereById(atmosphereId:String): AtmosphereListBean.ScreensaversBean? {
        if (atmosphereList != null) {
            val list: List<AtmosphereListBean.ScreensaversBean>? =
                atmosphereList!!.getScreensavers();
            if (list != null) {
                for (bean in list) {
                    if (atmosphereId == bean.id) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns the position of the id in the last missing-id list, or 0 when the id is not present.
     */
    private fun findDownloadPosById(id: String): Int {
        for (i in downloadAtmosphereIdList.indices) {
            if (id == downloadAtmosphereIdList[i])
                return i;
        }
        return 0;
    }

    /**
     * Returns the count of missing videos from the last createDownloadList call.
     */
    private fun findDownloadListTotalSize(): Int {
        return downloadTotalCount;
    }
}
