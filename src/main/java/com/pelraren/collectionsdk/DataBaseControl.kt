/*
 * Sends commands to the data reporter package's debug control service as intents addressed to that
 * package; the modeKey extra selects either clearing its database or a debug upload.
 */
package com.pelraren.collectionsdk

import android.content.Context
import android.content.Intent

object DataBaseControl {
    /**
     * 清空数据库中的数据
     */
    fun clearDatabase(context: Context) {
        val mIntent = Intent("Action.DebugControlService")
        mIntent.setPackage("com.pelraren.datareporter")
        mIntent.putExtra("modeKey", "clearDatabase")
        context.startService(mIntent)
    }

    /**
     * 通知数据上报服务以调试模式上传数据库中的数据
     */
    fun dataBaseDebug(context: Context) {
        val mIntent = Intent("Action.DebugControlService")
        mIntent.setPackage("com.pelraren.datareporter")
        mIntent.putExtra("modeKey", "debugUpload")
        context.startService(mIntent)
    }
}
