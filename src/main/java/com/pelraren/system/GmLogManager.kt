/*
 * A static, Java-callable facade over GimiLogManager. Each call looks up the instance for the
 * given context and runs the operation inside simpleCatch. The query methods pass the block's
 * result straight back, except isLogcatRunning, which turns a null into false. GmLogListener is
 * the callback type handed to registerListener.
 */
package com.pelraren.system

import android.content.Context

import com.pelraren.gmuiapi.simpleCatch
import com.pelraren.gmuiapi.manager.GimiLogManager

object GmLogManager {
    private const val TAG = "GmLogManager"
    @JvmStatic
    fun startLog(context: Context, level: Int) {
        simpleCatch {
            GimiLogManager.getInstance(context).startLog(level)
        }
    }

    @JvmStatic
    fun stopLog(context: Context, level: Int) {
        simpleCatch {
            GimiLogManager.getInstance(context).stopLog(level)
        }
    }

    @JvmStatic
    fun deleteLog(context: Context, path: String) {
        simpleCatch {
            GimiLogManager.getInstance(context).deleteLog(path)
        }
    }

    @JvmStatic
    fun getLogDir(context: Context, type: Int): String? {
        // The result may be null, as the return type allows, so callers must check it before
        // building paths.
        return simpleCatch {
            GimiLogManager.getInstance(context).getLogDir(type)
        }
    }

    @JvmStatic
    fun isLogcatRunning(context: Context): Boolean {
        return simpleCatch {
            GimiLogManager.getInstance(context).isLogcatRunning()
        } ?: false
    }

    @JvmStatic
    fun registerListener(context: Context, listener: GmLogListener) {
        simpleCatch {
            GimiLogManager.getInstance(context).registerListener(listener)
        }
    }

    /**
     * Instances are passed to registerListener; onLogCreate receives an integer type plus a path
     * and param that may each be null.
     */
    interface GmLogListener{
        fun onLogCreate(type: Int, path: String?, param: String?)
    }
}
