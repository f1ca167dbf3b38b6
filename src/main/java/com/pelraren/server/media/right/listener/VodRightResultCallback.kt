/*
 * Reports the outcome of a media right check, either an ErrorBean through onError or a
 * MediaAuthResponse through onSuccess.
 */
package com.pelraren.server.media.right.listener

import com.pelraren.server.media.right.entity.ErrorBean
import com.pelraren.server.media.right.entity.MediaAuthResponse

interface VodRightResultCallback {
    fun onError(error: ErrorBean)
    fun onSuccess(data: MediaAuthResponse)
}
