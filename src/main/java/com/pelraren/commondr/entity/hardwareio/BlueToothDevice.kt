/*
 * Mutable holder whose nullable fields, from name to session_id, all start as null.
 */
package com.pelraren.commondr.entity.hardwareio

class BlueToothDevice {
    var name: String? = null
    var address: String? = null
    var rssi: Int? = null
    var bond_state: Int? = null
    var prev_bond_state: Int? = null
    var action: String? = null
    var session_id: String? = null
}
