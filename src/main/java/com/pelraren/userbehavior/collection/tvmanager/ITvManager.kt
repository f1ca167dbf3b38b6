/*
 * Declares projector-manager hooks for security check results, cleaning, speed measurement and
 * button clicks.
 */
package com.pelraren.userbehavior.collection.tvmanager

interface ITvManager {
    fun projectorManagerSecurityCheck(resultAppList: List<String>?)
    fun projectorManagerClean(function: String?)
    fun projectorManagerSpeedMeasure(result: Float?)
    fun projectorManagerButtonClick(clickButton: String?)
}
