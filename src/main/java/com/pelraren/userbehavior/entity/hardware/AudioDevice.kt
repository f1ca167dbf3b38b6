/*
 * Holds a nullable action and port string, both null initially.
 */
package com.pelraren.userbehavior.entity.hardware

class AudioDevice {
    var action: String? = null
    var port: String? = null
}
