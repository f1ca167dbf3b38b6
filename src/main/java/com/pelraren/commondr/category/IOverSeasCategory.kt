/*
 * Holds the numeric event codes: four category constants (100 to 103) and one enum per category
 * whose entries carry a type number. Each enum implements ICategory, so every entry reports its
 * own type and the fixed category of its enum. Type numbers restart at 1 in each enum, so an event
 * is identified only by its category and type together.
 */
package com.pelraren.commondr.category

interface IOverSeasCategory {

    companion object {
        private const val TAG = "IOverSeasCategory"
        private const val DataReporterCategory = 100
        private const val SettingCategory = 101
        private const val ChangeSettingCategory = 102
        private const val LauncherCategory = 103

        /**
         * The category constants are private, so this list, in order 100, 101, 102, 103, is how
         * code outside the interface sees them.
         */
        val categories: List<Int> = listOf(
            DataReporterCategory,
            SettingCategory,
            ChangeSettingCategory,
            LauncherCategory
        )
    }

    /**
     * 数据上报
     */
    enum class DataReporterEnum(private val mType: Int) : ICategory {
        /**
         * Types overlap across enums: ATVUsage and ATVAutoFocusing both have type 2, but their
         * categories are 100 and 101.
         */
        ATVOnlineTime(1), ATVUsage(2), ATVInstalledAppsList(3);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return DataReporterCategory
        }

    }

    /**
     * 系统设置相关
     */
    enum class SettingEnum(private val mType: Int) : ICategory {

        ATVAutoKeystone(1), ATVAutoFocusing(2);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return SettingCategory
        }
    }

    /**
     * 调节设置
     */
    enum class ChangeSettingEnum(private val mType: Int) : ICategory {

        Brightness(1),
        KeystoneCorrectSetting(2),
        FocusSetting(3),
        DeviceControlSetting(4);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return ChangeSettingCategory
        }
    }

    /**
     * 启动
     */
    enum class LauncherEnum(private val mType: Int) : ICategory {

        ATVLaunch(1);

        override val type: Int
            get() = mType

        override fun getCategory(): Int {
            return LauncherCategory
        }
    }


}
