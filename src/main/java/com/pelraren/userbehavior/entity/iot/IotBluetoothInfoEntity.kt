/*
 * Bluetooth state for IIot.traceIdBluetoothInfo: enabled flag, connected and paired device lists,
 * plus traceId and vcontrol version and start fields.
 */
package com.pelraren.userbehavior.entity.iot

class IotBluetoothInfoEntity {
    var traceId: String? = null
    var isEnabled: Boolean? = null
    var connectedDevices: List<String>? = null
    var pairedDevices: List<String>? = null
    var vcontrolVerName: String? = null
    var vcontrolVerCode: Int? = null
    var vcontrolStartTime: Long? = null
}
