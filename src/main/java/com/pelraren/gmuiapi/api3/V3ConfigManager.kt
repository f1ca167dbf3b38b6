/*
 * Answers both version queries by reading them from the inherited configManager and returning its
 * values unchanged.
 */
package com.pelraren.gmuiapi.api3

import com.pelraren.gmuiapi.base.BaseConfigManager

class V3ConfigManager : BaseConfigManager() {

    override fun getPelrarenApiVersion(): Int = configManager.pelrarenApiVersion

    override fun getGmuiVersion(): String = configManager.getGmuiVersion()

}
