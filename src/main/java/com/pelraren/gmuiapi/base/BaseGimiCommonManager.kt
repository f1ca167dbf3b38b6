package com.pelraren.gmuiapi.base

import com.pelraren.clients.GimiCommonManager
import com.pelraren.gmuiapi.IErrorCallBack

/**
 * Each operation is declared twice: once plain, and once with a trailing nullable IErrorCallBack.
 * The listener overload of getCurrentChip returns String? where the plain one returns String.
 */
abstract class BaseGimiCommonManager {

    /**
     * This handle is fetched once on first access and reused afterwards.
     */
    val gimiCommonManager: GimiCommonManager by lazy {
        GimiCommonManager.getInstance()
    }

    /**
     * Set projector STR startup time
     * @param time STR startup time
     */
    abstract fun setSTR(time: Int)

    /**
     * Get projector STR startup time
     * @return STR startup time when successful, or null
     */
    abstract fun getSTR(): Int?

    /**
     * get current using chip
     * @return  MST or MTK
     */
    abstract fun getCurrentChip(): String?



    /**
     * Set projector STR startup time
     * @param time STR startup time
     * @param errorListener
     */
    abstract fun setSTR(time: Int, errorListener: IErrorCallBack)

    /**
     * Get projector STR startup time
     * @param errorListener
     * @return STR startup time when successful, or null
     */
    abstract fun getSTR(errorListener: IErrorCallBack): Int?

    /**
     * get current using chip
     * @param errorListener
     */
    abstract fun getCurrentChip(errorListener: IErrorCallBack): String?

}
