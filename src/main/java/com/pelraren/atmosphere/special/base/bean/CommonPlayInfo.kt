/*
 * Mutable settings for one playback: url, descriptions, volume (default 1.0), resume position,
 * repeat mode and a reset flag; toString leaves out descriptions and volume.
 */
package com.pelraren.atmosphere.special.base.bean

class CommonPlayInfo {
    var url: String? = null
    var des: List<String>? = null
    var volume: Float = 1.0f
    var lastPlayPosition: Long = 0
    var repeatMode: Int = REPEAT_MODE_OFF
    var resetPlayUrl: Boolean = false

    companion object {
        //播放一遍
        const val REPEAT_MODE_OFF = 0

        //单曲单循环
        const val REPEAT_MODE_ONE = 1

        //列表循环
        const val REPEAT_MODE_ALL = 2
    }

    override fun toString(): String {
        return "CommonPlayInfo(url=$url, repeatMode=$repeatMode, resetPlayUrl=$resetPlayUrl, lastPlayPosition=$lastPlayPosition)"
    }


}
