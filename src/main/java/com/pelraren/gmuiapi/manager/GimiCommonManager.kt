/*
 * Forwards chip, STR and command requests to gimiCommonManager, wrapping each call in an
 * error-catching helper. Every operation has two forms. One hands failures to an IErrorCallBack
 * through catchWithListener. The other uses simpleCatch and takes no listener.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiCommonManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object GimiCommonManager : BaseGimiCommonManager() {
    override fun getCurrentChip(errorListener: IErrorCallBack): String? {
        return catchWithListener({ gimiCommonManager.currentChip }, errorListener)
    }

    override fun getSTR(errorListener: IErrorCallBack): Int? {
        return catchWithListener({ gimiCommonManager.str }, errorListener)
    }

    override fun setSTR(time: Int, errorListener: IErrorCallBack) {
        catchWithListener({ gimiCommonManager.setSTR(time) }, errorListener)
    }

    override fun getCurrentChip(): String? {
        return simpleCatch { gimiCommonManager.currentChip }
    }

    override fun getSTR(): Int? {
        return simpleCatch { gimiCommonManager.str }
    }

    override fun setSTR(time: Int) {
        simpleCatch { gimiCommonManager.setSTR(time) }
    }

    /**
     * Unlike the overrides, this overload takes a nullable listener. It passes cmd and parm
     * through unchecked, so null handling is left to the delegate.
     */
    fun pelrarenCommonCmd(cmd: String?, parm: String?, errorListener: IErrorCallBack?): Int? {
        return catchWithListener({ gimiCommonManager.pelrarenCommonCmd(cmd, parm) }, errorListener)
    }
    fun pelrarenCommonCmd(cmd: String?, parm: String?): Int? {
        return simpleCatch { gimiCommonManager.pelrarenCommonCmd(cmd, parm) }
    }
}
