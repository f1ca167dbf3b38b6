/*
 * Reports IoT connection steps and diagnostic snapshots through DataAllocation.report. Four
 * methods send only the ICategory.IotType they receive, with an empty string payload and the Batch
 * strategy. The traceId methods instead hand an entity to RxUtils.io along with a Consumer. That
 * Consumer copies selected entity fields into a map and reports it under the RealTime strategy, so
 * these methods never call report directly. No state is kept between calls apart from the Context.
 */
package com.pelraren.userbehavior.collection.iot

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.iot.IotBluetoothInfoEntity
import com.pelraren.userbehavior.entity.iot.IotDeviceInfoEntity
import com.pelraren.userbehavior.entity.iot.IotNetInfoEntity

import io.reactivex.functions.Consumer

class IotCollection(private val context:Context):IIot {

    override fun click(type:ICategory.IotType) {
        // The caller decides which IotType the event counts as, and it is reported with no fields;
        // startConnect, connectSuccess and startVoice repeat this same body.
        DataAllocation.report(context,type,"",IStrategy.Strategy.Batch)
    }

    override fun startConnect(type: ICategory.IotType) {
        DataAllocation.report(context,type,"",IStrategy.Strategy.Batch)
    }

    override fun connectSuccess(type: ICategory.IotType) {
        DataAllocation.report(context,type,"",IStrategy.Strategy.Batch)
    }

    override fun startVoice(type: ICategory.IotType) {
        DataAllocation.report(context,type,"",IStrategy.Strategy.Batch)
    }

    override fun traceIdWifiInfo(info: IotNetInfoEntity) {
        // The fields are read from it, the value the Consumer receives, rather than from info, so
        // the map reflects that object at the moment the Consumer runs.
        RxUtils.io(info, Consumer {
            // Values of different types share one map here, and every traceId map carries trace_id
            // plus the three vcontrol_ keys.
            val map = mutableMapOf(
                "trace_id" to it.traceId,
                "ssid" to it.ssid,
                "signal_strength" to it.signalStrength,
                "ip_addr" to it.ipAddr,
                "subnet_mask" to it.subnetMask,
                "gateway" to it.gateway,
                "is_connected_to_internet" to it.isConnectedToInternet,
                "vcontrol_ver_name" to it.vcontrolVerName,
                "vcontrol_ver_code" to it.vcontrolVerCode,
                "vcontrol_start_time" to it.vcontrolStartTime)
            DataAllocation.report(context, ICategory.IotType.TraceIdWifiInfo, map, IStrategy.Strategy.RealTime)

        })
    }

    override fun traceIdLanInfo(info: IotNetInfoEntity) {
        RxUtils.io(info, Consumer {
            // The LAN snapshot uses the same IotNetInfoEntity type but leaves out ssid,
            // signal_strength and gateway, so those fields are ignored here even when they are
            // set.
            val map = mutableMapOf(
                "trace_id" to it.traceId,
                "ip_addr" to it.ipAddr,
                "subnet_mask" to it.subnetMask,
                "is_connected_to_internet" to it.isConnectedToInternet,
                "vcontrol_ver_name" to it.vcontrolVerName,
                "vcontrol_ver_code" to it.vcontrolVerCode,
                "vcontrol_start_time" to it.vcontrolStartTime)
            DataAllocation.report(context, ICategory.IotType.TraceIdLanInfo, map, IStrategy.Strategy.RealTime)
        })
    }

    override fun traceIdHotspotInfo(info: IotNetInfoEntity) {
        RxUtils.io(info, Consumer {
            // The hotspot snapshot sends is_enabled in place of the address and connectivity
            // fields, again reading from an IotNetInfoEntity.
            val map = mutableMapOf(
                "trace_id" to it.traceId,
                "ssid" to it.ssid,
                "is_enabled" to it.isEnabled,
                "vcontrol_ver_name" to it.vcontrolVerName,
                "vcontrol_ver_code" to it.vcontrolVerCode,
                "vcontrol_start_time" to it.vcontrolStartTime)
            DataAllocation.report(context, ICategory.IotType.TraceIdHotspotInfo, map, IStrategy.Strategy.RealTime)
        })
    }

    override fun traceIdBluetoothInfo(info: IotBluetoothInfoEntity) {
        RxUtils.io(info, Consumer {
            // The connected and paired device collections are each stored as a single map value,
            // not expanded into separate keys.
            val map = mutableMapOf(
                "trace_id" to it.traceId,
                "is_enabled" to it.isEnabled,
                "connected_devices" to it.connectedDevices,
                "paired_devices" to it.pairedDevices,
                "vcontrol_ver_name" to it.vcontrolVerName,
                "vcontrol_ver_code" to it.vcontrolVerCode,
                "vcontrol_start_time" to it.vcontrolStartTime)
            DataAllocation.report(context, ICategory.IotType.TraceIdBluetoothInfo, map, IStrategy.Strategy.RealTime)

        })
    }

    override fun traceIdResourceInfo(info: IotDeviceInfoEntity) {
        RxUtils.io(info, Consumer {
            // The usage figures are copied without conversion, so their units and scale are
            // whatever IotDeviceInfoEntity holds.
            val map = mutableMapOf(
                "trace_id" to it.traceId,
                "cpu_usage" to it.cpuUsage,
                "ram_usage" to it.ramUsage,
                "available_ram" to it.availableRam,
                "vcontrol_ver_name" to it.vcontrolVerName,
                "vcontrol_ver_code" to it.vcontrolVerCode,
                "vcontrol_start_time" to it.vcontrolStartTime)
            DataAllocation.report(context, ICategory.IotType.TraceIdResourceInfo, map, IStrategy.Strategy.RealTime)

        })
    }


}
