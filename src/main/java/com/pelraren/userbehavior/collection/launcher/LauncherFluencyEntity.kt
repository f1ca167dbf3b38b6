/*
 * Holds one launcher frame-rate sample: average dropped-frame percentage and average FPS.
 */
package com.pelraren.userbehavior.collection.launcher

data class LauncherFluencyEntity(
    val frame_loss_percentage: Float,//平均丢帧百分比
    val average_FPS: Float,//平均fps
)
