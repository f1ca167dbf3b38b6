/*
 * Describes a user, built either by Gson, which accepts alternate key spellings, or by the
 * hand-written fromjson parser. The user counts as logged in whenever openId is non-empty. getName
 * prefers nickName for display, and equals and hashCode share one fixed field set, so copies that
 * differ elsewhere compare equal.
 */
package com.pelraren.server.user.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class UserInfo(

    val id: Int = 0,
    var uid: String? = null,
    @SerializedName(value = "openId", alternate = ["openid"])
    var openId: String? = null,
    @SerializedName(value = "userName", alternate = ["username"])
    var userName: String? = null,
    @SerializedName(value = "headImgUrl", alternate = ["headimgurl"])
    var headImgUrl: String? = null,
    var mobile: String? = null,
    @SerializedName(value = "token", alternate = ["accessToken"])
    var token: String? = null,
    @SerializedName(value = "refreshToken", alternate = ["refresh_token"])
    var refreshToken: String? = null,
    var expiredTime: Long = 0,
    var tokenExpiredTime: Long = 0,
    var sysCreated: Boolean = true,
    var nickName: String? = null
) {
    /**
     * An empty string counts as logged out, the same as null.
     */
    fun isLogin(): Boolean {
        return !openId.isNullOrEmpty()

    }
    /**
     * Falls back to userName when nickName is null or empty, so the result can still be null.
     */
    fun getName(): String? {
       return  if (nickName.isNullOrEmpty()) userName else nickName
    }

    // Equality only considers identity and credential fields, not id, times, sysCreated or nickName
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserInfo
        if (openId != other.openId) return false
        if (uid != other.uid) return false
        if (mobile != other.mobile) return false
        if (userName != other.userName) return false
        if (headImgUrl != other.headImgUrl) return false
        if (token != other.token) return false
        return refreshToken == other.refreshToken
    }

    /**
     * Combines the same seven fields that equals compares, in the usual 31-multiplier style. This
     * keeps equal users hashing alike in sets and maps.
     */
    override fun hashCode(): Int {
        var result = openId?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (headImgUrl?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * Returns null for null or empty input, and when neither openid nor openId holds a
         * non-empty string. When both keys are present and filled, lowercase openid wins.
         */
        fun fromjson(info: String?): UserInfo? {
            if (info.isNullOrEmpty()) return null
            // A partially filled user is still returned if parsing fails after creation
            var result: UserInfo? = null
            try {
                val jsonObject = JSONObject(info)
                val user = UserInfo()
                result = user
                if (jsonObject.has("openid") && !TextUtils.isEmpty(jsonObject.optString("openid", ""))) {
                    user.openId = jsonObject.optString("openid", "")
                } else if (jsonObject.has("openId") && !TextUtils.isEmpty(jsonObject.getString("openId"))) {
                    user.openId = jsonObject.getString("openId")
                }   else return null
                if (jsonObject.has("mobile")) {
                    user.mobile = jsonObject.getString("mobile")
                }
                if (jsonObject.has("uid")) {
                    user.uid = jsonObject.getString("uid")
                }
                // Lowercase username and headimgurl take precedence over the camelCase keys when
                // both appear.
                if (jsonObject.has("username")) {
                    user.userName = jsonObject.getString("username")
                } else if (jsonObject.has("userName")) {
                    user.userName = jsonObject.getString("userName")
                }
                if (jsonObject.has("headimgurl")) {
                    user.headImgUrl = jsonObject.optString("headimgurl", "")
                } else if (jsonObject.has("headImgUrl")) {
                    user.headImgUrl = jsonObject.getString("headImgUrl")
                }
                // Only camelCase token and refreshToken are read here, unlike the Gson alternates
                // accessToken and refresh_token. This parser never sets id, expiredTime or
                // tokenExpiredTime, so they keep their zero defaults.
                if (jsonObject.has("token")) {
                    user.token = jsonObject.getString("token")
                }
                if (jsonObject.has("refreshToken")) {
                    user.refreshToken = jsonObject.getString("refreshToken")
                }
                // optBoolean falls back to true, matching the field default, when the value can't
                // be read as a boolean.
                if (jsonObject.has("sysCreated")) {
                    user.sysCreated = jsonObject.optBoolean("sysCreated",true)
                }
                if (jsonObject.has("nickName")) {
                    user.nickName = jsonObject.optString("nickName")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    }
}
