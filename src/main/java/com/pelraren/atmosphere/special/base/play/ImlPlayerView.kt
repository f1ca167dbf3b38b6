/*
 * A FrameLayout that gives every playback control a no-op body. Subclasses override only the
 * controls they need, and a presenter can call any control on any view.
 */
package com.pelraren.atmosphere.special.base.play

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import com.pelraren.atmosphere.special.base.IPlayControl

open class ImlPlayerView<SOURCE> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPlayControl<SOURCE> {

    override fun initPlayer() {}

    override fun setPlaySource(playSource: SOURCE?) {}

    override fun playVideo() {}

    override fun pauseVideo() {}

    override fun stopVideo() {}

    override fun destroyVideo() {}

    override fun stopAndDestroyPlayer() {}

    override fun restartVideo() {}

    override fun onKeyEvent(keyEvent: KeyEvent) {}
}
