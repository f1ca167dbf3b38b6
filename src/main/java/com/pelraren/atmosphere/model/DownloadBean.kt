package com.pelraren.atmosphere.model

/**
 * One video to download: its URL (file), where it goes and the atmosphere it belongs to.
 */
data class DownloadBean(
    var file: String? = null,
    var localPath: String? = null,
    var atmosphereId: String = "",
    var name: String? = null
)
