/*
 * Exposes mount, unmount, format and query operations for volumes, ISO images, Samba shares and
 * USB storage as a singleton that forwards each call to the gimiMountManager inherited from
 * BaseGimiMountManager. Every public operation comes in two overloads: one takes an IErrorCallBack
 * and runs the call in a block handed to catchWithListener, the other runs the same block through
 * simpleCatch. Only USB listing and USB unmounting can skip the forwarding. When
 * AIDLConnectHelper.checkVersionP() returns true, they query StorageManager themselves and reach
 * hidden StorageVolume and StorageManager methods by reflection. The object's only field is the
 * internal-storage path used to filter the USB list.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiMountManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.listener.PelrarenMountListener
import com.pelraren.utils.KLog

object GimiMountManager : BaseGimiMountManager() {
    /**
     * Compared ignoring case against each volume path in loadUSBDevice_P, so a volume reported as
     * removable at this path is still left out of the USB list.
     */
    private const val STORAGE_INTERIOR = "/storage/emulated/0"

    /**
     * The forwarded call runs only when catchWithListener invokes the block, so anything it throws
     * is raised inside that wrapper rather than in this method's body; every overload below
     * follows this shape.
     */
    override fun formatVolume(
        mountPoint: String?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.formatVolume(mountPoint)
        }.catchWithListener(errorListener)

    override fun getISOFileMountPath(
        filename: String?,
        errorListener: IErrorCallBack
    ): String? =
        {
            gimiMountManager.getISOFileMountPath(filename)
        }.catchWithListener(errorListener)

    /**
     * The cast runs outside the wrapper on whatever catchWithListener returns. A null result
     * passes the nullable cast, while a value of another type would throw ClassCastException here.
     * getVolumeList and getVolumePaths are handled the same way.
     */
    override fun getMountedISOFileList(errorListener: IErrorCallBack): Array<String>? =
        {
            gimiMountManager.mountedISOFileList
        }.catchWithListener(errorListener) as Array<String>?

    override fun getVolumeLabel(
        mountPoint: String?,
        errorListener: IErrorCallBack
    ): String? =
        {
            gimiMountManager.getVolumeLabel(mountPoint)
        }.catchWithListener(errorListener)

    override fun getVolumeList(errorListener: IErrorCallBack): Array<StorageVolume>? =
        { gimiMountManager.volumeList }.catchWithListener(errorListener)
                as Array<StorageVolume>?

    override fun getVolumePaths(errorListener: IErrorCallBack): Array<String>? =
        { gimiMountManager.volumePaths }.catchWithListener(errorListener)
                as Array<String>?

    override fun getVolumeState(
        mountPoint: String?,
        errorListener: IErrorCallBack
    ): String? =
        {
            gimiMountManager.getVolumeState(mountPoint)
        }.catchWithListener(errorListener)

    override fun getVolumeUUID(
        mountPoint: String?,
        errorListener: IErrorCallBack
    ): String? =
        {
            gimiMountManager.getVolumeUUID(mountPoint)
        }.catchWithListener(errorListener)

    override fun isISOFileMounted(
        filename: String?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.isISOFileMounted(filename)
        }.catchWithListener(errorListener)

    /**
     * The branch is chosen each time the block runs, so checkVersionP() is consulted on every call
     * rather than once.
     */
    override fun loadUSBDevice(errorListener: IErrorCallBack): List<String>? =
        {
            if (AIDLConnectHelper.checkVersionP()) {
                // loadUSBDevice_P lets its errors propagate, so they reach errorListener here.
                loadUSBDevice_P()
            } else {
                gimiMountManager.loadUSBDevice()
            }
        }.catchWithListener(errorListener)

    // Collects the paths of mounted removable volumes, leaving out internal storage.
    private fun loadUSBDevice_P(): ArrayList<String>? {
        // Any failure, including a volume whose getPath is null and fails the String cast,
        // discards the whole list and is thrown on. An empty list means the lookup worked but no
        // volume qualified.
        try {
            val mList = ArrayList<String>()
            val mStorageManager =
                AIDLConnectHelper.mContext.applicationContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // An empty storageVolumes array skips the loop, so the method returns an empty list
            // rather than null.
            val storageVolumes = mStorageManager.storageVolumes
            // getPath is hidden API, so it is reached through reflection
            val storageVolumeClass = Class.forName("android.os.storage.StorageVolume")
            // getMethod finds only public methods. If getPath is absent, NoSuchMethodException is
            // thrown before any volume is read and reaches the catch below.
            val getPath =
                storageVolumeClass.getMethod("getPath")
            for (i in storageVolumes.indices) {

                val storageVolume = storageVolumes[i]
                val storagePath = getPath.invoke(storageVolume) as String
                val isRemovableResult = storageVolume.isRemovable
                val description = storageVolume.getDescription(AIDLConnectHelper.mContext)
                val state = (storageVolume.state)
                // A volume is kept only when all three checks pass: it is removable, its state
                // equals MEDIA_MOUNTED, and its path differs from STORAGE_INTERIOR ignoring case.
                // For example, a removable mounted volume at /storage/usb1 is added, while the
                // same volume in the unmounted state is skipped.
                if (isRemovableResult) {
                    run {
                        if (Environment.MEDIA_MOUNTED == state) {
                            if (!STORAGE_INTERIOR.equals(storagePath, true)) {
                                mList.add(storagePath)
                            }
                        }
                    }
                }
                // Every volume is logged, kept or not, so the log shows the removable flag and
                // state that decided each one.
                KLog.d(
                    "DDD", " i=" + i + " ,storagePath=" + storagePath + " ,isRemovableResult=" +
                            isRemovableResult + " ,description=" + description +
                            ",state = " + state
                )
            }
            return mList
        } catch (e: Throwable) {
            // The stack trace is printed and the same throwable is rethrown, so the caller's
            // wrapper still receives the original exception type.
            e.printStackTrace()
            throw e
        }
    }


    override fun mountISO(
        filename: String?,
        listener: PelrarenMountListener?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.mountISO(filename, listener)
        }.catchWithListener(errorListener)

    /**
     * The public parameter order puts mountPoint third, but the forwarded call passes it last,
     * after userName and password.
     */
    override fun mountSamba(
        host: String?,
        shareDirectory: String?,
        mountPoint: String?,
        userName: String?,
        password: String?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.mountSamba(host, shareDirectory, userName, password, mountPoint)
        }.catchWithListener(errorListener)

    override fun mountVolume(
        mountPoint: String?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.mountVolume(mountPoint)
        }.catchWithListener(errorListener)

    override fun removeOnISOEventListener(
        listener: PelrarenMountListener?,
        errorListener: IErrorCallBack
    ) {
        {
            // The method returns Unit, so the wrapper's result is discarded and the caller gets no
            // sign of success.
            gimiMountManager.removeOnISOEventListener(listener)
        }.catchWithListener(errorListener)
    }

    /**
     * force!! is evaluated inside the block, so a null force raises NullPointerException within
     * catchWithListener rather than before it. unmountSamba and unmountVolume treat their flags
     * the same way.
     */
    override fun unmountISO(
        filename: String?,
        force: Boolean?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.unmountISO(
                filename,
                force!!
            )
        }.catchWithListener(errorListener)

    override fun unmountSamba(
        mountPoint: String?,
        force: Boolean?,
        errorListener: IErrorCallBack
    ): Boolean? =
        {
            gimiMountManager.unmountSamba(mountPoint, force!!)
        }.catchWithListener(errorListener)

    override fun unMountUSB(path: String?, errorListener: IErrorCallBack) {
        {
            if (AIDLConnectHelper.checkVersionP()) {
                // unMountUSB_P lets its errors propagate, so they reach errorListener here.
                unMountUSB_P(path)
            } else {
                gimiMountManager.unMountUSB(path)
            }
        }.catchWithListener(errorListener)
    }

    // Unmounts the volume at the given path by its id, using hidden StorageManager API.
    private fun unMountUSB_P(path: String?) {
        {
            // The block is invoked at once and has no catch, so reflection or unmount failures
            // propagate to the caller's wrapper. Unlike loadUSBDevice_P, the service comes from
            // mContext itself rather than its applicationContext.
            val manager =
                AIDLConnectHelper.mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val storageVolumes = manager.storageVolumes
            val storageManagerClass = Class.forName("android.os.storage.StorageManager")
            // getDeclaredMethod looks up unmount(String) on StorageManager itself, non-public
            // methods included. If it is missing, NoSuchMethodException is thrown before any
            // volume is checked.
            val unmount = storageManagerClass.getDeclaredMethod("unmount", String::class.java)
            val storageVolumeClass = Class.forName("android.os.storage.StorageVolume")
            val getPath = storageVolumeClass.getMethod("getPath")
            val getId = storageVolumeClass.getMethod("getId")
            for (storageVolume in storageVolumes) {
                val volumePath = getPath.invoke(storageVolume) as String
                // The match is exact and case-sensitive. A null path never equals the non-null
                // volumePath, so nothing is unmounted. The loop stops at the first match, and when
                // no volume matches the method returns without any error.
                if (path.equals(volumePath, false)) {
                    // The id is passed to unmount exactly as getId returned it, with no type
                    // check.
                    val volumeId = getId.invoke(storageVolume)
                    unmount.invoke(manager, volumeId)
                    break
                }
            }
        }.invoke()

    }

    override fun unmountVolume(
        mountPoint: String?,
        force: Boolean?,
        removeEncryption: Boolean?,
        errorListener: IErrorCallBack
    ) {
        {
            gimiMountManager.unmountVolume(
                mountPoint,
                force!!,
                removeEncryption!!
            )
        }.catchWithListener(errorListener)
    }


    /**
     * The overloads below mirror those above but run each block through simpleCatch instead of
     * reporting to an IErrorCallBack. Their casts, argument order and !! flags behave the same.
     */
    override fun formatVolume(mountPoint: String?): Boolean? =
        { gimiMountManager.formatVolume(mountPoint) }
            .simpleCatch()

    override fun getISOFileMountPath(filename: String?): String? =
        { gimiMountManager.getISOFileMountPath(filename) }
            .simpleCatch()

    override fun getMountedISOFileList(): Array<String>? = { gimiMountManager.mountedISOFileList }
        .simpleCatch() as Array<String>?

    override fun getVolumeLabel(mountPoint: String?): String? =
        { gimiMountManager.getVolumeLabel(mountPoint) }
            .simpleCatch()

    override fun getVolumeList(): Array<StorageVolume>? = { gimiMountManager.volumeList }
        .simpleCatch() as Array<StorageVolume>?

    override fun getVolumePaths(): Array<String>? = { gimiMountManager.volumePaths }
        .simpleCatch() as Array<String>?

    override fun getVolumeState(mountPoint: String?): String? =
        { gimiMountManager.getVolumeState(mountPoint) }
            .simpleCatch()

    override fun getVolumeUUID(mountPoint: String?): String? =
        { gimiMountManager.getVolumeUUID(mountPoint) }
            .simpleCatch()

    override fun isISOFileMounted(filename: String?): Boolean? =
        { gimiMountManager.isISOFileMounted(filename) }
            .simpleCatch()

    override fun loadUSBDevice(): List<String>? =
        {
            if (AIDLConnectHelper.checkVersionP()) {
                // loadUSBDevice_P lets its errors propagate; simpleCatch turns them into null.
                loadUSBDevice_P()
            } else {
                gimiMountManager.loadUSBDevice()
            }
        }.simpleCatch()

    override fun mountISO(filename: String?, listener: PelrarenMountListener?): Boolean? =
        { gimiMountManager.mountISO(filename, listener) }
            .simpleCatch()

    /**
     * mountPoint again moves from third parameter to last argument.
     */
    override fun mountSamba(
        host: String?,
        shareDirectory: String?,
        mountPoint: String?,
        userName: String?,
        password: String?
    ): Boolean? =
        { gimiMountManager.mountSamba(host, shareDirectory, userName, password, mountPoint) }
            .simpleCatch()

    override fun mountVolume(mountPoint: String?): Boolean? =
        { gimiMountManager.mountVolume(mountPoint) }
            .simpleCatch()

    override fun removeOnISOEventListener(listener: PelrarenMountListener?) {
        { gimiMountManager.removeOnISOEventListener(listener) }
            .simpleCatch()
    }

    override fun unmountISO(filename: String?, force: Boolean?): Boolean? =
        { gimiMountManager.unmountISO(filename, force!!) }
            .simpleCatch()

    override fun unmountSamba(mountPoint: String?, force: Boolean?): Boolean? =
        { gimiMountManager.unmountSamba(mountPoint, force!!) }
            .simpleCatch()

    override fun unMountUSB(path: String?) {
        {
            if (AIDLConnectHelper.checkVersionP()) {
                // Errors from unMountUSB_P, including a missing hidden method or a failed unmount,
                // propagate into simpleCatch here.
                unMountUSB_P(path)
            } else {
                gimiMountManager.unMountUSB(path)
            }
        }.simpleCatch()
    }

    override fun unmountVolume(mountPoint: String?, force: Boolean?, removeEncryption: Boolean?) {
        {
            // A null force or removeEncryption throws NullPointerException inside the simpleCatch
            // block rather than in this method.
            gimiMountManager.unmountVolume(mountPoint, force!!, removeEncryption!!)
        }.simpleCatch()
    }
}
