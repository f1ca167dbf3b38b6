/*
 * One stay on an interface: type, id, name, with start and end times as Longs.
 */
package com.pelraren.userbehavior.entity.launcher

class InterfaceStayEntity {
    var interface_type: String? = null
    var interface_id: String? = null
    var interface_name: String? = null
    var start_time: Long? = null
    var end_time: Long? = null
}
