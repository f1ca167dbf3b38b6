/*
 * Wraps GimiMountManager for listing USB devices, reading volume labels, unmounting, and mounting
 * ISO files, with each call inside simpleCatch. getUsbNameByPath picks its source by
 * checkVersionP. When that is true, it walks the system StorageManager volumes, using reflection
 * to read each path. Otherwise, it falls back to the GimiMountManager volume label. mountIso
 * adapts the manager's lambda callback onto the nested GmMountListener.
 */
package com.pelraren.device

import android.content.Context
import android.os.storage.StorageManager
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.manager.GimiMountManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.listener.PelrarenMountListener
import kotlin.jvm.JvmStatic

object GmMountManager {

    private const val TAG = "GmMountManager"

    @JvmStatic
    fun getVolumeLabel(path: String) = simpleCatch {
        GimiMountManager.getVolumeLabel(path)
    }

    /**
     * 获取 Usb列表
     */
    @JvmStatic
    fun getUsbDevices() = simpleCatch {
        GimiMountManager.loadUSBDevice()
    }

    /**
     * 通过usb的path找到对应的名称
     */
    @JvmStatic
    fun getUsbNameByPath(usbPath: String, defaultName: String?) = simpleCatch {
        // The path comparison is exact, so the first volume whose reflected path equals usbPath
        // supplies its description. When no volume matches, defaultName is returned.
        if (AIDLConnectHelper.checkVersionP()) {
            val storageManager =
                AIDLConnectHelper.mContext.applicationContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val storageVolumes = storageManager.storageVolumes
            // here we access to hidden method and field using reflect
            val getPath = Class.forName("android.os.storage.StorageVolume")
                .getMethod("getPath")
            var path: String? = ""
            for (storageVolume in storageVolumes) {
                path = getPath.invoke(storageVolume) as String
                if (usbPath == path) {
                    return@simpleCatch storageVolume.getDescription(AIDLConnectHelper.mContext)
                }
            }
            defaultName
        } else {
            // This branch gives the same result as getVolumeLabel. A null label falls through to
            // defaultName via ?:.
            GimiMountManager.getVolumeLabel(usbPath)
        }

    } ?: defaultName

    @JvmStatic
    fun unMountUsb(path: String?) {
        simpleCatch { GimiMountManager.unMountUSB(path) }
    }
    /**
     * 获取对应ISo的挂载点
     */
    @JvmStatic
    fun getIsoFileMountPath(fileName: String?) = simpleCatch {
        GimiMountManager.getISOFileMountPath(fileName)
    }

    /**
     * mount挂载ISo
     */
    @JvmStatic
    fun mountIso(fileName: String?, listener: GmMountListener?) {
        simpleCatch {
            // With a null listener, the mount still proceeds, but the state changes are dropped.
            GimiMountManager.mountISO(fileName) { filePath, state -> listener?.onISOStateChange(filePath, state) }
        }
    }

    /**
     * Receives the file path and integer state exactly as GimiMountManager.mountISO reports them.
     */
    interface GmMountListener{
        fun onISOStateChange(filePath: String?, state: Int)
    }
}
