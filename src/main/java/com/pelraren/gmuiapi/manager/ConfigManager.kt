/*
 * Exposes project and board parameters through getters that come in pairs: one routes failures to
 * an IErrorCallBack via catchWithListener, the other uses simpleCatch. The system version, API
 * version and product name go through a manager chosen once from ApiCheck.apiVersion. Chip types
 * and update file names are read straight from the gmpf ConfigManager singleton.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.api2.V2ConfigManager
import com.pelraren.gmuiapi.api3.V3ConfigManager
import com.pelraren.gmuiapi.base.BaseConfigManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * 获取项目和各板件相关参数
 */
object ConfigManager {
    /**
     * Only VERSION20 selects the 2.x implementation; every other version, including any newer one,
     * gets V3ConfigManager. The choice is made on first use and then stays fixed.
     */
    internal val manager: BaseConfigManager by lazy {
        when (ApiCheck.apiVersion) {
            ApiCheck.GmuiVersion.VERSION20 -> {
                V2ConfigManager()
            }
            else -> {
                V3ConfigManager()
            }
        }
    }

    /**
     * Fully qualified because this object has the same simple name, ConfigManager.
     */
    private val configManager: com.pelraren.gmpf.api.ConfigManager by lazy {
        com.pelraren.gmpf.api.ConfigManager.getInstance()
    }

    /**
     * SoC and iChip codes are both numbered from 1, so the same byte value names a different model
     * in each group.
     */
    const val EN_SOC_MSTAR838: Byte = 1

    const val EN_SOC_MSTAR848: Byte = 2

    const val EN_ICHIP_C786: Byte = 1

    const val EN_ICHIP_C787: Byte = 2

    const val EN_ICHIP_C788: Byte = 3

    const val EN_ICHIP_C381: Byte = 4

    /**
     * 获取系统版本号
     */
    fun getGmuiVersion(errorListener: IErrorCallBack): String? =
        catchWithListener({ manager.getGmuiVersion() }, errorListener)

    fun getGmuiVersion(): String? = simpleCatch({ manager.getGmuiVersion() })

    /**
     * 获取API版本号
     */
    fun getPelrarenApiVersion(errorListener: IErrorCallBack): Int? =
        catchWithListener({ manager.getPelrarenApiVersion() }, errorListener)

    fun getPelrarenApiVersion(): Int? = simpleCatch({ manager.getPelrarenApiVersion() })

    /**
     *  获取项目名称
     */
    fun getProductName(errorListener: IErrorCallBack) =
        catchWithListener({ manager.getProductName(errorListener) }, errorListener)

    fun getProductName() = simpleCatch({ manager.getProductName() })

    /**
     *  获取ichip型号
     */
    fun getIchipProduct(errorListener: IErrorCallBack?) =
        catchWithListener({ configManager.ichipProduct }, errorListener)

    fun getIchipProduct() = simpleCatch({ configManager.ichipProduct })

    /**
     * 获取soc芯片型号
     */
    fun getSocType(errorListener: IErrorCallBack?) = catchWithListener({ configManager.socType }, errorListener)

    fun getSocType() = simpleCatch({ configManager.socType })

    /**
     * 获取升级文件名称
     */
    fun getUpdateBinName(errorListener: IErrorCallBack?) =
        catchWithListener({ configManager.updateBinName }, errorListener)

    fun getUpdateBinName() = simpleCatch({ configManager.updateBinName })

    /**
     * 获取OTA升级文件名称
     */
    fun getUpdateOtaName(errorListener: IErrorCallBack?) =
        catchWithListener({ configManager.updateOtaName }, errorListener)

    fun getUpdateOtaName() = simpleCatch({ configManager.updateOtaName })

}
