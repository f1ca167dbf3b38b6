/*
 * Nullable video fields: ids, name, type, source, icon URL, group and ranking. start_time, vd_time
 * and vd_length are Longs, and all fields begin null.
 */
package com.pelraren.userbehavior.entity.common

class VideoEntity {
    var vd_id: String? = null
    var vd_childid: String? = null
    var vd_name: String? = null
    var vd_type: String? = null
    var start_time: Long? = null
    var source: String? = null
    var vd_iconurl: String? = null
    var vd_time: Long? = null
    var vd_length: Long? = null
    var group: String? = null
    var position_ranking: Int? = null
}
