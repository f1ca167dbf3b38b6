/*
 * A mutable record of a wired network's address settings, config mode, status, action and session
 * id, all starting null.
 */
package com.pelraren.commondr.entity.hardwareio

class LAN {
    var ip_addr: String? = null
    var subnet_mask: String? = null
    var default_gateway: String? = null
    var dns1: String? = null
    var config_mode: String? = null
    var status: String? = null
    var action: String? = null
    var session_id: String? = null
}
