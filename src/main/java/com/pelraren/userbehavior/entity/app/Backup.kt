/*
 * Backup action and status strings with last backup and restore times as nullable Longs.
 */
package com.pelraren.userbehavior.entity.app

class Backup {
    var action: String? = null
    var status: String? = null
    var last_backup_time: Long? = null
    var last_restore_time: Long? = null
}
