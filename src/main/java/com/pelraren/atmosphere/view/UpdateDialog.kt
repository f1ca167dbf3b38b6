/*
 * Shows an update prompt that can switch into a download progress view, sliding in from the bottom
 * of the screen. The constructor inflates the layout, stretches its root to the full screen and
 * gives the panel a rectangle shape background. Callers then either set plain text with setMessage
 * or switch to download mode with showDownloadDialog or setDownloadInfo, which reveal a
 * determinate progress bar with a range of 0 to 100. After that, setDownloadProgress is fed with
 * percentages, and cancel detaches the cancel button's listener before closing.
 */
package com.pelraren.atmosphere.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.util.Utils
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.ScreenUtils

class UpdateDialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_update)
        AutoUtils.auto(findViewById<View>(R.id.update_root))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val root = findViewById<FrameLayout>(R.id.update_root)
        // Sizing the root to the screen's width and height makes the layout fill the whole display
        // rather than wrapping its content.
        root.layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)
        )
        val bg = findViewById<RelativeLayout>(R.id.update_bg)
        bg.background = Utils.getShape(GradientDrawable.RECTANGLE, AutoUtils.getDisplayHeightValue(60))
        val window = window
        // The window can be null, so the slide-in animation is applied only when one exists.
        window?.setWindowAnimations(R.style.AnimPushFromBottom)
    }

    fun setMessage(msg: String) {
        val tv = findViewById<TextView>(R.id.update_msg)
        tv?.text = msg
    }

    /**
     * This does the same setup as setDownloadInfo and then shows the dialog as a normal,
     * non-system window.
     */
    fun showDownloadDialog(msg: String, onCancelClickListener: View.OnClickListener) {
        val tv = findViewById<TextView>(R.id.update_msg)
        tv?.text = msg
        val pb = findViewById<ProgressBar>(R.id.update_progress)
        pb?.visibility = View.VISIBLE
        val btn = findViewById<Button>(R.id.update_cancel)
        btn?.setOnClickListener(onCancelClickListener)
        val pro = findViewById<ProgressBar>(R.id.update_progress)
        pro?.max = 100
        val progress = findViewById<ProgressBar>(R.id.update_progress)
        progress?.isIndeterminate = false
        show(false)
    }

    fun setDownloadInfo(msg: String, onCancelClickListener: View.OnClickListener) {
        val tv = findViewById<TextView>(R.id.update_msg)
        tv?.text = msg
        val pb = findViewById<ProgressBar>(R.id.update_progress)
        pb?.visibility = View.VISIBLE
        val btn = findViewById<Button>(R.id.update_cancel)
        btn?.setOnClickListener(onCancelClickListener)
        val pro = findViewById<ProgressBar>(R.id.update_progress)
        // With max set to 100, later progress values are percentages, so passing 45 to
        // setDownloadProgress fills 45 percent of the bar.
        pro?.max = 100
        val progress = findViewById<ProgressBar>(R.id.update_progress)
        progress?.isIndeterminate = false
    }

    /**
     * ProgressBar clamps values to its range, so with max 100 a value of 150 shows as full and -5
     * shows as empty.
     */
    fun setDownloadProgress(progress: Int) {
        val progressBar = findViewById<ProgressBar>(R.id.update_progress)
        progressBar?.progress = progress
    }

    /**
     * The window type is set before super.show(), so it is already in place when the window is
     * added.
     */
    fun show(isSys: Boolean) {
        if (isSys && window != null) {
            val window = window
            // System-level window type so the dialog can show above other apps
            window?.setType(2046)
        }
        super.show()
    }

    /**
     * This is not an override, so it acts only when a caller passes a view whose id is the cancel
     * button; any other id is ignored.
     */
    fun onFocusChanged(view: View, hasFocused: Boolean) {
        when (view.id) {
            R.id.update_cancel -> {
                val btn = findViewById<Button>(R.id.update_cancel)
                btn?.setTextColor(
                    context.resources.getColor(
                        if (hasFocused) R.color.button_color_focused else R.color.button_color_default
                    )
                )
            }
        }
    }

    /**
     * Because the dialog is cancelable, the back key and outside touches also reach this method,
     * so the cancel callback is always cleared.
     */
    override fun cancel() {
        val btn = findViewById<Button>(R.id.update_cancel)
        btn?.setOnClickListener(null)
        super.cancel()
    }
}
