/*
 * Answers feature questions from the list returned by
 * GimiConfigManager.getInstance().allFeatureSupport, looked up by key using the constants declared
 * here. A lookup runs only when GmSystemInfo.mPelrarenApiVersion is at least 300 and takes the
 * first entry whose key matches. It falls back to the caller's default when the list or entry is
 * missing, the value is null, or anything throws.
 */
package com.pelraren.utils

import com.pelraren.clients.GimiConfigManager
import com.pelraren.system.GmSystemInfo
import kotlin.jvm.JvmStatic

/**
 * 设备功能判断
 */
object GmFeatureSupportUtils {
    private const val TAG = "GmFeatureSupportUtils"

    /**
     * Default for getKeyStoneType; same value as FEATURE_PRECISION_CONVENIENCE_KEYSTONE.
     */
    private val DEFAULT_VALUE = 0

    // 支持按钮灯光颜色调节(key)
    const val SUPPORT_LIGHTING_COLOR = "support_lighting_color"

    // 智能省电模式 (key)
    const val FEATURE_ENERGY_SAVING_MODE = "support_energy_saving_mode"
    const val FEATURE_SUPPORT_BATTERY = "support_battery"

    const val FEATURE_SUPPORT_LAN_RJ45 = "support_lan_rj45"

    // 梯形校正方式(key)
    const val FEATURE_SUPPORT_KST_ADJUST_TYPE = "support_kst_adjust_type"

    // 3D梯形校正(key)
    const val FEATURE_SUPPORT_TRAPEZOID_3D = "support_Trapezoid_3D"

    const val FEATURE_STEPLESS_ZOOMING = "stepless_zooming"

    // 精准便捷梯形校正
    const val FEATURE_PRECISION_CONVENIENCE_KEYSTONE = 0

    // 软件梯形校正
    const val FEATURE_SOFTWOAR_KEYSTONE = 1
    val AK_KEYSTONE = 2
    val FOUR_NINE_POINTS_KEYSTONE = 3

    const val FEATURE_THEME_MODEL = "theme_model"

    // 自定义亮度模式
    const val FEATURE_CUSTOM_BRIGHTNESS_MODE = "custom_brightness_mode"

    // 支持激光设备
    const val FEATURE_SUPPORT_LASER_DEVICE = "support_laser_device"

    // 支持默认模式
    const val FEATURE_SUPPORT_DEFAULT_THEME = "support_default_theme"

    // 判断系统是否支持 spdif
    const val FEATURE_SUPPORT_SPDIF = "support_spdif"

    fun isFeatureSupport(key: String, defaultValue: Boolean = false): Boolean {
        if (GmSystemInfo.mPelrarenApiVersion >= 300) {
            try {
                // toBoolean is true only for "true" in any letter case, so "1" or "yes" read as
                // false, while a missing entry gives defaultValue.
                return GimiConfigManager.getInstance().allFeatureSupport?.firstOrNull { feat ->
                    key == feat.key
                }?.value?.toBoolean() ?: defaultValue
            } catch (e: Throwable) {
                // The error is logged and execution falls through to return defaultValue.
                GmLogUtils.e(TAG, e.toString())
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun getFeatureValue(feature: String, defaultValue: String?): String? {
        if (GmSystemInfo.mPelrarenApiVersion >= 300) {
            try {
                return GimiConfigManager.getInstance().allFeatureSupport?.firstOrNull {
                    feature == it.key
                }?.value ?: defaultValue
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }

    fun getKeyStoneType(defaultValue: Int = DEFAULT_VALUE): Int {
        if (GmSystemInfo.mPelrarenApiVersion >= 300) {
            try {
                // A non-numeric value such as "abc" throws in toInt and is caught, so the result
                // becomes defaultValue.
                return GimiConfigManager.getInstance().allFeatureSupport?.firstOrNull {
                    FEATURE_SUPPORT_KST_ADJUST_TYPE == it.key
                }?.value?.toInt() ?: defaultValue
            } catch (e: Throwable) {
                GmLogUtils.e(TAG, e.toString())
            }
        }
        return defaultValue
    }
}
