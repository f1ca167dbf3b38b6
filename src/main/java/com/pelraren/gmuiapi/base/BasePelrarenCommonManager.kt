package com.pelraren.gmuiapi.base

import com.pelraren.api.PelrarenCommonManager
import com.pelraren.gmuiapi.IErrorCallBack

 /**
  * getAdcSar, setGpioDeviceStatus, getGpioDeviceStatus and setEnvironmentHideInsecure exist only
  * in an IErrorCallBack form. Every other operation also has a plain overload.
  * getCurrentProductVersion(errorListener) returns a non-null String, while the plain overload
  * returns String?. Code switching between the two must handle that difference. The SAR thresholds
  * in getAdcSar's doc in decimal: AD-2818 spans 0..1024 (0x400), reaches 768 (0x300) or more for
  * SAR under 3, is near the critical point at 640..768 (0x280..0x300), and usually reads below 512
  * (0x200). AD-2827 spans 0..255 (0xFF), with 100 (0x64) and 80 (0x50) as its limits.
  */
 abstract class BasePelrarenCommonManager {
   /**
    * The getSystemProperties* overloads take a typed default: Boolean?, Long? or Int?. A null
    * default is therefore accepted by the signature. getEnvironment and getSystemPropertiesStr
    * have separate overloads for the with-default and without-default cases. Overload resolution
    * picks by argument count, so getEnvironment(key, "x") selects the env_default form, not a
    * listener form. Public handle, looked up once on first access.
    */
   val manager: PelrarenCommonManager by lazy {
     PelrarenCommonManager.getInstance()
   }

    /**
     * 注释： 获取对应的SAR传感器数据
     * @param sar SAR传感器
     * @param errorListener
     * @return int
     * @throws
     * <p>
     * SAR型号对应关系
     * AD-2827,Data-0~0xFF,置于胸口，90度（即与水平面垂直），
     * 测试数据大于或等于100（0x64）为SAR小于3，值为80~100（0x50-0x64）接近临界点，
     * 小于或等于0x50为安全范围，无辐射，一般值为60（0x3C）以下；
     * AD-2818,Data-0~0x400，置于胸口，90度（即与水平面垂直），
     * 测试数据大于或等于0x300为SAR小于3，值为0x280~0x300接近临界点，
     * 小于或等于0x280为安全范围，无辐射，一般值为0x200以下。
     */
    abstract fun getAdcSar(sar: Int?, errorListener: IErrorCallBack?): Int?

    /**
     * 注释：获取当前项目名称
     * @return String
     * @throws
     */
    abstract fun getCurrentProduct(): String?

    /**
     * 注释：获取当前项目名称
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getCurrentProduct(errorListener: IErrorCallBack?): String?

    /**
     * 注释：获取当前产品版本
     * @return String
     * @throws
     */
    abstract fun getCurrentProductVersion(): String?

    /**
     * 注释：获取当前产品版本
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getCurrentProductVersion(errorListener: IErrorCallBack?): String?

    /**
     * 注释：获取当前调用者版本号
     * @return String
     * @throws
     */
    abstract fun getCurrentGMUIVersion(): String?

    /**
     * 注释：获取当前调用者版本号
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getCurrentGMUIVersion(errorListener: IErrorCallBack?): String?

    /**
     * 注释：获取GMUI版本号
     * @return int
     * @throws
     */
    abstract fun getCurrentPelrarenApiVersion(): Int?

    /**
     * 注释：获取GMUI版本号
     * @param errorListener
     * @return int
     * @throws
     */
    abstract fun getCurrentPelrarenApiVersion(errorListener: IErrorCallBack?): Int?

    /**
     * 注释：获取系统环境变量,批量获取时逗号分割key
     * @param env key
     * @return String
     * @throws
     */
    abstract fun getEnvironment(env: String?): String?

    /**
     * 注释：获取系统环境变量,批量获取时逗号分割key
     * @param env key
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getEnvironment(env: String?, errorListener: IErrorCallBack?): String?

    /**
     * 注释：获取系统环境变量,批量获取时逗号分割key
     * @param env key
     *  @param env_default 默认值
     * @return 返回值
     * @throws
     */
    abstract fun getEnvironment(env: String?, env_default: String): String?

    /**
     * 注释：获取系统环境变量,批量获取时逗号分割key
     * @param env key
     *  @param env_default 默认值
     *  @param errorListener
     * @return 返回值
     * @throws
     */
    abstract fun getEnvironment(env: String?, env_default: String, errorListener: IErrorCallBack?): String?


    /**
     * 注释：设置系统环境变量, 批量设置时, 逗号分隔key, value1,实现key1=value1 来设置值
     * @param env  key
     * @param value new value
     * @return n/a
     * @throws
     */
    abstract fun setEnvironment(env: String?, value: String?)

    /**
     * 注释：设置系统环境变量, 批量设置时, 逗号分隔key, value1,实现key1=value1 来设置值
     * @param env  key
     * @param value new value
     * @param errorListener
     * @return n/a
     * @throws
     */
    abstract fun setEnvironment(env: String?, value: String?, errorListener: IErrorCallBack?)

    /**
     * 注释：设置系统环境变量, env_console=on/off, 隐藏接口
     * @param env  key
     * @param value new value
     * @param errorListener
     * @return n/a
     * @throws
     */
    abstract fun setEnvironmentHideInsecure(env: String?, value: String?, errorListener: IErrorCallBack?)

    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @return String
     * @throws
     */
    abstract fun getSystemPropertiesStr(str_name: String?): String?


    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getSystemPropertiesStr(str_name: String?, errorListener: IErrorCallBack?): String?


    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @param str_def_name 缺省值
     * @return String
     * @throws
     */
    abstract fun getSystemPropertiesStrDef(str_name: String?, str_def_name: String?): String?

    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @param str_def_name 缺省值
     * @param errorListener
     * @return String
     * @throws
     */
    abstract fun getSystemPropertiesStrDef(str_name: String?, str_def_name: String?, errorListener: IErrorCallBack?): String?


    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @param bDef 缺省值
     * @return Boolean
     * @throws
     */
    abstract fun getSystemPropertiesBoolean(str_name: String?, bDef: Boolean?): Boolean?

    /**
     * 注释：获取系统属性值
     * @param str_name 属性名
     * @param bDef 缺省值
     * @param errorListener
     * @return Boolean
     * @throws
     */
    abstract fun getSystemPropertiesBoolean(str_name: String?, bDef: Boolean?, errorListener: IErrorCallBack?): Boolean?


    /**
     * 注释： 获取系统属性值
     * @param str_name 属性名
     * @param longDef  缺省值
     * @return long
     */
    abstract fun getSystemPropertiesLong(str_name: String?, longDef: Long?): Long?

    /**
     * 注释： 获取系统属性值
     * @param str_name 属性名
     * @param longDef  缺省值
     * @param errorListener
     * @return long
     */
    abstract fun getSystemPropertiesLong(str_name: String?, longDef: Long?, errorListener: IErrorCallBack?): Long?

    /**
     * 注释： 获取系统属性值
     * @param str_name 属性名
     * @param iDef     缺省值
     * @return int
     */
    abstract fun getSystemPropertiesInt(str_name: String?, iDef: Int?): Int?

    /**
     * 注释： 获取系统属性值
     * @param str_name  属性名
     * @param iDef      缺省值
     * @param errorListener
     * @return int
     */
    abstract fun getSystemPropertiesInt(str_name: String?, iDef: Int?, errorListener: IErrorCallBack?): Int?


    /**
     * 注释：设置系统属性值
     * @param strname   属性名
     * @param strVal    设置值
     * @return
     */
    abstract fun setSystemProperties(strname: String?, strVal: String?)

    /**
     * 注释：设置系统属性值
     * @param strname   属性名
     * @param strVal    设置值
     * @param errorListener
     * @return
     */
    abstract fun setSystemProperties(strname: String?, strVal: String?, errorListener: IErrorCallBack?)



    /**
     * api 扩章，gpioEnable
     *
     * @param gpio   gpio 端口
     * @param enable gpio 端口的使能状态
     * @return n/a
     * @throws
     */
    abstract fun setGpioDeviceStatus(gpio: Int?, enable: Boolean?, errorlistener: IErrorCallBack?)

    /**
     * api 扩章，gpioStatus
     *
     * @param gpio gpio 端口
     * @return n/a
     * @throws
     */
    abstract fun getGpioDeviceStatus(gpio: Int?, errorlistener: IErrorCallBack?): Int?


}
