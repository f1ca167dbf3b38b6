/*
 * Page and topic ids and names with mode, group and number, every field nullable and initially
 * null.
 */
package com.pelraren.userbehavior.entity.common

class ShowDataEntity {
    var page_id: String? = null
    var page_name: String? = null
    var topic_id: String? = null
    var topic_name: String? = null
    var mode: Int? = null
    var group: String? = null
    var number: Int? = null
}
