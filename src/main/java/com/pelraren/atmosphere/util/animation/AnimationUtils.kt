package com.pelraren.atmosphere.util.animation

import android.widget.TextView

object AnimationUtils {
    private const val FADE_IN_MS = 800L

    /**
     * Fades the lines, one under another, into view; null or no lines hides the text.
     */
    fun textAnimation(lines: List<String>?, view: TextView) {
        view.animate().cancel()
        if (lines.isNullOrEmpty()) {
            view.alpha = 0f
            view.text = ""
            return
        }
        view.text = lines.joinToString("\n")
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(FADE_IN_MS).start()
    }
}
