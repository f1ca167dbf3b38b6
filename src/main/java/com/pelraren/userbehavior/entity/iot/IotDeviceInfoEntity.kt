/*
 * Resource state for IIot.traceIdResourceInfo: CPU and RAM usage and available RAM as strings,
 * with traceId and vcontrol fields.
 */
package com.pelraren.userbehavior.entity.iot

class IotDeviceInfoEntity {
    var traceId: String? = null
    var cpuUsage: String? = null
    var ramUsage: String? = null
    var availableRam: String? = null
    var vcontrolVerName: String? = null
    var vcontrolVerCode: Int? = null
    var vcontrolStartTime: Long? = null
}
