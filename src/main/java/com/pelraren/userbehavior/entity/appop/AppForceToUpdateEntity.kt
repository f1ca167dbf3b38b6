/*
 * Holds a forced update record; only app_push_date may be omitted, defaulting to null, and all
 * other fields are required.
 */
package com.pelraren.userbehavior.entity.appop

data class AppForceToUpdateEntity(
    var duration: String,
    var app_push_date: Long?=null,
    var failed_reason: String,
    var startup_session_id: String,
    var ver_code: Long,
    var ver_name: String,
    var pkg_name: String,
    var app_name: String,
    var install_result: String
)
