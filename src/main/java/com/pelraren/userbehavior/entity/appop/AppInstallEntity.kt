/*
 * Adds nullable install details to AppEntity, all null until set; only a no-argument constructor
 * exists.
 */
package com.pelraren.userbehavior.entity.appop

import com.pelraren.commondr.entity.AppEntity

class AppInstallEntity() : AppEntity() {
    var condition: String? = null
    var reaction: String? = null
    var installFrom: String? = null
    var reminderSessionId: String? = null
    var reminderType: String? = null
}
