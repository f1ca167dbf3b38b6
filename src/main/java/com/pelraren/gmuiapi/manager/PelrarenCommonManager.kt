package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BasePelrarenCommonManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * Keys for the property and environment lookups below.
 */
object PelrarenCommonManager:BasePelrarenCommonManager() {
    /**
     * 是否打印debug
     */
    const val PROPERTIES_DEBUG_LOG = "gimi_debug"

    /**
     * 产品型号
     */
    const val ENVIRONMENT_PID = "gimi_pid"


    /**
     * The `as` cast runs outside the wrapper. A null result casts to null, but a value of another
     * type would throw to the caller.
     */
    override fun getCurrentGMUIVersion(errorListener: IErrorCallBack?): String? = catchWithListener({getManager().currentGMUIVersion},errorListener) as String?

    override fun getCurrentProduct(errorListener: IErrorCallBack?): String? = catchWithListener({getManager().currentProduct},errorListener) as String?

    override fun getCurrentProductVersion(errorListener: IErrorCallBack?): String? = catchWithListener({getManager().currentProductVersion},errorListener) as String?

    override fun getCurrentPelrarenApiVersion(errorListener: IErrorCallBack?): Int? = ApiCheck.apiVersionNum

    /**
     * def!! is evaluated inside the wrapped lambda, so a null def fails inside catchWithListener
     * rather than before the call. The Int and Long variants and the GPIO and ADC calls treat
     * their !! arguments the same way.
     */
    override fun getSystemPropertiesBoolean(str_name: String?, def: Boolean?, errorListener: IErrorCallBack?): Boolean? = catchWithListener({getManager().getSystemPropertiesBoolean(str_name,def!!)},errorListener) as Boolean?

    override fun getSystemPropertiesInt(str_name: String?, def: Int?, errorListener: IErrorCallBack?): Int? = catchWithListener({getManager().getSystemPropertiesInt(str_name,def!!)},errorListener) as Int?

    override fun getSystemPropertiesLong(str_name: String?, def: Long?, errorListener: IErrorCallBack?): Long? = catchWithListener({getManager().getSystemPropertiesLong(str_name,def!!)},errorListener) as Long?

    override fun getSystemPropertiesStr(str_name: String?, errorListener: IErrorCallBack?): String? = catchWithListener({getManager().getSystemPropertiesStr(str_name)},errorListener) as String?

    override fun getSystemPropertiesStrDef(str_name: String?, def: String?, errorListener: IErrorCallBack?): String? = catchWithListener({getManager().getSystemPropertiesStrDef(str_name,def)},errorListener) as String?

    override fun setSystemProperties(strname: String?, `val`: String?, errorListener: IErrorCallBack?)  {catchWithListener({getManager().setSystemProperties(strname,`val`)},errorListener)}

    override fun getEnvironment(env: String?, errorListener: IErrorCallBack?): String? {
        return catchWithListener({
            // checkVersionP() picks the backend: GmFactoryManager when true, otherwise the
            // com.pelraren.api singleton. It is fully qualified because this object has the same
            // simple name and would otherwise resolve to itself.
            if (AIDLConnectHelper.checkVersionP()) {
                GmFactoryManager.getEnvironment(env)
            } else {
                com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)
            }
        },null) as String?
    }
    /**
     * Same backend choice as the listener overload, but failures go only to simpleCatch.
     */
    override fun getEnvironment(env: String?): String? = simpleCatch({
        if (AIDLConnectHelper.checkVersionP()) {
            GmFactoryManager.getEnvironment(env)
        } else {
            com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)
        }
    }) as String?


    override fun getEnvironment(env: String?, defaultValue: String, errorListener: IErrorCallBack?): String? {
        // The trailing ?: defaultValue also covers the checkVersionP() branch, which returns
        // GmFactoryManager's value without a fallback of its own.
        return catchWithListener({
            if (AIDLConnectHelper.checkVersionP()) {
                GmFactoryManager.getEnvironment(env)
            } else {
                com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)?:defaultValue
            }
        },null) as String? ?:defaultValue
    }
    /**
     * Nothing wraps this overload, so exceptions from either backend reach the caller. The ?:
     * keeps the non-null String return type.
     */
    override fun getEnvironment(env: String?, defaultValue: String): String {
        return if (AIDLConnectHelper.checkVersionP()) {
            GmFactoryManager.getEnvironment(env)?:defaultValue
        } else {
            com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)?:defaultValue
        }
    }

    override fun getCurrentGMUIVersion(): String? = simpleCatch({getManager().currentGMUIVersion})as String?

    override fun getCurrentProduct(): String? = simpleCatch({getManager().currentProduct})as String?

    override fun getCurrentProductVersion(): String? = simpleCatch({getManager().currentProductVersion})as String?

    override fun getCurrentPelrarenApiVersion(): Int? = simpleCatch({getManager().currentPelrarenApiVersion})as Int?

    override fun getSystemPropertiesBoolean(str_name: String?, def: Boolean?): Boolean? = simpleCatch({getManager().getSystemPropertiesBoolean(str_name,def!!)})as Boolean?

    override fun getSystemPropertiesInt(str_name: String?, def: Int?): Int? = simpleCatch({getManager().getSystemPropertiesInt(str_name,def!!)})as Int?

    override fun getSystemPropertiesLong(str_name: String?, def: Long?): Long? = simpleCatch({getManager().getSystemPropertiesLong(str_name,def!!)})as Long?

    override fun getSystemPropertiesStr(str_name: String?): String? = simpleCatch({getManager().getSystemPropertiesStr(str_name)}) as String?

    override fun getSystemPropertiesStrDef(str_name: String?, def: String?): String? = simpleCatch({getManager().getSystemPropertiesStrDef(str_name,def)})as String?

    override fun setSystemProperties(strname: String?, `val`: String?) {simpleCatch({getManager().setSystemProperties(strname,`val`)})}

    /**
     * Writes always go through getManager(), while the getEnvironment overloads choose a backend
     * with checkVersionP().
     */
    override fun setEnvironment(env: String?, `val`: String?, errorListener: IErrorCallBack?)  {catchWithListener({getManager().setEnvironment(env,`val`)},errorListener)}

    override fun setEnvironment(env: String?, `val`: String?) {simpleCatch({getManager().setEnvironment(env,`val`)})}

    override fun setGpioDeviceStatus(gpio: Int?, `val`: Boolean?, errorListener: IErrorCallBack?) {catchWithListener({getManager().setGpioDeviceStatus(gpio!!,`val`!!)},errorListener)}

    override fun getGpioDeviceStatus(gpi: Int?, errorListener: IErrorCallBack?): Int? =catchWithListener({getManager().getGpioDeviceStatus(gpi!!)},errorListener)as Int?

    override fun getAdcSar(sar: Int?, errorListener: IErrorCallBack?): Int? =catchWithListener({getManager().getAdcSar(sar!!)},errorListener)as Int?

    override fun setEnvironmentHideInsecure(env: String?, `val`: String?, errorListener: IErrorCallBack?) {catchWithListener({getManager().setEnvironmentHideInsecure(env,`val`)},errorListener)}

}
