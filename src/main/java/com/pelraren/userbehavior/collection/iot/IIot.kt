/*
 * Declares the IoT tracking hooks. Five traceId methods each take a network, Bluetooth or
 * device-resource entity. Four event methods (click, connect start, connect success and voice
 * start) each take an ICategory.IotType.
 */
package com.pelraren.userbehavior.collection.iot

import com.pelraren.commondr.category.ICategory
import com.pelraren.userbehavior.entity.iot.IotBluetoothInfoEntity
import com.pelraren.userbehavior.entity.iot.IotDeviceInfoEntity
import com.pelraren.userbehavior.entity.iot.IotNetInfoEntity

interface IIot {
    fun traceIdWifiInfo(info: IotNetInfoEntity)
    fun traceIdLanInfo(info: IotNetInfoEntity)
    fun traceIdHotspotInfo(info: IotNetInfoEntity)
    fun traceIdBluetoothInfo(info: IotBluetoothInfoEntity)
    fun traceIdResourceInfo(info: IotDeviceInfoEntity)
    fun click(type: ICategory.IotType)
    fun startConnect(type: ICategory.IotType)
    fun connectSuccess(type: ICategory.IotType)
    fun startVoice(type: ICategory.IotType)
}
