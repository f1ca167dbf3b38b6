/*
 * Holds an access credential set that Gson can fill from either camelCase or snake_case keys.
 * toJson writes it back with org.json under both spellings, so a reader using either convention
 * finds every field.
 */
package com.pelraren.server.user.bean

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

data class AccessInfo(

    @SerializedName(value = "openId", alternate = ["openid"])
    var openId: String? = null,
    @SerializedName(value = "accessToken", alternate = ["access_token"])
    var accessToken: String? = null,
    @SerializedName(value = "refreshToken", alternate = ["refresh_token"])
    var refreshToken: String? = null,
    @SerializedName(value = "expiresIn", alternate = ["expires_in"])
    var expiresIn: Int = 0,
) {

    fun toJson(): String? {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("openid", openId)
            jsonObject.put("access_token", accessToken)
            jsonObject.put("refresh_token", refreshToken)
            jsonObject.put("expires_in", expiresIn)

            // The same values are repeated under camelCase keys. UserInfo.fromjson reads openid or
            // openId, so both spellings must be present.
            jsonObject.put("openId", openId)
            jsonObject.put("accessToken", accessToken)
            jsonObject.put("refreshToken", refreshToken)
            jsonObject.put("expiresIn", expiresIn)
            return jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }
}
