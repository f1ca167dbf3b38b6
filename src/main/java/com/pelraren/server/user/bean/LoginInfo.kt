/*
 * Immutable login data: expiry seconds, optional ticket and url, key and codeUrl.
 */
package com.pelraren.server.user.bean

data class LoginInfo(
    val expire_seconds: Int,
    val ticket: String?,
    val url: String?,
    val key: String,
    val codeUrl: String
)
