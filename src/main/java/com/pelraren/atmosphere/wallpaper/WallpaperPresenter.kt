/*
 * Drives the atmosphere wallpaper screen: it picks the screensaver list and a starting entry at
 * launch, then steps through the play list on D-pad keys or automatic switches and reports entry
 * and switch events. initData must run first, since it sets the context and fills recommendCache
 * from the launch intent, the cache or local default data; it then hands the playable list to
 * initConfig, which runs once, registers for play-state callbacks and picks the start entry.
 * switchVideo, playAtmosBean and curPlayInfo share playPosition. Ordinary entries go to the video
 * view, while special ones release the video and go to ScenarioPresenter.
 */
package com.pelraren.atmosphere.wallpaper

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.datareporter.AtmosDataReporter
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.manager.communication.PlayStateManger
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.PlayInfo
import com.pelraren.atmosphere.receiver.listener.OnPlayStateListener
import com.pelraren.atmosphere.special.ScenarioPresenter
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.FastShowUtil
import com.pelraren.atmosphere.util.cache.AtmosphereCacheUtil
import com.pelraren.atmosphere.util.media.ArtModeVideoView
import com.pelraren.atmosphere.util.mvp.RxBasePresenter
import com.pelraren.common.common.KLog

import java.util.Random

class WallpaperPresenter : RxBasePresenter<WallpaperContract.View>(), WallpaperContract.Presenter,
    OnPlayStateListener {
    /**
     * Set only in initData, and initConfig reads it, so initData has to run before any other call
     * that needs it.
     */
    private lateinit var context: Context
    private val fastShowUtil = FastShowUtil()
    var playList: MutableList<AtmosphereListBean.ScreensaversBean> = arrayListOf()
    /**
     * 0 is reported as "repeat_1" and is the only value that triggers the "auto_repeat" report in
     * playState; any other value reports "repeat_all". Only a cache hit changes it.
     */
    var switchType = 0
    private var recommendCache: List<AtmosphereListBean.ScreensaversBean>? = null
    /**
     * Index into playList, read by curPlayInfo and used as the base for left and right steps in
     * switchVideo.
     */
    private var playPosition = 0
    /**
     * Keeps initConfig to a single run, so the listener is registered and the enter event is
     * reported only once.
     */
    private var loadOneTime = true

    /**
     * Any position of zero or below becomes 0, and a positive one is kept, e.g. -1 gives 0 and 3
     * gives 3.
     */
    private fun setCurPlayPos(pos: Int) {
        if (pos <= 0) {
            playPosition = 0
        }
        KLog.e("switchVideo setCurPlayPos:$pos")
        if (pos > 0) this.playPosition = pos
    }

    val curPlayInfo: AtmosphereListBean.ScreensaversBean?
        get() {
            // Returns null when the index is past the end, which includes an empty playList (0 >=
            // 0).
            if (playPosition >= playList.size) {
                return null
            }
            return playList[playPosition]
        }

    /**
     * The start entry is chosen in this order: an entry whose id matches askedId, else the first
     * entry with isFixed == 1, else a random entry.
     */
    private fun initConfig(list: List<AtmosphereListBean.ScreensaversBean>?, askedId: String) {
        if (!loadOneTime) {
            return
        }
        loadOneTime = false
        PlayStateManger.addOnPlayStateListener(this)
        list?.let {
            // Drawn in the range 0 until size, before it is known whether it will be used.
            val rnd = Random().nextInt(it.size)
            var pos = -1
            KLog.d("Looking for fixed atmosphere...")
            for ((index, atmosphereBean) in it.withIndex()) {
                if (atmosphereBean.isFixed == 1) {
                    KLog.d("Fixed atmosphere found.")
                    pos = index
                    break
                }
            }

            // An id asked for by the launch wins over both.
            var atmosphereBean: AtmosphereListBean.ScreensaversBean = AtmosphereUtils.findAtmosphereById(it, askedId) ?: if (pos != -1) {
                it[pos]
            } else {
                it[rnd]
            }

            // Stores the chosen id as the current one, then reports the enter event with the
            // repeat mode taken from switchType.
            AtmosphereUtils.setCurPlayAtmosphereId(
                context,
                atmosphereBean.id
            )
            AtmosDataReporter.videoScreensaverEnter(
                atmosphereBean,
                if (switchType == 0) "repeat_1" else "repeat_all"
            )
        }
    }

    override fun initData(applicationContext: Context, intent: Intent) {
        KLog.d("AtmosphereActivity", "initData()")
        this.context = applicationContext

        var atmosphereBean = AtmosphereListBean.ScreensaversBean()
        // A missing extra becomes "-1", which the check below treats as "no id given".
        atmosphereBean.id = intent.getStringExtra("WallPaperId") ?: "-1"
        atmosphereBean.name = intent.getStringExtra("WallPaperName")

        // An id of "-1" means no WallPaperId extra was passed. The list then comes from the cache,
        // or else from local default data; so it does for an id that the list held cannot play,
        // such as one downloaded since (the cache is rewritten after each download).
        if (atmosphereBean.id == "-1" || findPlayable(atmosphereBean.id) == null) {
            KLog.e(
                "AtmosphereActivity",
                "Intent extra of background/soundEffects localPath is null. query cache..."
            )
            val cacheObject = AtmosphereCacheUtil.getCache(applicationContext)
            if (cacheObject != null && cacheObject.screensavers != null) {
                KLog.d("AtmosphereActivity", "Hit atmosphere cache.")
                // switchType is taken only from the cache; with default data it keeps its current
                // value.
                switchType = cacheObject.switchType
                recommendCache = cacheObject.screensavers
            } else {
                // no cache, use default
                KLog.e("AtmosphereActivity", "no cache, use default data.")
                // Called for its side effect of filling recommendCache; the returned list is not
                // used here.
                this.getDefaultDataBean(applicationContext)
            }

            // The pick is made among the entries that can play, as the play list keeps them.
            initConfig(AtmosphereUtils.createPlayList(recommendCache), atmosphereBean.id)
        }
        // An id that cannot play leaves the entry that initConfig picked and reported.
        if (findPlayable(atmosphereBean.id) != null) {
            AtmosphereUtils.setCurPlayAtmosphereId(applicationContext, atmosphereBean.id)
        }
        // The view gets the full recommendCache, not the filtered play list.
        mView.onLoadedData(recommendCache)
    }

    /**
     * The result depends on whatever recommendCache holds at the time of the call.
     */
    private fun findPlayable(id: String) =
        AtmosphereUtils.findAtmosphereById(AtmosphereUtils.createPlayList(recommendCache), id)

    private fun getDefaultDataBean(context: Context): List<AtmosphereListBean.ScreensaversBean> {
        // A non-empty cache is returned as is, without reading local data.
        if (!recommendCache.isNullOrEmpty()) return recommendCache!!
        val screensaversBeans =
            AtmosphereUtils.getLocalData(context).also { recommendCache = it.screensavers }.screensavers

        return screensaversBeans
    }

    fun switchVideo(key: Int, mVideoView: ArtModeVideoView, activity: AtmosphereActivity) {
        // A key is dropped while the view's animation runs or within 500 ms of the previous
        // accepted one.
        if (mVideoView.mIsRuningAnim || fastShowUtil.isFastClick(500)) {
            return
        }
        // Keys other than left, right and 114 leave index at 0, so they jump to the first entry.
        // With 5 entries, left at 0 gives 4 and right at 4 gives 0.
        var index = 0
        if (KeyEvent.KEYCODE_DPAD_LEFT == key) {
            index = playPosition - 1
            if (index < 0) {
                index = playList.size - 1
            }
        } else if (KeyEvent.KEYCODE_DPAD_RIGHT == key || 114 == key) {
            index = playPosition + 1
            if (index >= playList.size) {
                index = 0
            }
        }
        // key 114 marks an automatic switch
        val controlType = if (114 == key) "auto" else "manual"

        KLog.e("switchVideo index:$index")
        setCurPlayPos(index)
        val atmos = playList[index]
        // The switch is reported only when a play state is available, using the length and
        // duration of the video that was playing last.
        PlayStateManger.onGetPlayStateListener.getPlayState()?.let {
            AtmosDataReporter.videoScreensaverSwitch(
                atmos,
                it.reportLastVideoLength,
                it.reportLastVideoDuration,
                controlType
            )
        }
        playAtmosBean(atmos, mVideoView, activity)
    }

    fun playAtmosBean(atmos: AtmosphereListBean.ScreensaversBean, mVideoView: ArtModeVideoView, activity: AtmosphereActivity) {
        // Ordinary entries clear any special scenario first, masking the view if one was showing.
        // Special entries mask the view and release the video before the scenario is shown.
        if (!AtmosphereUtils.isSpecialAtmosphere(atmos.id)) {
            if (ScenarioPresenter.isShowingSpecialScenario()) {
                mVideoView.showMask()
            }
            ScenarioPresenter.removeSpecialScenario()
            playAtmosphere(mVideoView, atmos)
        } else {
            mVideoView.showMask()
            mVideoView.release()
            playSpecialAtmosphere(activity, atmos)
        }
    }

    private fun playAtmosphere(mVideoView: ArtModeVideoView, curAtmosBean: AtmosphereListBean.ScreensaversBean) {
        try {
            // The position is synced by id, so a direct call to playAtmosBean moves playPosition
            // too.
            setCurPlayPos(AtmosphereUtils.findAtmospherePosById(playList, curAtmosBean.id))
            mVideoView.startToPlay(AtmosphereUtils.createPlayInfo(curAtmosBean), false)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun playSpecialAtmosphere(
        activity: AtmosphereActivity,
        atmos: AtmosphereListBean.ScreensaversBean
    ) {
        try {
            setCurPlayPos(AtmosphereUtils.findAtmospherePosById(playList, atmos.id))
            val playInfo = PlayInfo().apply {
                id = atmos.id
                name = atmos.name
                url = atmos.video
            }

            // The scenario for this entry is shown under the specialScenarioRoot view of the
            // activity.
            ScenarioPresenter.getTargetScenario(atmos, R.id.specialScenarioRoot, activity)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Every state is forwarded to the view. State 3 with switchType 0 also reports an
     * "auto_repeat" switch for the current entry.
     */
    override fun playState(playStateInfo: PlayStateInfo?) {
        mView?.switchVideo(playStateInfo)
        if (playStateInfo != null && playStateInfo.playState == 3 && switchType == 0) {
            AtmosDataReporter.videoScreensaverSwitch(
                curPlayInfo,
                playStateInfo.reportLastVideoLength, playStateInfo.reportLastVideoDuration,
                "auto_repeat"
            )
        }
    }

    override fun unRegister() {
        super.unRegister()
        PlayStateManger.release()
        PlayStateManger.removeOnPlayStateListener(this)
    }
}
