/*
 * Declares config lookups for a numeric user, for a named entry, and for the global config. Each
 * comes in a plain form and in a form that takes an error callback, and all return nullable
 * strings.
 */
package com.pelraren.gmuiapi.base

import com.pelraren.clients.GimiConfigManager
import com.pelraren.gmuiapi.IErrorCallBack

abstract class BaseGimiConfigManager {

    /**
     * The default lazy delegate is synchronized, so getInstance() runs at most once for each
     * manager object.
     */
    val gimiConfigManager: GimiConfigManager by lazy {
        GimiConfigManager.getInstance()
    }

    /**
     * getUserConfig
     * @return userconfig_list
     */
    abstract fun getUserConfig(userName: Int?): String?

    /**
     * getPelrarenConfig
     * @param name
     */
    abstract fun getPelrarenConfig(name: String?): String?

    /**
     * getGlobalConfig
     * @return globalconfig
     */
    abstract fun getGlobalConfig(): String?

    /**
     * getUserConfig
     * @return userconfig_list
     */
    abstract fun getUserConfig(userName: Int?, errorListener: IErrorCallBack): String?

    /**
     * getPelrarenConfig
     * @param name
     */
    abstract fun getPelrarenConfig(name: String?, errorListener: IErrorCallBack): String?

    /**
     * getGlobalConfig
     * @return globalconfig
     */
    abstract fun getGlobalConfig(errorListener: IErrorCallBack): String?

}
