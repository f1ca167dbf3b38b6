/*
 * Reports cloud backup and restore events by copying the same four fields of a Backup into a map
 * and sending it under CloudBackup or CloudRestore. Both methods hand the Backup to RxUtils.io and
 * do the work in the Consumer that receives it, with no strategy passed.
 */
package com.pelraren.userbehavior.collection.backup

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.app.Backup

import io.reactivex.functions.Consumer

class BackupCollection(private val context: Context) : IBackupCollection {

    override fun cloudBackup(backup: Backup?) {
        // The Consumer reads it without null checks, so how a null backup is handled is up to
        // RxUtils.io.
        RxUtils.io(backup, Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["action"] = it.action
            map["status"] = it.status
            map["last_backup_time"] = it.last_backup_time
            map["last_restore_time"] = it.last_restore_time
            DataAllocation.report(context, ICategory.CloudBackupCategoryEnum.CloudBackup, map)

        })

    }

    override fun cloudRestore(backup: Backup?) {
        RxUtils.io(backup, Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["action"] = it.action
            map["status"] = it.status
            map["last_backup_time"] = it.last_backup_time
            map["last_restore_time"] = it.last_restore_time
            DataAllocation.report(context, ICategory.CloudBackupCategoryEnum.CloudRestore, map)

        })

    }
}
