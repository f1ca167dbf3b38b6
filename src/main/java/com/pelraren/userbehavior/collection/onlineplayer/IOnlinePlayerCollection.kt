/*
 * Declares the reporting calls for online-player and theater events, and each method returns
 * nothing, so callers fire and forget. The first three take a possibly null user plus source
 * descriptors, while the theater calls take either loose resource fields or a whole TheaterEntity.
 */
package com.pelraren.userbehavior.collection.onlineplayer

import com.pelraren.userbehavior.entity.theater.TheaterEntity
import com.pelraren.userbehavior.entity.user.UserEntity

interface IOnlinePlayerCollection {
    fun enterDetailsPage(userData: UserEntity?, sourceId: String?, sourceName: String?,
                         sourceType: String?, from: String?, source: String?)

    fun enterPayPage(userData: UserEntity?, sourceId: String?, sourceName: String?,
                     sourceType: String?, action: Int, source: String?)

    /**
     * The action and childPosition arguments are plain Ints with no default, so callers must
     * always supply them, even when a value is unknown.
     */
    fun enterVideoPlay(userData: UserEntity?, sourceId: String?, sourceName: String?,
                       sourceType: String?, action: Int, childPosition: Int, source: String?)

    /**
     * 【剧场】视频播放
     */
    fun theaterVideoPlay(action: String?, resourceId: String?, resourceName: String?)

    /**
     * 【剧场】视频购买点击
     */
    fun theaterVideoPurchaseClick(resourceId: String?, resourceName: String?, purchaseType: String?, price: Int)

    /**
     * 【剧场】视频播放时长
     */
    fun theaterVideoPlayDuration(resourceId: String?, resourceName: String?, duration: Int, trigger: String)

    /**
     * 【剧场】支付页停留事件
     */
    fun theaterPayPage(theaterEntity: TheaterEntity)

    /**
     * 【剧场】全屏页停留事件
     */
    fun theaterFullScreen(theaterEntity: TheaterEntity)

    /**
     * 【剧场】组件页按钮操作事件
     */
    fun theaterButtonOp(theaterEntity: TheaterEntity)
}
