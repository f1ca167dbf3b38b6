/*
 * Holds one settings-page event record; only session_id is required, while the page, entry/exit
 * method, is_playing and origin fields default to null.
 */
package com.pelraren.userbehavior.entity.setting

data class SettingStayEntity(
    var session_id: String,
    var curr_setting_page: String? = null,
    var action: String? = null,
    var prev_setting_page: String? = null,
    var quit_setting_method: String? = null,
    var enter_setting_method: String? = null,
    var is_playing: Boolean? = null,
    var from_activity: String? = null,
    var from_app: String? = null,
)
