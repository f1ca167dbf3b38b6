/*
 * Identifies one focused item by page, topic, resource, parent and aggregate fields. item_type,
 * mode, resource_agg_id_type and both absolute positions are non-null Ints starting at 0, so an
 * unset value reads as a real 0.
 */
package com.pelraren.userbehavior.entity.launcher

class FocusEntity {
    var item_type: Int = 0
    var page_id: String? = null
    var page_name: String? = null
    var topic_id: String? = null
    var topic_name: String? = null
    var resource_id: String? = null
    var resource_name: String? = null
    var resource_category: String? = null
    var mode: Int = 0
    var group: String? = null
    var source: String? = null
    var focus_duration: Long? = null
    var last_focus: String? = null
    var parent_type: String? = null
    var parent_id: String? = null
    var resource_agg_id_type: Int = 0
    var resource_agg_id: String? = null
    var absolute_pos_x: Int = 0
    var absolute_pos_y: Int = 0
    var sub_tab_name: String? = null
}
