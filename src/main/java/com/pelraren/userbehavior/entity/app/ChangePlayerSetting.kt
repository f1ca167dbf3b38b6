/*
 * Records one player setting change as its name with previous and current values.
 */
package com.pelraren.userbehavior.entity.app

class ChangePlayerSetting {
    var setting_name: String? = null
    var prev_setting: String? = null
    var curr_setting: String? = null
}
