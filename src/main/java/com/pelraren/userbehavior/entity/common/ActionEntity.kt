/*
 * Wraps a single nullable action string, null until set.
 */
package com.pelraren.userbehavior.entity.common

class ActionEntity {
    var action: String? = null
}
