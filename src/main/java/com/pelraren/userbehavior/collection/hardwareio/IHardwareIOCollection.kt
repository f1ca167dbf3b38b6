/*
 * Declares hardware and I/O hooks: audio device, remote press, TOF with a depth string, device
 * button press, and networking from a phone with Wi-Fi name, IP and tutorial fields. Only
 * is_in_tutorial is non-null.
 */
package com.pelraren.userbehavior.collection.hardwareio

import com.pelraren.userbehavior.entity.hardware.AudioDevice
import com.pelraren.userbehavior.entity.hardware.RemotePress

interface IHardwareIOCollection {
    fun audioDevice(audioDevice: AudioDevice?)
    fun remotePress(remotePress: RemotePress?)
    fun TOF(depth: String?)
    fun deviceButtonPress(buttonName: String?)
    fun NetworkingFromPhone(action: String?, wifi_name: String?, ip: String?, is_in_tutorial: Boolean, trigger_tutorial: String?)
}
