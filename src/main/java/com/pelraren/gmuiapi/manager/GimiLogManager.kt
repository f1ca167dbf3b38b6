/*
 * Wraps a PelrarenLogManager, kept in companion-object state, behind a lazily created singleton.
 * It forwards log start and stop, the logcat status, log directory lookup and deletion, and passes
 * log-creation events on to a GmLogListener. getInstance must run first, since it obtains the log
 * manager that every other method dereferences with !! inside a simpleCatch block. The companion
 * holds at most one registered listener wrapper at a time, in mListener.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import com.pelraren.api.PelrarenLogManager
import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.listener.PelrarenLogListener
import com.pelraren.system.GmLogManager

class GimiLogManager private constructor(){
    companion object {
        private var mListener:PelrarenLogListener? = null
        private var mPelrarenLogManager : PelrarenLogManager? = null
        private var mSingleInstance: GimiLogManager? = null
        fun getInstance(context: Context): GimiLogManager {
            if (null == mPelrarenLogManager) {
                { // 获取LogManager实例
                    // Uses the application context, so the static field does not keep the caller's
                    // own context.
                    mPelrarenLogManager = PelrarenLogManager.getInstance(context.applicationContext)
                }.simpleCatch()
            }
            // Created even if obtaining the log manager throws; the other methods then return
            // null until a later call obtains it.
            if (null == mSingleInstance) {
                mSingleInstance = GimiLogManager()
            }
            return mSingleInstance!!
        }
    }
    /**
     * 注册监听
     */
    fun registerListener(listener: GmLogManager.GmLogListener) {
        {
              // Removing any previous wrapper first keeps at most one PelrarenLogListener
              // registered through this class.
              unregisterListener(listener)
              mListener = object : PelrarenLogListener() {
                  override fun onLogCreate(type: Int, path: String?, param: String?) {
                      // 回调数据
                      listener.onLogCreate(type, path, param)
                  }
            }
            mPelrarenLogManager!!.registerListener(mListener)
        }.simpleCatch()
    }

    /**
     * 解注册监听
     */
    fun unregisterListener(listener: GmLogManager.GmLogListener): Unit? {
        // The argument is never consulted; whatever wrapper is stored in mListener is the one
        // removed.
        return {
            if (null != mListener) {
                mPelrarenLogManager!!.unregisterListener(mListener)
                // Cleared only after the manager call returns, so if unregistering throws, the old
                // wrapper stays stored.
                mListener = null
            }
        }.simpleCatch()
    }

    /**
     * 设置日志等级，指定类型打开日志
     */
    fun startLog(level: Int): Int? {
        return { mPelrarenLogManager!!.startLog(level) }.simpleCatch()
    }

    /**
     * 停止日志等级
     */
    fun stopLog(level: Int): Int? {
        return { mPelrarenLogManager!!.stopLog(level) }.simpleCatch()
    }

    fun isLogcatRunning() :Boolean?{
        return {mPelrarenLogManager!!.isLogcatRunning}.simpleCatch()
    }

    /**
     * 获取Logcat对应的LogFile的存储路径
     * @return 为NULL代表状态异常
     */
    fun getLogDir(type: Int): String? {
        return { mPelrarenLogManager!!.getLogDir(type)}.simpleCatch()
    }

    /**
     * 删除指定日志文件
     * @param path 删除指定log
     */
    fun deleteLog(path: String) {
        { mPelrarenLogManager!!.deleteLog(path) }.simpleCatch()
    }
}
