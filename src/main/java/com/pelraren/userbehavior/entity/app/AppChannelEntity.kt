/*
 * Extends AppEntity with a channel and a set of rp_ app fields. Each constructor fills the base
 * fields through super, then sets state, which the super call does not take, and the extra fields.
 */
package com.pelraren.userbehavior.entity.app

import com.pelraren.commondr.entity.AppEntity

class AppChannelEntity : AppEntity {
    var channel: String? = null
    var rp_pkg_name: String? = null
    var rp_app_name: String? = null
    var rp_ver_name: String? = null
    var rp_ver_code: String? = null

    constructor() : super()
    /**
     * The full form also sets every rp_ field; rp_ver_code is a String here, while ver_code is an
     * Int.
     */
    constructor(pkg_name: String?, app_name: String?, ver_name: String?, ver_code: Int, source: String?, control: String?, from: String?, state: Int, channel: String?, rp_pkg_name: String?, rp_app_name: String?, rp_ver_name: String?, rp_ver_code: String?) : super(pkg_name, app_name, ver_name, ver_code, source, control, from) {
        this.state = state
        this.channel = channel
        this.rp_pkg_name = rp_pkg_name
        this.rp_app_name = rp_app_name
        this.rp_ver_name = rp_ver_name
        this.rp_ver_code = rp_ver_code
    }

    /**
     * The short form leaves all rp_ fields null.
     */
    constructor(pkg_name: String?, app_name: String?, ver_name: String?, ver_code: Int, source: String?, control: String?, from: String?, state: Int, channel: String?) : super(pkg_name, app_name, ver_name, ver_code, source, control, from) {
        this.state = state
        this.channel = channel
    }
}
