/*
 * Checks that GmBluetoothManager lists only bonded devices that are also connected, using
 * Robolectric's Bluetooth shadows.
 */
package com.pelraren.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.pelraren.connectDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GmBluetoothManagerTest {
    @Test
    fun onlyConnectedBondedDevicesAreListed() {
        // connectDevice returns an object whose shadow can grant BLUETOOTH_CONNECT, which
        // bonded-device and connection queries need.
        shadowOf(connectDevice()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val speaker = adapter.getRemoteDevice("00:11:22:33:44:55")
        val remote = adapter.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(speaker).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(speaker).setConnected(true)
        // Both devices are bonded, but only the first is marked connected, so the second must be
        // filtered out.
        shadowOf(adapter).setBondedDevices(setOf(speaker, remote))
        assertEquals(listOf("00:11:22:33:44:55"), GmBluetoothManager.getConnectedBluetoothDevices()?.map { it.bAddress })
    }
}
