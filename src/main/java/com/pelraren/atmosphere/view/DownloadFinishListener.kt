/*
 * A callback with a single method, onFinish, which takes no arguments and returns nothing.
 */
package com.pelraren.atmosphere.view

interface DownloadFinishListener {
    fun onFinish()
}
