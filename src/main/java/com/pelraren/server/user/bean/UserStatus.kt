/*
 * Pairs a status flag, false by default, with an optional UserInfo.
 */
package com.pelraren.server.user.bean

data class UserStatus(
    val status: Boolean = false,
    val userInfo: UserInfo? = null,
)
