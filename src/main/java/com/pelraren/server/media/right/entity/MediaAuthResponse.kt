/*
 * Serializable media authorization result that VodRightResultCallback.onSuccess delivers;
 * isHoldRight defaults to true and released defaults to 0.
 */
package com.pelraren.server.media.right.entity

import java.io.Serializable

data class MediaAuthResponse(
    var outAssetId: String? = null,
    var attachment: String? = null,

    var expireTime: Int? = null,

    var isHoldRight: Boolean = true,

    val tips: String? = null,

    val released: Int = 0

) : Serializable
