package com.pelraren.userbehavior.collection.launcher

/**
 * Gson uses these property names as the JSON keys.
 */
data class PosterPicDownloadEntity(
    val download_addr: String, //下载地址
    val poster_size: Long, //海报的大小
    val poster_format: String, //海报的格式
    val download_duration: Long = -1, //下载时长
    val state: Int, //下载状态
    val error_type: String?, //下载失败类型
    val error_info: String?, //下载失败原因
)
