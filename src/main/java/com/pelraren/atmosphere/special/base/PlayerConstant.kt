/*
 * Integer playback states, with 4 used for a custom video playback error.
 */
package com.pelraren.atmosphere.special.base

//   MediaPlaybackState
const val STATE_IDLE_MEDIA_PLAY = 0

const val STATE_BUFFERING_MEDIA_PLAY = 1

const val STATE_READY_MEDIA_PLAY = 2

const val STATE_ENDED_MEDIA_PLAY = 3

//自定义视频播放异常
const val STATE_ERROR_MEDIA_PLAY = 4
