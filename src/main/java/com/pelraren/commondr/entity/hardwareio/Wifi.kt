/*
 * A mutable record of one Wi-Fi connection's identity, hidden flag, signal, speed, frequency,
 * address, network id, status, action and session id, all starting null.
 */
package com.pelraren.commondr.entity.hardwareio

class Wifi {
    var ssid: String? = null
    var bssid: String? = null
    var is_hidden_ssid: Boolean? = null
    var rssi: Int? = null
    var link_speed: Int? = null
    var frequency: Int? = null
    var ip_addr: String? = null
    var network_id: Int? = null
    var status: String? = null
    var action: String? = null
    var session_id: String? = null
}
