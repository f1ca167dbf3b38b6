/*
 * Reports which bonded Bluetooth devices are connected by matching live adapter data against the
 * item list from XDBluetoothManager. getConnectedBluetoothDevices passes that list to
 * getConnectedList, which asks the adapter through reflection. If any reflective step throws,
 * getConnectedList falls back to each item's stored status.
 */
package com.pelraren.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.pelraren.bluetooth.XDBluetoothDeviceItem
import com.pelraren.bluetooth.XDBluetoothManager
import com.pelraren.gmuiapi.simpleCatch
import java.lang.reflect.Method
import java.util.Objects
import kotlin.jvm.JvmStatic

object GmBluetoothManager {
    private const val TAG = "GmBluetoothManager"

    /**
     * 获取蓝牙已连接设备
     */
    @JvmStatic
    fun getConnectedBluetoothDevices() =
        simpleCatch {
            // Yields null, not an empty list, when the manager returns no bonded list.
            XDBluetoothManager().bondDevices?.let { getConnectedList(it) }
        }

    private fun getConnectedList(items: List<XDBluetoothDeviceItem>): MutableList<XDBluetoothDeviceItem> {
        val connectedList = mutableListOf<XDBluetoothDeviceItem>()
        var bondDevices: MutableSet<BluetoothDevice>?
        val adapter = BluetoothAdapter.getDefaultAdapter()
        try {
            val getConnectionState: Method =
                BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
            getConnectionState.isAccessible = true
            val state = getConnectionState.invoke(adapter) as Int
            // If the adapter as a whole is not connected, the result is an empty list and the
            // stored-status fallback is not used.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                bondDevices = adapter.bondedDevices
                for (device in bondDevices!!) {
                    val isConnect = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    getConnectionState.isAccessible = true
                    val isConnected = isConnect.invoke(device) as Boolean
                    if (isConnected) {
                        for (item in items) {
                            // Matching is by address, so every item whose bAddress equals a
                            // connected device's address is added, duplicates included.
                            if (!Objects.equals(device.address, null) && Objects.equals(
                                    device.address,
                                    item.bAddress
                                )
                            ) {
                                connectedList.add(item)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Drops matches made before the exception, so no item appears twice once the fallback
            // refills the list.
            connectedList.clear()
            // Fall back to the cached connection status of each bonded item
            for (item in items) {
                // Only connected items are kept.
                if (item.bStatus == XDBluetoothDeviceItem.CONNECT_STATUS_CONNECTED) {
                    connectedList.add(item)
                }
            }
        }
        return connectedList
    }
}
