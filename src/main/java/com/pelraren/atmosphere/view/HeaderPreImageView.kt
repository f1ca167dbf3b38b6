/*
 * A focusable card that inflates view_header_preimage, shows a UIData thumbnail through Glide with
 * rounded corners, and scales its shadow frame while it has focus. setData controls visibility and
 * focusability. Null or empty data hides the card, and a card of type "lastitem" is shown but
 * cannot take focus and is tagged as an empty item. A focus change first passes the bound card and
 * its position, set through setPosition, to the registered ITemFocusChangeListener, then animates
 * the shadow layout.
 */
package com.pelraren.atmosphere.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.model.UIData
import com.pelraren.atmosphere.receiver.ITemFocusChangeListener
import com.pelraren.common.GlideApp
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.KLog

class HeaderPreImageView : LinearLayout, View.OnClickListener, View.OnFocusChangeListener {

    private var mHeaderView: TextView? = null
    private var mImageView: ImageView? = null
    private var mCard: UIData? = null
    private var mShadowLayout: ShadowFrameLinearLayout? = null
    private var onMFocusChangeListener: ITemFocusChangeListener? = null// 焦点变化监听
    private var pos = 0

    /**
     * Child and padding clipping are turned off so that the shadow layout, scaled to 1.14×, can
     * draw past this view's bounds. The three-argument constructor repeats the same setup.
     */
    constructor(context: Context) : super(context) {
        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL
        init()
    }

    /**
     * Delegates with defStyleAttr 0, so it runs the same setup as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL
        init()
    }


    fun setPosition(pos: Int) {
        this.pos = pos
    }

    fun setItemFocusChangeLinetener(onMFocusChangeListener: ITemFocusChangeListener) {
        this.onMFocusChangeListener = onMFocusChangeListener
    }


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_header_preimage, this)
        mHeaderView = findViewById(R.id.pre_header)
        mImageView = findViewById(R.id.pre_image)
        mShadowLayout = findViewById(R.id.pre_layout)

        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        mShadowLayout?.setShadeEnable(true)
        mShadowLayout?.setFrameEnable(false)
        mShadowLayout?.setFrameDrawable(R.drawable.frame_focus_2)
    }

    fun setData(card: UIData?) {
        mCard = card
        // Empty data uses INVISIBLE rather than GONE for the card, so it keeps its slot in the
        // row; only the header text is removed with GONE.
        if (card == null || card.isEmpty) {
            mHeaderView?.visibility = View.GONE
            visibility = View.INVISIBLE
            KLog.e("Err", "setData: null")
            return
        }
        visibility = View.VISIBLE
        mHeaderView?.visibility = View.VISIBLE
        val focus = card.type != "lastitem"
        isFocusable = focus
        isFocusableInTouchMode = focus
        mShadowLayout?.isFocusable = focus
        mShadowLayout?.isFocusableInTouchMode = focus
        // The empty_item tag is true exactly when the card is a non-focusable "lastitem".
        setTag(R.id.empty_item, !focus)

        mHeaderView?.text = ""

        if (mImageView != null && !card.thumbnail_url.isNullOrEmpty()) {
            // The corner radius is the value AutoUtils.getDisplayHeightValue returns for 8.
            val cornor = RoundedCorners(AutoUtils.getDisplayHeightValue(8))
            // A thumbnail_url containing "http" loads as a URL, and any other value is parsed as
            // an integer resource id; a non-numeric string makes parseInt throw
            // NumberFormatException. The memory cache is skipped, and the disk cache keeps the
            // transformed result sized to the image view.
            GlideApp.with(context)
                .load(if (card.thumbnail_url.contains("http")) card.thumbnail_url else Integer.parseInt(
                    card.thumbnail_url
                ))
                .apply(RequestOptions().transform(cornor))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(mImageView!!.width, mImageView!!.height)
                .into(mImageView!!)
        }
    }

    override fun onClick(v: View) {
        if (mCard != null) {
            Log.e("Err", "onClick: $mCard")
        }
    }

    /**
     * The listener is called only while a card is bound, but the select state and the scale
     * animation always run.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        mCard?.let {
            onMFocusChangeListener?.onFocusChange(v, hasFocus, it, pos)
        }
        mShadowLayout?.setSelectState(hasFocus)
        // Gaining focus grows the card to 1.14× over 200 ms, and losing focus shrinks it back to
        // 1.0 over 400 ms, both with a decelerating curve.
        val scale = if (hasFocus) 1.14f else 1.0f
        mShadowLayout?.animate()
            ?.scaleX(scale)
            ?.scaleY(scale)
            ?.setInterpolator(DecelerateInterpolator())
            ?.duration = if (hasFocus) 200L else 400L
    }

    fun release() {

    }

}
