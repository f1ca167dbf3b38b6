/*
 * Shared by the IIot Wi-Fi, LAN and hotspot methods: SSID, signal strength, address, mask,
 * gateway, internet and enabled flags, traceId and vcontrol fields.
 */
package com.pelraren.userbehavior.entity.iot

class IotNetInfoEntity {
    var traceId: String? = null
    var ssid: String? = null
    var signalStrength: Int? = null
    var ipAddr: String? = null
    var subnetMask: String? = null
    var gateway: String? = null
    var isConnectedToInternet: Boolean? = null
    var isEnabled: Boolean? = null
    var vcontrolVerName: String? = null
    var vcontrolVerCode: Int? = null
    var vcontrolStartTime: Long? = null
}
