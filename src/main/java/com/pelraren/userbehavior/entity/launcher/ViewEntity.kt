/*
 * Page and topic identity, view duration and item list for one view; the absolute positions are
 * Ints defaulting to 0, not null.
 */
package com.pelraren.userbehavior.entity.launcher

class ViewEntity {
    var page_id: String? = null
    var page_name: String? = null
    var topic_id: String? = null
    var topic_name: String? = null
    var view_duration: Long? = null
    var item_list: List<String>? = null
    var absolute_pos_x: Int = 0
    var absolute_pos_y: Int = 0
    var sub_tab_name: String? = null
}
