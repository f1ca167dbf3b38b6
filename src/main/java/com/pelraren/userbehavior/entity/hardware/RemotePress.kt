/*
 * One remote button press: remote version and name, button id and name, press type.
 */
package com.pelraren.userbehavior.entity.hardware

class RemotePress {
    var remote_ver: String? = null
    var remote_name: String? = null
    var button_id: Int? = null
    var button_name: String? = null
    var press_type: String? = null
}
