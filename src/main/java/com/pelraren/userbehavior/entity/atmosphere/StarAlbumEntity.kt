/*
 * Mutable record of one user action on an album picture, set field by field.
 */
package com.pelraren.userbehavior.entity.atmosphere

/**
 * Strings default to empty, not null; duration is nullable but starts at zero.
 */
class StarAlbumEntity {
    /**
     * 会话ID(uuid)
     */
    var sessionId: String = ""

    /**
     * album 专辑名
     */
    var albumName: String = ""

    /**
     * 点击：click 展示：display
     */
    var action: String = ""

    /**
     * picID
     */

    var picId: String = ""

    /**
     * pic在专辑的编号
     */
    var picOrderNum: Long = 0L

    /**
     * 2:facebook;1:ablum
     */
    var showSmallPicMethod: String? = null

    /**
     * 使用时长
     */
    var duration: Long? = 0L

}
