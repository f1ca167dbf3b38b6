/*
 * Prunes the temp video folder so that only files belonging to the current screensaver list
 * remain. Each file name is compared with the MD5 string of every non-empty video URL, and any
 * other file goes to FileUtils.deleteFile.
 */
package com.pelraren.atmosphere.download

import android.util.Log
import com.google.gson.Gson
import com.pelraren.atmosphere.Constant
import com.pelraren.atmosphere.model.AtmosphereListBean
import com.pelraren.atmosphere.util.cache.FileUtils
import com.pelraren.common.common.MD5Utils
import java.io.File

object DownloadUtil {

    // Deletes temp files whose names are not the MD5 of any current video URL
    fun deleteLocalFilterFile(dataBeans: List<AtmosphereListBean.ScreensaversBean>?) {
        // A null list does nothing, but an empty list deletes every file, because filterList stays
        // empty.
        dataBeans?.let {
            val folderFiles: ArrayList<File>? = FileUtils.getFolderFiles(Constant.PATH_TEMP)
            val filterList: MutableList<String> = ArrayList()
            for (bean in it) {
                if (bean.video.isNullOrEmpty()) continue
                filterList.add(MD5Utils.getMD5String(bean.video))
            }
            Log.e("atmosphere", "deleteLocalFilterFile.filterList: ${Gson().toJson(filterList)}")
            folderFiles?.forEach { file ->
                file ?: return@forEach
                // Uses an exact match on the whole name, so a hash with an extension added does
                // not match and is removed.
                if (file.name !in filterList) {
                    FileUtils.deleteFile(file)
                    Log.e("atmosphere", "deleteLocalFilterFile.delete: ${file.name}")
                }
            }
        }
    }
}
