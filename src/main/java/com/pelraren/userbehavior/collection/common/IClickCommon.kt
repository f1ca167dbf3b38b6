/*
 * Declares hooks for a UI click and an exposure, each taking a nullable entity.
 */
package com.pelraren.userbehavior.collection.common

import com.pelraren.userbehavior.entity.common.ExpoEntity
import com.pelraren.userbehavior.entity.common.UiClickEntity

interface IClickCommon {
    fun uiClick(uiClickEntity: UiClickEntity?)
    fun expo(value: ExpoEntity?)
}
