/*
 * Keystone mode, manual and auto modes, and value, all kept as strings.
 */
package com.pelraren.userbehavior.entity.special

class KeystoneEntity {
    var mode: String? = null
    var manual_mode: String? = null
    var auto_mode: String? = null
    var value: String? = null
}
