/*
 * Nullable fields for one player launch: file source, type, extension, name, codecs, Long length,
 * session id, error message, specialFormats and the isBlurayInIso flag.
 */
package com.pelraren.userbehavior.entity.app

class PlayerLaunch {
    var error_msg: String? = null
    var file_source: String? = null
    var file_type: String? = null
    var file_extension: String? = null
    var file_name: String? = null
    var video_codec: String? = null
    var audio_codec: String? = null
    var length: Long? = null
    var session_id: String? = null
    var specialFormats: String? = null
    var isBlurayInIso: Boolean? = null
}
