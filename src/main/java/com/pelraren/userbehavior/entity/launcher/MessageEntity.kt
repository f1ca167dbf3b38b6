/*
 * A message's id, title, type, read and delete types, and jump URL.
 */
package com.pelraren.userbehavior.entity.launcher

class MessageEntity {
    var msg_id: String? = null
    var msg_title: String? = null
    var msg_type: String? = null
    var read_type: String? = null
    var del_type: String? = null
    var jump_url: String? = null
}
