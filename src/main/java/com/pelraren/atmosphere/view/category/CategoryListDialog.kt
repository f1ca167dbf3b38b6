/*
 * Shows a bottom-anchored dialog with a grid of atmosphere items and starts the chosen one through
 * a service intent. The caller fills the list in one of two ways. dealData rebuilds or extends
 * mList from screensaver beans and moves focus to the item that is currently playing. addData
 * appends one item at a time. Both share mList with the CategoryAdapter built in initView. A click
 * builds the intent in launch, passes it to WatchDogManger, then cancels the dialog; release
 * detaches the adapter.
 */
package com.pelraren.atmosphere.view.category

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.model.UIData
import com.pelraren.atmosphere.receiver.ITemFocusChangeListener
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.util.watchdog.WatchDogManger
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.KLog
import com.pelraren.common.common.ScreenUtils
import com.pelraren.switchscenario.view.animation.SpringInterpolator
import kotlinx.android.synthetic.main.dialog_list.*

class CategoryListDialog(context: Context) : Dialog(context, R.style.DialogStyle_Linghting) {
    // The adapter's backing list; every change to it must be followed by a notify call on mAdapter
    // so the grid stays in step.
    private val mList = ArrayList<UIData>()
    private var mAdapter: CategoryAdapter? = null

    private var handler = Handler()

    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_list)
        val window = this.window
        if (window != null) {
            window.setWindowAnimations(R.style.AnimPushFromBottom)
            window.setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        AutoUtils.auto(dialog_root)
        // Width is the full screen width; height is 356 in display-scaled units.
        dialog_root.layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getScreenWidth(context),
            AutoUtils.getDisplayHeightValue(356)
        )
        // With clipping off, children may draw outside the root's padding and bounds.
        dialog_root.clipToPadding = false
        dialog_root.clipChildren = false
        dialog_grid?.horizontalSpacing = AutoUtils.getDisplayWidthValue(48)
        mAdapter = CategoryAdapter(mList)
        dialog_grid?.adapter = mAdapter
        setOnClickListener()
        background?.run {
            setShadowDrawble(R.drawable.shadow_list_background, R.drawable.shadow_list_background)
            setShadeEnable(true)
            setSelectState(true)
        }
    }

    // A down press of DPAD up, DPAD down or menu cancels the dialog, but the event still reaches
    // super, so other keys move through the grid as usual.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_MENU) {
                cancel()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun setOnClickListener() {
        mAdapter?.setOnFocusChangeListener(object : ITemFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean, data: UIData, pos: Int) {
            }
        })
        // The position i indexes mList directly. Pending handler callbacks are dropped before the
        // launch and the cancel.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            val uiData = mList.get(i)
            KLog.e("atmosphere", "OnItemClickListener = $i")
            handler.removeCallbacksAndMessages(null)
            launch(uiData)
            cancel()
        }

    }

    private fun launch(uiData: UIData?) {
        // The action is restricted to this app's own package, and ArtMode is always 1.
        val atmosphere = Intent("ArtModeService").setPackage(context.packageName)
        atmosphere.putExtra("ArtMode", 1)
        val type = uiData?.type
        // Integer.parseInt throws NumberFormatException if type is not numeric. Items built by
        // dealData and addData have type "1", so they get WallPaperMode 1.
        if (uiData != null && type != null && Integer.parseInt(type) == 0) {
            // Type 0 gives WallPaperMode 0 and type 1 gives 1; any other numeric type adds no
            // WallPaperMode extra.
            atmosphere.putExtra("WallPaperMode", 0)
        } else {
            uiData?.type?.let {
                if (Integer.parseInt(it) == 1) {
                    atmosphere.putExtra("WallPaperMode", 1)
                }
            }
        }
        atmosphere.putExtra("atmosphereVideoPath", uiData?.url)
        atmosphere.putExtra("WallPaperName", uiData?.title)
        atmosphere.putExtra("atmosphereAudioPath", uiData?.audioUrl)
        atmosphere.putExtra("WallPaperId", uiData?.rid)
        atmosphere.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        WatchDogManger.getInstance().showAtmosphere(atmosphere)
    }

    // Alpha and translation are reset on every call, so the entrance plays again each time. The
    // grid starts 256 units low and springs up to -15, slightly above its layout position.
    override fun show() {
        super.show()
        background.alpha = 0f
        background.animate().alpha(1f).setDuration(300).start()
        dialog_grid.translationY = AutoUtils.getDisplayHeightValue(256f).toFloat()
        dialog_grid.animate().translationY(AutoUtils.getDisplayHeightValue(-15f).toFloat())
            .setDuration(600)
            .setInterpolator(SpringInterpolator(1f))
            .start()
    }

    fun release() {
        dialog_grid?.adapter = null
    }

    // With isMore false the list is replaced, otherwise items are appended; a null dataBeans
    // leaves both the list and the grid untouched.
    fun dealData(
        dataBeans: List<AtmosphereListBean.ScreensaversBean>?,
        isMore: Boolean
    ) {
        if (dataBeans != null) {
            if (!isMore) {
                mList.clear()
            }
            // Stays 0 when no downloaded item matches the playing id. Example: with mList empty
            // and beans A (not downloaded), B, and C (playing, both downloaded), mList becomes [B,
            // C], and focusIndex is 1 because mList.size was 1 when C was checked.
            var focusIndex = 0
            if (dataBeans.isNotEmpty()) {
                for (item in dataBeans) {
                    val data = UIData()
                    data.thumbnail_url = ""
                    data.title = item.name
                    data.type = "1"
                    data.rid = item.id
                    //获取正在播放的氛围id
                    val curCategoryId =
                        AtmosphereUtils.getCurPlayAtmosphereId(context)
                    if (data.rid == curCategoryId && item.isDownload) {
                        focusIndex = mList.size
                    }
                    // Only downloaded screensavers are shown, and the focus index is their
                    // position in the shown list.
                    if (item.isDownload) mList.add(data)
                }
                KLog.e("Err", "size = ${mList.size}")
            }
            mAdapter?.notifyDataSetChanged()
            // Posting runs after the pending layout. If the holder at focusIndex is not bound yet,
            // only the scroll happens and focus is not moved.
            dialog_grid?.post(object : Runnable {
                override fun run() {
                    val holder =
                        dialog_grid.findViewHolderForAdapterPosition(focusIndex)
                    if (holder != null && holder.itemView != null) {
                        holder.itemView.requestFocus()
                    }
                    dialog_grid.scrollToPosition(focusIndex)
                }
            })
        }
    }


    // Unlike dealData, this skips the isDownload check, moves no focus, and ignores a null bean.
    fun addData(dataBean: AtmosphereListBean.ScreensaversBean?) {
        if (dataBean != null) {
            val data = UIData()
            data.thumbnail_url = ""
            data.type = "1"
            data.rid = dataBean.id
            data.title = dataBean.name
            // This is the size before the add, so the single insert is reported at the new tail.
            val positionStart = mList.size
            mList.add(data)
            mAdapter?.notifyItemRangeInserted(positionStart, 1)
        }
    }
}
