/*
 * Setting-menu action with session id and from value, all nullable.
 */
package com.pelraren.userbehavior.entity.launcher

class SettingMenuEntity {
    var action: String? = null
    var session_id: String? = null
    var from: String? = null
}
