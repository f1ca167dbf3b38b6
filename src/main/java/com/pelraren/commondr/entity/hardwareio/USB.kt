/*
 * A flat mutable record of USB fields with an action. Device fields and accessory fields are
 * grouped separately and all start null, so an instance may fill just one group.
 */
package com.pelraren.commondr.entity.hardwareio

class USB {
    // device
    var port: String? = null
    var device_version: String? = null
    var device_verdor_id: Int? = null
    var device_class: Int? = null
    var device_serial_number: String? = null
    var device_product_name: String? = null
    var device_product_id: Int? = null
    var device_name: String? = null
    var device_manufacturer_name: String? = null

    // accessory
    var accessory_version: String? = null
    var accessory_serial: String? = null
    var accessory_model: String? = null
    var accessory_manufacturer: String? = null
    var accessory_description: String? = null
    var action: String? = null
}
