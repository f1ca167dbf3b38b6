/*
 * One supplier's VIP right, with its code, bind state and optional end time.
 */
package com.pelraren.server.media.right.entity

data class VipRight(
    val supplierCode: String,
    val bindStatus: Boolean,//当前权益是否绑定
    val vipEndTime: String?,//权益到期时间
)
