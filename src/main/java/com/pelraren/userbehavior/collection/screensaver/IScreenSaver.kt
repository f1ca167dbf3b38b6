/*
 * Declares the video screensaver events to record (enter, exit, switch, interact and download),
 * each taking that event's fields as arguments.
 */
package com.pelraren.userbehavior.collection.screensaver

interface IScreenSaver {
    fun videoScreensaverEnter(sessionId: String?, videoName: String?, screenSaverId: String?, repeatMode: String?)
    fun videoScreensaverExit(sessionId: String?, videoName: String?, screenSaverId: String?)
    /**
     * Only the two from-video Long values are non-null; every other field may be null.
     */
    fun videoScreensaverSwitch(sessionId: String?, fromVideoName: String?, fromScreenSaverId: String?, fromVideoLength: Long, fromVideoDuration: Long, toVideoName: String?, toScreenSaverId: String?, switchMode: String?)
    fun videoScreensaverInteract(sessionId: String?, videoName: String?, screenSaverId: String?, interactionType: String?)
    fun videoScreensaverDownload(action: String?, videoName: String?, screenSaverId: String?, downloadSessionId: String?)
}
