/*
 * Builds a new list of the adapter's bonded Bluetooth devices on each call, and the list is empty
 * when nothing is bonded. Each device is wrapped with its name, address and bond state, and marked
 * connected or disconnected. The type and profile are always left at their NONE values.
 */
package com.pelraren.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bonded Bluetooth devices as XDBluetoothDeviceItems.
 */
public class XDBluetoothManager {

    /**
     * @return the bonded devices, status CONNECT_STATUS_CONNECTED for those connected now; null
     * without an adapter
     */
    public List<XDBluetoothDeviceItem> getBondDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        List<XDBluetoothDeviceItem> items = new ArrayList<>();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            int status = XDBluetoothDeviceItem.CONNECT_STATUS_DISCONNECTED;
            try {
                // isConnected is found by reflection on BluetoothDevice. If the lookup or the call
                // fails, the trace is printed and the device stays in the list as
                // CONNECT_STATUS_DISCONNECTED.
                if ((Boolean) BluetoothDevice.class.getDeclaredMethod("isConnected").invoke(device)) {
                    status = XDBluetoothDeviceItem.CONNECT_STATUS_CONNECTED;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(new XDBluetoothDeviceItem(device.getName(), device.getAddress(),
                    XDBluetoothDeviceItem.BTYPE_NONE, status, device.getBondState(),
                    XDBluetoothDeviceItem.PROFILE_TYPE_NONE));
        }
        return items;
    }
}
