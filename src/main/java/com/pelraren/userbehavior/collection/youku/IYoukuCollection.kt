/*
 * Declares one reporting call for 4K download events, with an optional action, error code and
 * message.
 */
package com.pelraren.userbehavior.collection.youku

interface IYoukuCollection {

    /** 优酷4k下载数据采集
     * @注意, action 可能为null
     */
    fun youku4kDownload(
        action: String?,
        errorCode: Int? = 0,
        errorMsg: String? = null,
        index: Int,
        movieId: String,
        movieName: String,
    )

}
