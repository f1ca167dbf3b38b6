package com.pelraren.gmuiapi

/**
 * Told when the vendor service connects or disconnects; both callbacks do nothing by default.
 */
open class IConnectListener {
    open fun onServiceConnected() {}
    open fun onServiceDisconnected() {}
}
