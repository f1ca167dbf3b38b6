/*
 * Declares scene switch, download and install hooks; a sceneSwitch overload adds from and to
 * scenes.
 */
package com.pelraren.userbehavior.collection.scene

interface ISceneCollection {
    fun sceneSwitch(action: String?)
    fun sceneDownload(action: String?, status: Int?)
    fun sceneInstall(action: String?, status: Int?)
    fun sceneSwitch(action: String?, fromScene: String?, toScene: String?)
}
