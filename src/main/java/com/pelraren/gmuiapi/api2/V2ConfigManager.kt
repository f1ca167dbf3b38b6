package com.pelraren.gmuiapi.api2

import com.pelraren.gmuiapi.base.BaseConfigManager

/**
 * Reports the GMUI and Pelraren API versions exactly as commonManager currently holds them.
 */
class V2ConfigManager : BaseConfigManager() {

    override fun getGmuiVersion(): String? {
        return commonManager.currentGMUIVersion
    }

    override fun getPelrarenApiVersion(): Int? {
        return commonManager.currentPelrarenApiVersion
    }
}
