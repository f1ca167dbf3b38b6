/*
 * Names the keys for wallpaper fields such as id, name, paths, URL, thumbnail and mode, plus three
 * mode values numbered 0 to 2.
 */
package com.pelraren.common

object WallPaperConfig {

    const val WALL_RESOURCE_ID = "WallPaperId"
    const val WALL_RESOURCE_NAME = "WallPaperName"
    const val WALL_PAPER_PATH = "WallPaperPath"
    const val ATMOSPHERE_VIDEO_PATH = "atmosphereVideoPath"
    const val ATMOSPHERE_AUDIO_PATH = "atmosphereAudioPath"
    const val WALL_PAPER_URL = "WallPaperUrl"
    const val WALL_THUMBNAIL_PATH = "WallPaperThumbnail"
    const val WALL_PAPER_MODE = "WallPaperMode"


    const val MODE_PICTURE = 0
    const val MODE_MEDIA = 1
    const val MODE_DEFAULT = 2
}
