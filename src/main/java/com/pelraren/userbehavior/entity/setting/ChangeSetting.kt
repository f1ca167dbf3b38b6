/*
 * One setting change: session, name, previous and current values, trigger type and time, and an
 * ext string.
 */
package com.pelraren.userbehavior.entity.setting

class ChangeSetting {
    var session_id: String? = null
    var setting_name: String? = null
    var prev_setting: String? = null
    var curr_setting: String? = null
    var trigger_type: String? = null
    var trigger_time: Long? = null
    var ext: String? = null
}
