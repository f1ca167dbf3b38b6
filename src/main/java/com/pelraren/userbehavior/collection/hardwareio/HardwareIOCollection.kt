/*
 * Reports hardware and connectivity events. Each method hands a callback to RxUtils.io, and inside
 * it copies its arguments into a map under fixed keys and sends the map to DataAllocation.report
 * with a hardware IO or IO category. The entity-based methods pass the entity through RxUtils.io.
 * The others capture their plain arguments in the closure.
 */
package com.pelraren.userbehavior.collection.hardwareio

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.hardware.AudioDevice
import com.pelraren.userbehavior.entity.hardware.RemotePress
import io.reactivex.functions.Consumer

class HardwareIOCollection(private val context: Context) : IHardwareIOCollection {

    /**
     * 音频设备插拔
     * @param device
     */
    override fun audioDevice(device: AudioDevice?) {
        // The callback takes a non-null AudioDevice, so how a null device is handled is decided
        // inside RxUtils.io.
        RxUtils.io(device, Consumer<AudioDevice> { device ->
            val map = mutableMapOf<String, Any?>()
            map["action"] = device.action
            map["port"] = device.port
            DataAllocation.report(context, ICategory.HardwareIOCategoryEnum.AudioDevice, map)
        })
    }

    /**
     * 遥控器按键
     * @param press
     */
    override fun remotePress(press: RemotePress?) {
        RxUtils.io(press, Consumer<RemotePress> { press ->
            val map = mutableMapOf<String, Any?>()
            map["remote_ver"] = press.remote_ver
            map["remote_name"] = press.remote_name
            map["button_id"] = press.button_id
            map["button_name"] = press.button_name
            map["press_type"] = press.press_type
            DataAllocation.report(context, ICategory.HardwareIOCategoryEnum.RemotePress, map)
        })
    }

    /**
     * 获取TOF传感器的数值
     */
    override fun TOF(depth: String?) {
        // This overload is given no value, so depth is captured by the closure and may be null in
        // the map.
        RxUtils.io(Consumer<Any> {
            val map = mutableMapOf<String, Any?>()
            map["temp"] = depth
            DataAllocation.report(context, ICategory.HardwareIOCategoryEnum.TOF, map)
        })
    }

    /**
     * 按键类型
     */
    override fun deviceButtonPress(buttonName: String?) {
        RxUtils.io(Consumer<Any> {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            DataAllocation.report(context, ICategory.HardwareIOCategoryEnum.DeviceButtonPress, map)
        })
    }

    /**
     * 手机或平板通过（有线或无线）联网到投影仪
     */
    override fun NetworkingFromPhone(
        action: String?,
        wifi_name: String?,
        ip: String?,
        is_in_tutorial: Boolean,
        trigger_tutorial: String?
    ) {
        RxUtils.io(Consumer<Any> {
            val map = mutableMapOf<String, Any?>()
            map["action"] = action
            map["wifi_name"] = wifi_name
            map["ip"] = ip
            map["is_in_tutorial"] = is_in_tutorial
            map["trigger_tutorial"] = trigger_tutorial
            // Unlike the other methods, this one serializes the map to a JSON string with
            // GsonUtil, so the report call receives that string rather than the map.
            DataAllocation.report(context, ICategory.IOEnum.NetworkingFromPhone, GsonUtil.toJson(map))
        })
    }

}
