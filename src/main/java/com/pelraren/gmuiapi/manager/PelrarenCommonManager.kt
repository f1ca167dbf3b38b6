/*
 * Exposes platform queries as one shared singleton: GMUI and product versions, system properties,
 * environment values, GPIO state and ADC readings. Most methods forward to manager; the
 * getEnvironment overloads instead pick a backend with AIDLConnectHelper.checkVersionP(). Most
 * operations come in pairs: one runs the call through catchWithListener with the caller's
 * IErrorCallBack, and the other runs it through simpleCatch with no callback. Nullable boxed
 * arguments are forced with !! inside the wrapped lambda before manager sees them.
 */
package com.pelraren.gmuiapi.manager

import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BasePelrarenCommonManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

/**
 * Because this is an object, every caller shares one instance; manager is used throughout but is
 * not declared here.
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
     * The listener overloads hand the manager call and errorListener to catchWithListener
     * together, so the call runs inside that wrapper rather than directly.
     */
    override fun getCurrentGMUIVersion(errorListener: IErrorCallBack?): String? = catchWithListener({manager.currentGMUIVersion},errorListener)

    override fun getCurrentProduct(errorListener: IErrorCallBack?): String? = catchWithListener({manager.currentProduct},errorListener)

    override fun getCurrentProductVersion(errorListener: IErrorCallBack?): String? = catchWithListener({manager.currentProductVersion},errorListener)

    /**
     * Unlike the no-listener overload, which asks manager.currentPelrarenApiVersion, this returns
     * ApiCheck.apiVersionNum directly with no wrapper and never uses errorListener.
     */
    override fun getCurrentPelrarenApiVersion(errorListener: IErrorCallBack?): Int? = ApiCheck.apiVersionNum

    /**
     * def is forced with !!, so a null def throws NullPointerException inside the wrapped lambda
     * before manager is reached; the Int and Long variants below follow the same rule.
     */
    override fun getSystemPropertiesBoolean(str_name: String?, def: Boolean?, errorListener: IErrorCallBack?): Boolean? = catchWithListener({manager.getSystemPropertiesBoolean(str_name,def!!)},errorListener)

    override fun getSystemPropertiesInt(str_name: String?, def: Int?, errorListener: IErrorCallBack?): Int? = catchWithListener({manager.getSystemPropertiesInt(str_name,def!!)},errorListener)

    override fun getSystemPropertiesLong(str_name: String?, def: Long?, errorListener: IErrorCallBack?): Long? = catchWithListener({manager.getSystemPropertiesLong(str_name,def!!)},errorListener)

    override fun getSystemPropertiesStr(str_name: String?, errorListener: IErrorCallBack?): String? = catchWithListener({manager.getSystemPropertiesStr(str_name)},errorListener)

    override fun getSystemPropertiesStrDef(str_name: String?, def: String?, errorListener: IErrorCallBack?): String? = catchWithListener({manager.getSystemPropertiesStrDef(str_name,def)},errorListener)

    /**
     * The braces make this override return Unit, discarding whatever catchWithListener yields.
     */
    override fun setSystemProperties(strname: String?, `val`: String?, errorListener: IErrorCallBack?)  {catchWithListener({manager.setSystemProperties(strname,`val`)},errorListener)}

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
        },errorListener)
    }
    /**
     * Routes exactly like the listener overload above, but failures go through simpleCatch with no
     * callback.
     */
    override fun getEnvironment(env: String?): String? = simpleCatch({
        if (AIDLConnectHelper.checkVersionP()) {
            GmFactoryManager.getEnvironment(env)
        } else {
            com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)
        }
    })


    /**
     * Example: if env is unset on the checkVersionP branch, GmFactoryManager returns null and the
     * outer elvis turns it into defaultValue. The inner elvis on the other branch substitutes
     * earlier, and the outer one also covers a null result from catchWithListener itself.
     */
    override fun getEnvironment(env: String?, defaultValue: String, errorListener: IErrorCallBack?): String? {
        return catchWithListener({
            if (AIDLConnectHelper.checkVersionP()) {
                GmFactoryManager.getEnvironment(env)
            } else {
                com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)?:defaultValue
            }
        },errorListener) ?:defaultValue
    }
    /**
     * There is no catch wrapper here, so an exception from checkVersionP or either backend reaches
     * the caller. The non-null return type holds because both branches end in ?:defaultValue.
     */
    override fun getEnvironment(env: String?, defaultValue: String): String {
        return if (AIDLConnectHelper.checkVersionP()) {
            GmFactoryManager.getEnvironment(env)?:defaultValue
        } else {
            com.pelraren.api.PelrarenCommonManager.getInstance().getEnvironment(env)?:defaultValue
        }
    }

    /**
     * The no-listener overloads mirror the listener ones, wrapping the same manager call in
     * simpleCatch.
     */
    override fun getCurrentGMUIVersion(): String? = simpleCatch({manager.currentGMUIVersion})

    override fun getCurrentProduct(): String? = simpleCatch({manager.currentProduct})

    override fun getCurrentProductVersion(): String? = simpleCatch({manager.currentProductVersion})

    override fun getCurrentPelrarenApiVersion(): Int? = simpleCatch({manager.currentPelrarenApiVersion})

    override fun getSystemPropertiesBoolean(str_name: String?, def: Boolean?): Boolean? = simpleCatch({manager.getSystemPropertiesBoolean(str_name,def!!)})

    override fun getSystemPropertiesInt(str_name: String?, def: Int?): Int? = simpleCatch({manager.getSystemPropertiesInt(str_name,def!!)})

    override fun getSystemPropertiesLong(str_name: String?, def: Long?): Long? = simpleCatch({manager.getSystemPropertiesLong(str_name,def!!)})

    override fun getSystemPropertiesStr(str_name: String?): String? = simpleCatch({manager.getSystemPropertiesStr(str_name)})

    override fun getSystemPropertiesStrDef(str_name: String?, def: String?): String? = simpleCatch({manager.getSystemPropertiesStrDef(str_name,def)})

    override fun setSystemProperties(strname: String?, `val`: String?) {simpleCatch({manager.setSystemProperties(strname,`val`)})}

    /**
     * Writes always go through manager, while the getEnvironment overloads choose a backend
     * with checkVersionP().
     */
    override fun setEnvironment(env: String?, `val`: String?, errorListener: IErrorCallBack?)  {catchWithListener({manager.setEnvironment(env,`val`)},errorListener)}

    override fun setEnvironment(env: String?, `val`: String?) {simpleCatch({manager.setEnvironment(env,`val`)})}

    /**
     * Both gpio and val are forced with !!, so either being null fails inside the wrapper before
     * manager.setGpioDeviceStatus runs; getGpioDeviceStatus and getAdcSar apply the same rule to
     * their single argument.
     */
    override fun setGpioDeviceStatus(gpio: Int?, `val`: Boolean?, errorListener: IErrorCallBack?) {catchWithListener({manager.setGpioDeviceStatus(gpio!!,`val`!!)},errorListener)}

    override fun getGpioDeviceStatus(gpi: Int?, errorListener: IErrorCallBack?): Int? =catchWithListener({manager.getGpioDeviceStatus(gpi!!)},errorListener)

    override fun getAdcSar(sar: Int?, errorListener: IErrorCallBack?): Int? =catchWithListener({manager.getAdcSar(sar!!)},errorListener)

    /**
     * Writes through manager like setEnvironment, but exists only as a listener overload.
     */
    override fun setEnvironmentHideInsecure(env: String?, `val`: String?, errorListener: IErrorCallBack?) {catchWithListener({manager.setEnvironmentHideInsecure(env,`val`)},errorListener)}

    /**
     * Whether the media key powers the device (environment PelrarenMediaKey is "1").
     */
    fun isMediaKeyPower(): Boolean? = simpleCatch({ "1" == getEnvironment("PelrarenMediaKey") })
}
