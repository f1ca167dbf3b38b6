/*
 * Full-screen activity that plays a list of atmosphere items in mVideoView and lets D-pad keys
 * step through them. WallpaperPresenter does the loading: initView registers this activity with
 * it, initData hands it the current intent, and it answers through the WallpaperContract.View
 * callbacks. Those callbacks rebuild the presenter's playList and, after a full load, start the
 * saved or first item. The player plays on resume, pauses on pause, and is released on stop, where
 * the activity also finishes, so leaving the foreground closes it. onDestroy undoes each
 * registration made during creation.
 */
package com.pelraren.atmosphere.wallpaper

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast

import com.pelraren.atmosphere.BaseActivity
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.datareporter.AtmosDataReporter
import com.pelraren.atmosphere.download.DownloadHelperImpl
import com.pelraren.atmosphere.manager.communication.PlayStateInfo
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.AtmosphereListBean.ScreensaversBean
import com.pelraren.atmosphere.receiver.GlobalDialogReceiver
import com.pelraren.atmosphere.receiver.GlobalDialogReceiver.OnDialogShowListener
import com.pelraren.atmosphere.service.DownOrUpdateLocalFileService
import com.pelraren.atmosphere.special.ScenarioPresenter
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.ScenarioChangePresenter
import com.pelraren.atmosphere.util.watchdog.WatchDogListener
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.atmosphere.view.ImageSwitchView
import com.pelraren.atmosphere.view.MyCustomToast
import com.pelraren.atmosphere.view.category.CategoryListDialog
import com.pelraren.common.common.ActivityManager
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.KLog
import kotlinx.android.synthetic.main.activity_wallpaper.*

class AtmosphereActivity : BaseActivity(), WatchDogListener,
    WallpaperContract.View, OnDialogShowListener {

    companion object {
        const val TAG = "AtmosphereActivity"
    }

    // When this is set and showing, dispatchKeyEvent skips its own key handling and uses the
    // default dispatch.
    private var imageSwitchView: ImageSwitchView? = null

    private var menuListDialog: CategoryListDialog? = null
    // Kept so onDestroy can unregister it; it stays null if registration in mutexReceiver failed.
    private var receiver: BroadcastReceiver? = null

    private val scenarioChangePresenter = ScenarioChangePresenter()
    private var wallpaperPresenter: WallpaperPresenter = WallpaperPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        KLog.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        ActivityManager.add(TAG, this)
        // The volume type is set from the launching intent's action before any view or data setup.
        initVolumeType(intent?.action)
        initView()
        mutexReceiver()
        // initView has already registered this activity with the presenter, so the data requested
        // here has a view to report to.
        initData()
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, including starts after onRestart.
        scenarioChangePresenter.saveSelectedScenario(applicationContext)
    }

    private fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        scenarioChangePresenter.initScenario(applicationContext,wallpager)
        WatchDogManger.getInstance().registerWatchDogListener(this)
        startService(Intent(this, DownOrUpdateLocalFileService::class.java))
        AutoUtils.auto(this)
        wallpaperPresenter.register(this)
        menuListDialog = CategoryListDialog(this)
    }

    private fun initData() {
        wallpaperPresenter.initData(applicationContext,intent)
    }

    private fun initVolumeType(action: String?) {
        AtmosphereUtils.setVolumeType(action)
    }

    override fun onLoadedData(playDataBean: MutableList<ScreensaversBean>?) {
        initMediaPlayer(playDataBean, true)
    }

    override fun switchVideo(playStateInfo: PlayStateInfo?) {
        KLog.d(TAG, "switchVideo playStateInfo:$playStateInfo")
        // Switches only when the reported playState is 3, the presenter's switchType is nonzero,
        // and the current item is missing or has isFixed other than 1.
        if (playStateInfo != null && playStateInfo.playState == 3) {
            if (wallpaperPresenter.switchType != 0) {
                val curPlayInfo: AtmosphereListBean.ScreensaversBean? =
                    wallpaperPresenter.curPlayInfo
                if (curPlayInfo == null || curPlayInfo.isFixed != 1) {
                    // The fixed key 114 goes to the same presenter switch that the D-pad keys use.
                    switchVideo(114)
                }
            }
        }
    }

    override fun onItemLoaded(item: ScreensaversBean?, total: Int, cur: Int) {
        KLog.e("onItemLoaded${item?.name} id:${item?.id}")
        val playList: MutableList<ScreensaversBean> = wallpaperPresenter.playList
        // item!! throws if the presenter reports a null item.
        val existing: ScreensaversBean? = AtmosphereUtils.findAtmosphereById(playList, item!!.id)
        // The item is added when no entry has its id, or when the entry found is not downloaded
        // yet.
        if (existing == null || !existing.isDownload) {
            playList.add(item)
            KLog.e("onItemLoaded add atmos to data" + item.name);
            // play is false, so the list is rebuilt without interrupting what is playing.
            initMediaPlayer(playList, false)
        }
    }


    override fun onDownloadError(throwable: Throwable?) {
    }

    override fun onDownloadstart(total: Int, cur: Int) {

    }

    override fun showAtmosphere(intent: Intent?) {
         // The new intent is stored first because initData reads it through the intent property.
         setIntent(intent)
         initData()
    }


    override fun onLoadAllFinish() {
        // Called once every item has loaded; the download helper's queue is then cleared.
        DownloadHelperImpl.removeAll()
    }


    override fun onNewIntent(intent: Intent?) {
        KLog.d(TAG, "onNewIntent")
        super.onNewIntent(intent)
        // Only stores the intent; it takes effect the next time initData runs.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        KLog.d(TAG, "onResume() start play Video.")
        mVideoView.playVideo()
    }


    override fun onRestart() {
        super.onRestart()
        KLog.d(TAG, "onRestart")
        initData()
    }

    override fun onPause() {
        super.onPause()
        KLog.d(TAG, "onPause")
        mVideoView.pauseVideo()
        ScenarioPresenter.removeSpecialScenario()
    }

    override fun onStop() {
        super.onStop()
        KLog.d(TAG, "onStop ---> release player")
        // The intent is blanked before the player is released and the activity finishes.
        setIntent(Intent())
        mVideoView.release()
        finish()
    }

    private fun mutexReceiver() {
        // Other global dialogs are cancelled before this activity registers for dialog broadcasts;
        // a failure is only logged and leaves receiver null.
        runCatching {
            GlobalDialogReceiver.cancelOtherDialog(this)
            receiver = GlobalDialogReceiver.register(this, this)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onDialogShow() {
        KLog.e("onDialogShow")
        // Another global dialog has appeared, so this screen closes.
        finish()
    }

    /**
     * 切换背景
     */
    override fun onSwitchScence() {
        // The player is released before the base class switches the scene.
        mVideoView.release()
        super.onSwitchScence()
    }



    override fun onDestroy() {
        super.onDestroy()
        KLog.d(TAG, "onDestroy")
        // The exit is reported with the item that was playing, before any teardown clears state.
        AtmosDataReporter.videoScreensaverExit(wallpaperPresenter.curPlayInfo)
        scenarioChangePresenter.release(applicationContext)
        ActivityManager.remove(TAG)
        WatchDogManger.getInstance().unRegisterWatchDogListener(this)
        menuListDialog?.cancel()
        menuListDialog?.release()

        MyCustomToast.getInstance().cancle()
        mVideoView.destroy()
        ScenarioPresenter.release()
        // A local copy lets the null check smart-cast the mutable property.
        val currentReceiver = receiver
        if(currentReceiver!=null){
            unregisterReceiver(currentReceiver)
            receiver =null
        }
        wallpaperPresenter.unRegister()
    }

    private fun initMediaPlayer(playDataBean: MutableList<ScreensaversBean>?, play: Boolean) {
        // A null list changes nothing; the current playList stays as it was.
        if (playDataBean != null) {
            KLog.e(TAG, "initPlayer with data.")
            wallpaperPresenter.playList = AtmosphereUtils.createPlayList(playDataBean)
            if (play) {
                var atBean: AtmosphereListBean.ScreensaversBean? = AtmosphereUtils.findAtmosphereById(
                    wallpaperPresenter.playList,
                    AtmosphereUtils.getCurPlayAtmosphereId(this)
                )
                // If no item matches the saved current id, playback falls back to the first entry;
                // an empty list would make the index access throw.
                if (atBean == null) {
                    atBean = wallpaperPresenter.playList[0]
                }
                wallpaperPresenter.playAtmosBean(atBean, mVideoView,this)
            }
        }
    }

    /**
     * 切换视频
     */
    private fun switchVideo(key: Int) {
        wallpaperPresenter.switchVideo(key, mVideoView,this)
    }



    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        imageSwitchView?.let {
            // While the image switch view is showing, no key is consumed here and
            // ScenarioPresenter never sees it.
            if (it.isShow) {
                return super.dispatchKeyEvent(event)
            }
        }
        
        if (event != null) {
            // Only key-down events are handled, so key-up events always reach ScenarioPresenter
            // below.
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        switchVideo(KeyEvent.KEYCODE_DPAD_RIGHT)
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        switchVideo(KeyEvent.KEYCODE_DPAD_LEFT)
                        return true
                    }
                    // 菜单键打开氛围列表；壁纸页面不响应下键、上键
                    KeyEvent.KEYCODE_MENU -> {
                        showAtmosphereList()
                        return true
                    }
                    // Up and down are consumed so they neither move focus nor reach
                    // ScenarioPresenter.
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP ->
                        return true
                }
            }
        }
        // Only keys not consumed above reach ScenarioPresenter, before the default dispatch.
        if (event != null) {
            ScenarioPresenter.onKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }


    private fun showAtmosphereList() {
        // A dialog that is already open is left as it is, so repeated menu presses do nothing.
        if (menuListDialog?.isShowing == true) {
            return
        }
        val playList: MutableList<ScreensaversBean> = wallpaperPresenter.playList;
        // With one item or none there is nothing to choose, so a toast is shown instead of the
        // list.
        if(playList.size<=1){
            Toast.makeText(applicationContext,"本场景暂无其他内容",Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog is shown first and then given the current playList.
        menuListDialog?.show();
        menuListDialog?.dealData(playList,false)

    }


    override fun onBackPressed() {
        KLog.d(TAG, "onBackPressed")
        super.onBackPressed()
    }
}
