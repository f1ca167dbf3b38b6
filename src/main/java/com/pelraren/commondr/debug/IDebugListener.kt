package com.pelraren.commondr.debug

/**
 * Set by the reporter app on DataAllocation.debugListener; DebugControlService calls it.
 */
interface IDebugListener {
    fun debug()

    fun clearDebugDatabase()
}
