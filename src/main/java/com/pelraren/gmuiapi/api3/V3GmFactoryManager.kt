/*
 * Stores and reads environment values by key, forwarding both calls to the inherited
 * factoryManager without changing keys or values.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.gmuiapi.base.BaseGmFactoryManager

class V3GmFactoryManager : BaseGmFactoryManager() {


    override fun setEnvironment(key: String?, value: String?) {
        factoryManager.setEnvironment(key, value)
    }

    override fun getEnvironment(key: String?): String {
        return factoryManager.getEnvironment(key)
    }

}
