/*
 * A history video's ids, name, type and source with the delete_type string.
 */
package com.pelraren.userbehavior.entity.launcher

class HistoryEntity {
    var vd_id: String? = null
    var vd_childid: String? = null
    var vd_name: String? = null
    var vd_type: String? = null
    var source: String? = null
    var delete_type: String? = null
}
