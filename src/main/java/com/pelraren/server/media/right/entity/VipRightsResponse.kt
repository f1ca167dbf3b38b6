/*
 * Groups a user's VIP rights under one openId, keyed by string.
 */
package com.pelraren.server.media.right.entity

data class VipRightsResponse(
    val openId: String,
    val rights: Map<String, VipRight>,
)
