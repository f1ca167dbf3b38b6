/*
 * Displays one UIData card as a focusable tile with a header, a rounded thumbnail, a title and a
 * check mark for the item that is currently playing. The init block inflates the layout and
 * registers the tile as its own focus listener. setPosition and the listener setter should be
 * called before the tile gains focus, so that focus callbacks carry the right index. setData binds
 * a card and hides the tile when the card is null or empty. On focus change, the tile forwards the
 * card and position to the listener and animates the shadow layout to a 1.1 scale at full opacity,
 * then back to 1.0 at 0.65 alpha.
 */
package com.pelraren.atmosphere.view.category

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
import com.pelraren.atmosphere.util.AtmosphereUtils
import com.pelraren.atmosphere.view.ShadowFrameLinearLayout
import com.pelraren.common.GlideApp
import com.pelraren.common.common.AutoUtils
import com.pelraren.common.common.KLog

class CategoryImageView : LinearLayout, View.OnClickListener, View.OnFocusChangeListener {

    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : super(context)

    private var onMFocusChangeListener: ITemFocusChangeListener? = null
    /**
     * The position is handed back unchanged in every focus callback and is never read otherwise.
     */
    private var pos = 0
    private var mHeaderView: TextView? = null
    private var mImageView: ImageView? = null
    private var mShadowLayout: ShadowFrameLinearLayout? = null
    private var title: TextView? = null
    /**
     * This holds the last card bound; while it is null, focus changes still animate but nothing is
     * forwarded to the listener.
     */
    private var mCard: UIData? = null

    fun setPosition(pos: Int) {
        this.pos = pos
    }

    fun setItemFocusChangeLinetener(onMFocusChangeListener: ITemFocusChangeListener) {
        this.onMFocusChangeListener = onMFocusChangeListener
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_category_image, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mHeaderView = findViewById(R.id.category_header)
        mImageView = findViewById(R.id.category_image)
        mShadowLayout = findViewById(R.id.category_layout)
        title = findViewById(R.id.category_title)

        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        mShadowLayout?.setShadeEnable(true)
        mShadowLayout?.setFrameEnable(false)
        mShadowLayout?.setFrameDrawable(R.drawable.frame_focus_2)

        // The starting alpha matches the unfocused state set in onFocusChange.
        mImageView?.alpha = 0.65f
    }


    fun setData(card: UIData?) {
        mCard = card
        // INVISIBLE keeps the tile's space in the layout. The early return leaves the previous
        // title and image in place.
        if (card == null || card.isEmpty) {
            mHeaderView?.visibility = GONE
            visibility = INVISIBLE
            KLog.e("Err", "setData: null")
            return
        }
        // The check mark shows only when the playing id matches rid. The "-1" default matches only
        // a card whose rid is "-1".
        setChecked(
            AtmosphereUtils.getCurPlayAtmosphereId(context) == card.rid
        )

        // The trailing placeholder item is not focusable
        val focusable = card.type != "lastitem"
        mShadowLayout?.isFocusable = focusable
        mShadowLayout?.isFocusableInTouchMode = focusable
        title?.text = card.title
        // For a card of type "lastitem", focusable is false, so this tag is true and marks the
        // tile as the placeholder.
        setTag(R.id.empty_item, !focusable)
        mHeaderView?.visibility = card.headerState
        // Without an image view, binding stops here, after the text and focus state are already
        // set.
        if (mImageView == null) return

        if (!card.thumbnail_url.isNullOrEmpty()) {
            val corners = RoundedCorners(AutoUtils.getDisplayHeightValue(4))
            // A thumbnail is either a web URL or a numeric resource id
            GlideApp.with(context)
                .load(if (card.thumbnail_url.contains("http")) card.thumbnail_url else Integer.parseInt(card.thumbnail_url))
                .apply(RequestOptions().transform(corners))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(mImageView!!.width, mImageView!!.height)
                .into(mImageView!!)
        }
    }

    fun release() {}
    private fun setChecked(isCheck: Boolean) {
        if (isCheck) {
            findViewById<ImageView>(R.id.checked)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.checked)?.visibility = View.GONE
        }
    }


    override fun onClick(v: View) {
        mCard?.let {
            Log.e("Err", "onClick: $mCard")
        }
    }

    /**
     * Focusing in takes 200 ms and focusing out takes 400 ms, both with a decelerating ease.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        mCard?.let {
            onMFocusChangeListener?.onFocusChange(v, hasFocus, it, pos)
        }


        mShadowLayout?.setSelectState(hasFocus)
        mImageView?.alpha = if (hasFocus) 1.0f else 0.65f
        val scale = if (hasFocus) 1.1f else 1.0f
        mShadowLayout?.animate()?.scaleX(scale)?.scaleY(scale)
            ?.setInterpolator(DecelerateInterpolator())
            ?.setDuration(if (hasFocus) 200L else 400L)
    }

    /**
     * This block sits after the field declarations. Kotlin runs initializers in order, so the
     * views that init() finds are not reset to null by the field initializers.
     */
    init {
        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL

        init()
    }
}
