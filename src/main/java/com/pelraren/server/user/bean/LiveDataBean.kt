/*
 * Pairs a value of any type with an isInit flag in one immutable holder.
 */
package com.pelraren.server.user.bean

data class LiveDataBean<T>(
    val isInit: Boolean,
    val data: T,
) {

}
