/*
 * Error payload for Gson, where msg reads the JSON key "msg" or "message", and code defaults to
 * UNKNOWN (0).
 */
package com.pelraren.server.media.right.entity

import com.google.gson.annotations.SerializedName

data class ErrorBean(
    val code: Int = UNKNOWN,
    @SerializedName(value = "msg", alternate = ["message"])
    val msg: String? = null
) {
    companion object {
        const val UNKNOWN = 0
    }
}
