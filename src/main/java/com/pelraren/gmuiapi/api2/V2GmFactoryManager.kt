/*
 * Passes environment reads and writes straight through to commonManager, with keys and values
 * unchanged.
 */
package com.pelraren.gmuiapi.api2

import com.pelraren.gmuiapi.base.BaseGmFactoryManager

class V2GmFactoryManager : BaseGmFactoryManager(){
    override fun getEnvironment(key: String?): String? {
        return commonManager.getEnvironment(key)
    }

    override fun setEnvironment(key: String?, value: String?) {
        return commonManager.setEnvironment(key, value)
    }


}
