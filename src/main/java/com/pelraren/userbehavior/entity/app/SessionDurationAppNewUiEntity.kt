/*
 * Extends commondr AppEntity with nullable start and end time Longs.
 */
package com.pelraren.userbehavior.entity.app

import com.pelraren.commondr.entity.AppEntity

class SessionDurationAppNewUiEntity : AppEntity() {
    var startTime: Long? = null
    var endTime: Long? = null
}
