/*
 * Lists the attached USB devices and accessories. The device map keeps insertion order, and the
 * session id is read from the "session_id" property once per instance.
 */
package com.pelraren.commondr.entity.hardwareio

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice

import com.pelraren.util.product.ProductUtils

class UsbListEntity {
    var session_id: String? = ProductUtils.getProp("session_id")

    var usb_device_list: Map<String, UsbDevice> = LinkedHashMap()
    var usb_accessory_list: List<UsbAccessory> = ArrayList()
}
