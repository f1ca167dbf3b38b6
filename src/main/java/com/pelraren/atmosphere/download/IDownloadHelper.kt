/*
 * Contract for the helpers that the facade object delegates to. The dead-listener pair has empty
 * defaults, so only helpers backed by a server need to override it.
 */
package com.pelraren.atmosphere.download

import android.app.Application
import android.content.Context
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.view.DownloadFinishListener

interface IDownloadHelper {

    fun init(app: Application)

    fun updateList(
        context: Context?,
        atmosphereListBean: AtmosphereListBean?,
        downloadFinishListener: DownloadFinishListener?, showDialog: Boolean
    )

    fun registerDeadListener(listener: ServerDiedListener?) {}

    fun unregisterDeadListener() {}

    fun isFinished(): Boolean

    fun setFinished(finish: Boolean)

    fun removeAll()

    fun release()

    /**
     * Only fires for helpers that override registerDeadListener.
     */
    interface ServerDiedListener {
        fun serverDied()
    }
}
