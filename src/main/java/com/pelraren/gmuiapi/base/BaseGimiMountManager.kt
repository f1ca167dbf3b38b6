package com.pelraren.gmuiapi.base

import android.os.storage.StorageVolume
import com.pelraren.clients.GimiMountManager
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.listener.PelrarenMountListener

abstract class BaseGimiMountManager {
    /**
     * The handle comes from a singleton accessor and is created on first use. Kotlin's default
     * lazy is synchronized, so concurrent first calls still yield one instance.
     */
    val gimiMountManager: GimiMountManager by lazy {
        GimiMountManager.getInstance()
    }

    /**
     * mountISO
     * @param path
     * @param onIsoEventListener
     */
    abstract fun mountISO(path: String?, onIsoEventListener: PelrarenMountListener?): Boolean?

    /**
     * unmountISO
     * @param path
     * @param force
     */
    abstract fun unmountISO(path: String?, force: Boolean?): Boolean?

    /**
     * removeOnISOEventListener
     * @param listener
     */
    abstract fun removeOnISOEventListener(listener: PelrarenMountListener?)

    /**
     * isISOFileMounted
     * @param path
     */
    abstract fun isISOFileMounted(path: String?): Boolean?

    /**
     * getISOFileMountPath
     * @param path
     */
    abstract fun getISOFileMountPath(path: String?): String?

    /**
     * unMountUSB
     * @param path
     */
    abstract fun unMountUSB(path: String?)

    /**
     * getMountedISOFileList
     * @return The list of isos that have been mounted
     */
    abstract fun getMountedISOFileList(): Array<String>?

    /**
     * loadUSBDevice
     * @return The list of usb had mounted
     */
    abstract fun loadUSBDevice(): List<String>?

    /************************************分**区**管**理**********************************************/
    /**
     * mount volume
     *
     * @param uuid of the volume to mount
     * @return true if the mount is successful
     */
    abstract fun mountVolume(uuid: String?): Boolean?

    /**
     * unmount volume
     *
     * @param uuid of the volume to be unmounted
     * @param force Whether force unmounting (even if there is an open file)
     * @param removeEncryption If the volume is an encrypted volume, whether to clean up the key residue
     */
    abstract fun unmountVolume(uuid: String?, force: Boolean?, removeEncryption: Boolean?)

    /**
     * Format the volume into vfat format
     *
     * @param uuid of the volume to be formatted
     */
    abstract fun formatVolume(uuid: String?): Boolean?

    /**
     * Get an array of partition UUIDs
     *
     * @return a Collection of strings representing the volume UUID
     */
    abstract fun getVolumePaths(): Array<String>?

    /**
     * getVolumeList()
     */
    abstract fun getVolumeList(): Array<StorageVolume>?

    /**
     * Obtain the state of the partition according to UUID
     *
     * @param uuid of the storage unit
     * @return The state of the partition:Environment.MEDIA_MOUNTED "mounted"，
     *
     *
     * Environment.MEDIA_MOUNTED_READY "mounted_ro"，
     *
     *
     * Environment.MEDIA_UNMOUNTED "unmounted"，
     *
     *
     * Environment.MEDIA_CHECKING "checking"，
     *
     *
     * Environment.MEDIA_NOFS "nofs"，
     *
     *
     * Environment.MEDIA_MOUNT_FAILED "none"，
     *
     *
     * "error unmountable"，
     *
     *
     * "no media".
     */
    abstract fun getVolumeState(uuid: String?): String?

    /**
     * Get the partition label based on the uuid
     *
     * @param uuid ID of the partition
     * @return Partition Tag
     */
    abstract fun getVolumeLabel(uuid: String?): String?

    /**
     * Get the partition UUID according to the tag
     *
     * @param label the name tag of the partition
     * @return The UUID of the corresponding partition
     */
    abstract fun getVolumeUUID(label: String?): String?

    /**
     * mountSamba
     *
     * @param addr,     String-- NFS Server address
     * @param remoteDir String-- NFS Take SambaShare Path
     * @param localDir  String-- NFS Take SambaShare Path
     * @param User      String-- NFS, or NFS Acquire Login account
     * @param Pass      String-- NFS, or NFS Acquire Login password
     * @return 挂载结果
     */
    abstract fun mountSamba(
        addr: String?, remoteDir: String?, localDir: String?,
        User: String?, Pass: String?
    ): Boolean?


    /**
     * unmountSamba
     *
     * @param remoteDir The full path to the mounted SambaShare directory
     * @return Whether this remote directory is mounted
     */
    abstract fun unmountSamba(remoteDir: String?, force: Boolean?): Boolean?

    /**
     * mountISO
     * @param path
     * @param onIsoEventListener
     */
    abstract fun mountISO(
        path: String?,
        onIsoEventListener: PelrarenMountListener?,
        errorListener: IErrorCallBack
    ): Boolean?

    /**
     * unmountISO
     * @param path
     * @param force
     */
    abstract fun unmountISO(
        path: String?,
        force: Boolean?,
        errorListener: IErrorCallBack
    ): Boolean?

    /**
     * removeOnISOEventListener
     * @param listener
     */
    abstract fun removeOnISOEventListener(listener: PelrarenMountListener?, errorListener: IErrorCallBack)

    /**
     * isISOFileMounted
     * @param path
     */
    abstract fun isISOFileMounted(path: String?, errorListener: IErrorCallBack): Boolean?

    /**
     * getISOFileMountPath
     * @param path
     */
    abstract fun getISOFileMountPath(path: String?, errorListener: IErrorCallBack): String?

    /**
     * unMountUSB
     * @param path
     */
    abstract fun unMountUSB(path: String?, errorListener: IErrorCallBack)

    /**
     * getMountedISOFileList
     * @return The list of isos that have been mounted
     */
    abstract fun getMountedISOFileList(errorListener: IErrorCallBack): Array<String>?

    /**
     * loadUSBDevice
     * @return The list of usb had mounted
     */
    abstract fun loadUSBDevice(errorListener: IErrorCallBack): List<String>?

    /************************************分**区**管**理**********************************************/

    /**
     * mount volume
     *
     * @param uuid of the volume to mount
     * @return true if the mount is successful
     */
    abstract fun mountVolume(uuid: String?, errorListener: IErrorCallBack): Boolean?

    /**
     * unmount volume
     *
     * @param uuid of the volume to be unmounted
     * @param force Whether force unmounting (even if there is an open file)
     * @param removeEncryption If the volume is an encrypted volume, whether to clean up the key residue
     */
    abstract fun unmountVolume(
        uuid: String?,
        force: Boolean?,
        removeEncryption: Boolean?,
        errorListener: IErrorCallBack
    )

    /**
     * Format the volume into vfat format
     *
     * @param uuid of the volume to be formatted
     */
    abstract fun formatVolume(uuid: String?, errorListener: IErrorCallBack): Boolean?

    /**
     * Get an array of partition UUIDs
     *
     * @return a Collection of strings representing the volume UUID
     */
    abstract fun getVolumePaths(errorListener: IErrorCallBack): Array<String>?

    /**
     * getVolumeList()
     */
    abstract fun getVolumeList(errorListener: IErrorCallBack): Array<StorageVolume>?

    /**
     * Obtain the state of the partition according to UUID
     *
     * @param uuid of the storage unit
     * @return The state of the partition:Environment.MEDIA_MOUNTED "mounted"，
     *
     *
     * Environment.MEDIA_MOUNTED_READY "mounted_ro"，
     *
     *
     * Environment.MEDIA_UNMOUNTED "unmounted"，
     *
     *
     * Environment.MEDIA_CHECKING "checking"，
     *
     *
     * Environment.MEDIA_NOFS "nofs"，
     *
     *
     * Environment.MEDIA_MOUNT_FAILED "none"，
     *
     *
     * "error unmountable"，
     *
     *
     * "no media".
     */
    abstract fun getVolumeState(uuid: String?, errorListener: IErrorCallBack): String?

    /**
     * Get the partition label based on the uuid
     *
     * @param uuid ID of the partition
     * @return Partition Tag
     */
    abstract fun getVolumeLabel(uuid: String?, errorListener: IErrorCallBack): String?

    /**
     * Get the partition UUID according to the tag
     *
     * @param label the name tag of the partition
     * @return The UUID of the corresponding partition
     */
    abstract fun getVolumeUUID(label: String?, errorListener: IErrorCallBack): String?

    /**
     * mountSamba
     *
     * @param addr,     String-- NFS Server address
     * @param remoteDir String-- NFS Take SambaShare Path
     * @param localDir  String-- NFS Take SambaShare Path
     * @param User      String-- NFS, or NFS Acquire Login account
     * @param Pass      String-- NFS, or NFS Acquire Login password
     * @return 挂载结果
     */
    abstract fun mountSamba(
        addr: String?, remoteDir: String?, localDir: String?,
        User: String?, Pass: String?, errorListener: IErrorCallBack
    ): Boolean?

    /**
     * unmountSamba
     *
     * @param remoteDir The full path to the mounted SambaShare directory
     * @return Whether this remote directory is mounted
     */
    abstract fun unmountSamba(
        remoteDir: String?,
        force: Boolean?,
        errorListener: IErrorCallBack
    ): Boolean?

}
