package com.pelraren.userbehavior.collection.childmode

import com.pelraren.userbehavior.collection.common.IClickCommon
import com.pelraren.userbehavior.entity.common.VideoEntity

/**
 * Also exposes uiClick and expo from IClickCommon. Default arguments are declared only here and
 * also apply to calls on the implementing class. functionSetting defaults value to "0" and extra
 * to null. onChildTabClick, childHistoryRecord and childModeUiClick default extra to null.
 * Overrides cannot redeclare these defaults.
 */
interface IChildModeCollection: IClickCommon {

    /**
     * 宝宝年龄性别信息
     * @param year Int     宝宝年龄
     * @param sex Int      宝宝性别
     * @param lockTime Long  锁定的时间戳
     * @param duration Long  锁定的时长
     */
    fun baseInfo(year: Int, sex: Int, lockTime: Long, duration: Long)

    /**
     * 用户服务器设置生日性别缓存
     * @param bornYear Int?    宝宝年龄
     * @param bornMonth Int?   宝宝月份
     * @param sex Int?         宝宝性别
     * @param lockTime Long?   宝宝锁定时间戳
     */
    fun userSetting(bornYear: Int?, bornMonth: Int?, sex: Int?, lockTime: Long?)

    /**
     * 使用时长
     * @param bornYear Int?    宝宝年龄
     * @param bornMonth Int?   宝宝月份
     * @param sex Int?         宝宝性别
     * @param lockTime Long?   锁定的时间戳
     * @param duration Long?   锁定的时长
     */
    fun useTime(bornYear: Int?, bornMonth: Int?, sex: Int?, lockTime: Long?, duration: Long?)

    /**
     * 设置宝宝年龄和性别时触发
     * @param bornYear Int?    宝宝年龄
     * @param sex Int?         宝宝性别
     * @param voiceSwitch Int? 是否语音设置 0 否 1 是
     */
    fun childUserInfo(bornYear: Int?, sex: Int?, voiceSwitch: Int?)

    /**
     * 点击设置信息
     * @param action Int  0-表示向右翻页，1-硬件--亲子模式  2-硬件--设置  3-软件--亲子模式  4-软件--设置
     * @param value String   默认0： 设置点击[0点击，1长按]
     */
    fun functionSetting(action: Int, value: String? = "0", extra: String? = null)

    /**
     * 首页顶部导航栏点击
     * @param id Int       Tab编号
     * @param title String     Tab标题
     * @param extra String?    扩展字段
     */
    fun onChildTabClick(id: Int, title: String?, extra: String? = null)

    /**
     * 保存历史记录
     * @param entity VideoEntity    本地视频实体
     * @param extra String?    扩展字段
     */
    fun childHistoryRecord(entity: VideoEntity?, extra: String? = null)

    /**
     * 保存历史记录
     * @param json String?    本地视频实体json
     */
    fun childHistoryRecord(json: String?)

    /**
     * 亲子模式界面交互行为
     * @param log String
     * @param extra String?       扩展字段
     */
    fun childModeUiClick(log:String?, extra:String? = null)


    /**
     *@param setting_name 记录标签 缺省值状态：默认
     *@param prev_setting 变更前
     *@param curr_setting 变更后
     */
    fun childModeChangeSetting(setting_name:String?,prev_setting:String?,curr_setting:String?)

    /**
     * @param action [开启，关闭 点击时调用]
     */
    fun childEyeProtection(action:String?)

    /**
     * @param action
     * action [开始，结束 锁定时调用]
     */
    fun childEyeProtectionFromApplication(action:String)

}
