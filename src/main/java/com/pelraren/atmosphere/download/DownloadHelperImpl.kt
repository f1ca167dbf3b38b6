/*
 * Singleton facade that satisfies the download helper contract by forwarding every call, with the
 * same arguments, to one backing helper. The backing helper is either the inui-server-based one or
 * the fallback. The facade keeps no state of its own, so the finished flag, listeners and pending
 * work all live in whichever helper was chosen.
 */
package com.pelraren.atmosphere.download

import android.app.Application
import android.content.Context
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.view.DownloadFinishListener
import com.pelraren.inuiserver.InuiContext

object DownloadHelperImpl : IDownloadHelper {

    // Uses the inui server helper when the device supports it
    private val downloadHelper: IDownloadHelper by lazy {
        val inuiContext = InuiContext.get()
        // The choice is made once, on the first call to any member, and cached by lazy for the
        // life of the object. A later change in server support is not picked up.
        if (inuiContext.isInuiServerSupport) InuiDownloadHelper() else LzyDownloadHelper()
    }

    override fun init(app: Application) {
        downloadHelper.init(app)
    }

    override fun updateList(context: Context?, atmosphereListBean: AtmosphereListBean?, downloadFinishListener: DownloadFinishListener?, showDialog: Boolean) {
        downloadHelper.updateList(context, atmosphereListBean, downloadFinishListener, showDialog)
    }

    override fun registerDeadListener(listener: IDownloadHelper.ServerDiedListener?) {
        downloadHelper.registerDeadListener(listener)
    }

    override fun unregisterDeadListener() {
        downloadHelper.unregisterDeadListener()
    }

    override fun isFinished(): Boolean {
        return downloadHelper.isFinished()
    }

    override fun setFinished(finish: Boolean) {
        downloadHelper.setFinished(finish)
    }

    override fun removeAll() {
        downloadHelper.removeAll()
    }

    override fun release() {
        downloadHelper.release()
    }
}
