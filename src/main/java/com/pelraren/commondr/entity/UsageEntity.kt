/*
 * Per-app usage record with names, version, total and last time; only ver_code defaults to 0.
 */
package com.pelraren.commondr.entity

class UsageEntity {
    var pkg_name: String? = null // 包名
    var app_name: String? = null // 应用名称
    var ver_name: String? = null
    var ver_code: Int? = 0
    var total_time: Long? = null
    var last_time: Long? = null
}
