/*
 * A mutable record of an installed app: package, name, version, source, control, install source,
 * status, state and ext. The constructors each fill a different subset. Fields they skip stay null
 * and ver_code stays 0. Writing status also copies the value into state, so state matches the last
 * status write unless state is set directly afterwards.
 */
package com.pelraren.commondr.entity

open class AppEntity {

    var pkg_name: String? = null
    var app_name: String? = null // 应用名称
    var ver_name: String? = null
    var ver_code = 0
    var source: String? = null // 来源
    var control: String? = null // 控制应用
    var from: String? = null // 安装来源

    // 设置状态时同步更新 state
    var status: Int? = null // 状态
        set(status) {
            field = status
            state = status
        }
    var state: Int? = null
    var ext: String? = null

    /**
     * Leaves every field null except ver_code, which is 0.
     */
    constructor() {}

    constructor(
        pkg_name: String?,
        app_name: String?,
        ver_name: String?,
        ver_code: Int,
        source: String?,
        control: String?,
        from: String?
    ) {
        this.pkg_name = pkg_name
        this.app_name = app_name
        this.ver_name = ver_name
        this.ver_code = ver_code
        this.source = source
        this.control = control
        this.from = from
    }

    /**
     * This is the only constructor that sets status, and through the setter it also sets state.
     */
    constructor(
        pkg_name: String?,
        app_name: String?,
        ver_name: String?,
        ver_code: Int,
        status: Int
    ) {
        this.pkg_name = pkg_name
        this.app_name = app_name
        this.ver_name = ver_name
        this.ver_code = ver_code
        this.status = status
        state = status
    }

    /**
     * Sets package, name and version only; source, control, from, status, state and ext stay null.
     */
    constructor(pkg_name: String?, app_name: String?, ver_name: String?, ver_code: Int) {
        this.pkg_name = pkg_name
        this.app_name = app_name
        this.ver_name = ver_name
        this.ver_code = ver_code
    }

    /**
     * Like the seven-argument form but without the install source, so from stays null.
     */
    constructor(
        pkg_name: String?,
        app_name: String?,
        ver_name: String?,
        ver_code: Int,
        source: String?,
        control: String?
    ) {
        this.pkg_name = pkg_name
        this.app_name = app_name
        this.ver_name = ver_name
        this.ver_code = ver_code
        this.source = source
        this.control = control
    }
}
