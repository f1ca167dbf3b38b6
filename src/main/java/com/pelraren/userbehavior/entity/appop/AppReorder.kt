/*
 * Data class of previous and current order lists plus channel, all defaulting null.
 */
package com.pelraren.userbehavior.entity.appop

data class AppReorder(
    var prev_order: List<String>? = null,
    var curr_order: List<String>? = null,
    var channel: String? = null
)
