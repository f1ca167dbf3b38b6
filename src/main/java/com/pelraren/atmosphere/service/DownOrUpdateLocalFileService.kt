/*
 * Waits a delay, asks AtmospherePresenter for the atmosphere list, then brings the local
 * downloaded files in line with it through DownloadHelperImpl. The presenter answers through
 * loadedAtmosphereInfo or onSearchError. DownloadHelperImpl's finished flag acts as a single-run
 * guard: checkUpdate clears it before a check, and the shown completion, skip and error paths set
 * it back. Clients bind through MyBinder to register a finish listener. The death of the download
 * server schedules a fresh check.
 */
package com.pelraren.atmosphere.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import com.pelraren.atmosphere.download.DownloadHelperImpl
import com.pelraren.atmosphere.download.DownloadUtil
import com.pelraren.atmosphere.download.IDownloadHelper
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.receiver.NetChangeReceiver
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.rxDispose
import com.pelraren.atmosphere.util.rxSetPosDelayIo
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.http.AtmospherePresenter
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.atmosphere.view.DownloadFinishListener
import com.pelraren.common.common.KLog
import com.pelraren.search.frame.CellSearchContract
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class DownOrUpdateLocalFileService : Service(), CellSearchContract.View {

    private var disposable: Disposable? = null
    /**
     * Makes stopSelf run at most once. The first finished local update flips it, and onDestroy
     * sets it so a late callback cannot stop the service.
     */
    private val isDestroyed = AtomicBoolean(false)
    private var mOnDownloadFinishListener: DownloadFinishListener? = null
    private var netChangeReceiver: NetChangeReceiver? = null

    private lateinit var atmospherePresenter: AtmospherePresenter

    override fun onCreate() {
        super.onCreate()
        atmospherePresenter = AtmospherePresenter()
        atmospherePresenter.register(this)
        netChangeReceiver = NetChangeReceiver()
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiver(netChangeReceiver, filter)
        DownloadHelperImpl.registerDeadListener(serverDiedListener)
    }

    override fun onBind(intent: Intent): IBinder {
        return MyBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        KLog.d("atmosphere", "DownOrUpdateLocalFileService: ")
        // Delay in milliseconds before checking. It falls back to 30000 when the intent is null or
        // lacks the extra.
        val intExtra =
            intent?.getIntExtra("key_resource_update_delay", 30000) ?: 30000
        checkUpdate(intExtra.toLong())
        return super.onStartCommand(intent, flags, startId)
    }


    private fun checkUpdate(delayTime: Long) {
        // Cancels any pending check so repeated starts reschedule it rather than stack. For
        // example, two starts 10 s apart with the 30000 ms delay give one check, 30 s after the
        // second start.
        rxDispose(disposable)
        disposable = rxSetPosDelayIo(delayTime) {
            // A false flag means a check is still in progress, so this one is dropped, not queued.
            if (DownloadHelperImpl.isFinished()) {
                KLog.d("atmosphere", "checkUpdate....")
                DownloadHelperImpl.setFinished(false)
                // With image screensaver support the check is skipped and the flag is restored at
                // once, so later checks are not blocked.
                if (!AtmosphereUtils.isSupportImageScreensaver()) {
                    atmospherePresenter.checkUpdate(applicationContext)
                } else {
                    KLog.d("atmosphere", "checkUpdate image return")
                    DownloadHelperImpl.setFinished(true)
                }
            } else {
                KLog.d("atmosphere", "isCheckingUpdate.....")
            }
        }

    }

    //更新本地数据
    override fun loadedAtmosphereInfo(o: AtmosphereListBean?) {
        if (o == null) {
            KLog.e("atmosphere", "loadedAtmosphereInfo_null")
            DownloadHelperImpl.setFinished(true)
            return
        }
        val cache = AtmosphereCacheUtil.getCache(applicationContext)
        // The same version and switch type means the server list is unchanged. Only the local
        // files are cleaned and re-checked against the cached list, and that path stops the
        // service when it finishes.
        if (cache != null && cache.version == o.version && cache.switchType == o.switchType) {
            KLog.d("atmosphere", "sign_equal_check_file")
            DownloadUtil.deleteLocalFilterFile(cache.screensavers)
            updateLocalFileExit(false)
        } else {
            KLog.e("atmosphere", "sign_not_equal_update")
            // A changed list is downloaded without notifying mOnDownloadFinishListener, and this
            // path leaves the service running.
            DownloadHelperImpl.updateList(
                this,
                o,
                object : DownloadFinishListener {
                    override fun onFinish() {
                        KLog.e("atmosphere", "update recommond: finish")
                        DownloadHelperImpl.setFinished(true)
                    }
                },
                false)
        }
    }

    override fun onSearchError(e: Throwable, type: Int) {
        // Resetting the flag lets a later start or server-death retry run a new check.
        WatchDogManger.getInstance().onDownloadError(e)
        DownloadHelperImpl.setFinished(true);
        e.printStackTrace()
        KLog.e("atmosphere", "onSearchError" + e.message)
    }

    inner class MyBinder : Binder() {
        fun getService(): DownOrUpdateLocalFileService {
            return this@DownOrUpdateLocalFileService
        }
    }

    private fun updateLocalFileExit(isNotify: Boolean) {
        val cache = AtmosphereCacheUtil.getCache(applicationContext)
        DownloadHelperImpl.updateList(this, cache, object : DownloadFinishListener {
            override fun onFinish() {
                KLog.d("atmosphere", "onFinish")
                if (isNotify) {
                    mOnDownloadFinishListener?.onFinish()
                }
                DownloadHelperImpl.setFinished(true)
                if (isDestroyed.compareAndSet(false, true)) stopSelf()
            }
        }, isNotify)
    }

    override fun onDestroy() {
        KLog.e("atmosphere", "onDestroy: ")
        // Set before teardown so an onFinish arriving during destruction does not call stopSelf.
        isDestroyed.set(true)
        rxDispose(disposable)
        DownloadHelperImpl.removeAll()
        DownloadHelperImpl.release()
        mOnDownloadFinishListener = null
        // Restored so that a later checkUpdate is not skipped as still in progress.
        DownloadHelperImpl.setFinished(true)

        netChangeReceiver?.let {
            unregisterReceiver(it)
        }
        DownloadHelperImpl.unregisterDeadListener()
        super.onDestroy()
    }

    private val serverDiedListener = object : IDownloadHelper.ServerDiedListener {
        override fun serverDied() {
            // Schedules a new check after a random delay from 0 to 4999 ms. It goes through
            // checkUpdate, so any pending check is replaced.
            checkUpdate(Random(SystemClock.uptimeMillis()).nextLong(5000))
        }

    }

    /**
     * Held until onDestroy clears it. Only updateLocalFileExit's onFinish calls it, and only when
     * isNotify is true.
     */
    fun setDownloadFinshListener(downloadFinishListener: DownloadFinishListener?) {
        this.mOnDownloadFinishListener = downloadFinishListener
    }

}
