/*
 * Reports child mode events. Each method packs its arguments into a map keyed by report field name
 * and sends it with DataAllocation.report under its own ChildModeEnum category. Generic UI clicks
 * and exposures are delegated to a shared click collector bound to the Default child mode
 * category. Several events also carry a fixed child_ver_code and an ext field. Only the
 * setting-change and eye protection events request the Batch strategy; the rest leave the strategy
 * to report's default. Only childHistoryRecord with an entity goes through RxUtils.io, while the
 * other reporting methods call report directly.
 */
package com.pelraren.userbehavior.collection.childmode

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.collection.common.ClickCommonCollection
import com.pelraren.userbehavior.collection.common.IClickCommon
import com.pelraren.userbehavior.entity.common.ExpoEntity
import com.pelraren.userbehavior.entity.common.UiClickEntity
import com.pelraren.userbehavior.entity.common.VideoEntity

import io.reactivex.functions.Consumer

class ChildModeCollection(val context: Context) : IChildModeCollection {

    companion object {
        private const val TAG = "ChildModeCollection"
        /**
         * Sent as child_ver_code by childUserInfo, functionSetting, onChildTabClick, the entity
         * form of childHistoryRecord and childModeUiClick; the other events do not carry it.
         */
        private const val VERSION_CODE = 1
    }

    /**
     * Created on the first uiClick or expo call and then reused for both; it is bound to the
     * Default category rather than to a per-event one.
     */
    private val iClickCommon: IClickCommon by lazy { ClickCommonCollection(context, ICategory.ChildModeEnum.Default) }

    override fun uiClick(uiClickEntity: UiClickEntity?) {
        iClickCommon.uiClick(uiClickEntity)
    }

    override fun expo(value: ExpoEntity?) {
        iClickCommon.expo(value)
    }

    /**
     * 宝宝年龄性别信息
     * @param year Int     宝宝年龄
     * @param sex Int      宝宝性别
     * @param lockTime Long  锁定的时间戳
     * @param duration Long  锁定的时长
     */
    override fun baseInfo(year: Int, sex: Int, lockTime: Long, duration: Long) {
        // All four values are non-null primitives, so every key always has a value, unlike
        // userSetting and useTime, whose nullable arguments can put null values into the map.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["year"] = year
        map["sex"] = sex
        map["lock_time"] = lockTime
        map["duration"] = duration
        DataAllocation.report(context, ICategory.ChildModeEnum.BaseInfo, map)
    }

    /**
     * 用户服务器设置生日性别缓存
     * @param bornYear Int?    宝宝年龄
     * @param bornMonth Int?   宝宝月份
     * @param sex Int?         宝宝性别
     * @param lockTime Long?   宝宝锁定时间戳
     */
    override fun userSetting(bornYear: Int?, bornMonth: Int?, sex: Int?, lockTime: Long?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["born_year"] = bornYear
        map["born_month"] = bornMonth
        map["sex"] = sex
        map["lock_time"] = lockTime
        DataAllocation.report(context, ICategory.ChildModeEnum.UserSetting, map)
    }

    /**
     * 使用时长
     * @param bornYear Int?    宝宝年龄
     * @param bornMonth Int?   宝宝月份
     * @param sex Int?         宝宝性别
     * @param lockTime Long?   锁定的时间戳
     * @param duration Long?   锁定的时长
     */
    override fun useTime(bornYear: Int?, bornMonth: Int?, sex: Int?, lockTime: Long?, duration: Long?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["born_year"] = bornYear
        map["born_month"] = bornMonth
        map["sex"] = sex
        map["lock_time"] = lockTime
        map["duration"] = duration
        DataAllocation.report(context, ICategory.ChildModeEnum.UseTime, map)
    }

    /**
     * 设置宝宝年龄和性别时触发
     * @param bornYear Int?    宝宝年龄
     * @param sex Int?         宝宝性别
     * @param voiceSwitch Int? 是否语音设置 0 否 1 是
     */
    override fun childUserInfo(bornYear: Int?, sex: Int?, voiceSwitch: Int?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["born_year"] = bornYear
        map["sex"] = sex
        map["voice_switch"] = voiceSwitch
        map["child_ver_code"] = VERSION_CODE
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildUserInfo, map)
    }

    /**
     * 点击设置信息
     * @param action Int  0-表示向右翻页，1-硬件--亲子模式  2-硬件--设置  3-软件--亲子模式  4-软件--设置 5-点击换一换
     * @param value String   默认0： 设置点击[0点击，1长按]
     */
    override fun functionSetting(action: Int, value: String?, extra: String?) {
        // When called with only action, value is "0" and extra is null, taken from the defaults
        // declared on IChildModeCollection, which this override inherits.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["action"] = action
        map["value"] = value
        map["ext"] = extra
        map["child_ver_code"] = VERSION_CODE
        DataAllocation.report(context, ICategory.ChildModeEnum.FunctionSetting, map)
    }



    /**
     * 首页顶部导航栏点击
     * @param id Int       Tab编号
     * @param title String     Tab标题
     * @param extra String?    扩展字段
     */
    override fun onChildTabClick(id: Int, title: String?, extra: String?) {
        // A null title ends the call with no report, so the id is never sent on its own.
        if (title == null) return
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["id"] = id
        map["title"] = title
        map["ext"] = extra
        map["child_ver_code"] = VERSION_CODE
        DataAllocation.report(context, ICategory.ChildModeEnum.OnChildTabClick, map)
    }

    override fun childHistoryRecord(entity: VideoEntity?, extra: String?) {
        // Every listed VideoEntity field is copied under its own name, plus ext and
        // child_ver_code; how a null entity is handled is up to RxUtils.io, since the Consumer
        // dereferences it directly.
        RxUtils.io(entity, Consumer {
            val map = mutableMapOf<String, Any?>()
            map["vd_id"] = it.vd_id
            map["vd_childid"] = it.vd_childid
            map["vd_name"] = it.vd_name
            map["vd_type"] = it.vd_type
            map["start_time"] = it.start_time
            map["source"] = it.source
            map["vd_iconurl"] = it.vd_iconurl
            map["vd_time"] = it.vd_time
            map["vd_length"] = it.vd_length
            map["ext"] = extra
            map["child_ver_code"] = VERSION_CODE
            DataAllocation.report(context, ICategory.ChildModeEnum.ChildHistoryRecord, map)
        })
    }

    /**
     * The JSON string is forwarded unchanged, so it carries no ext or child_ver_code and uses the
     * default strategy.
     */
    override fun childHistoryRecord(json: String?) {
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildHistoryRecord, json)
    }

    override fun childModeUiClick(log: String?, extra: String?) {
        // A null log ends the call with no report.
        if (log == null) return
        val map = mutableMapOf<String, Any?>()
        map["log"] = log
        map["ext"] = extra
        map["child_ver_code"] = VERSION_CODE
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildModeUiClick, map)
    }


    /**
     * @param setting_name 记录标签 缺省值状态：默认
     *@param prev_setting 变更前
     *@param curr_setting 变更后
     */
    override fun childModeChangeSetting(setting_name: String?, prev_setting: String?, curr_setting: String?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["setting_name"] = setting_name
        map["prev_setting"] = prev_setting
        map["curr_setting"] = curr_setting
        // Nulls are kept as null values in the map, so a missing previous setting still sends the
        // prev_setting key.
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildModeChangeSetting, map, IStrategy.Strategy.Batch)
    }

    /**
     * @param action [开启，关闭]
     */
    override fun childEyeProtection(action:String?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["action"] = action
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildEyeProtection, map, IStrategy.Strategy.Batch)
    }

    /**
     * @param action
     *
     * action [开始，结束]
     */
    override fun childEyeProtectionFromApplication(action:String) {
        // Takes a non-null action, unlike childEyeProtection, and reports under its own category,
        // so the two sources of eye protection events are filed separately.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["action"] = action
        DataAllocation.report(context, ICategory.ChildModeEnum.ChildEyeProtectionFromApplication, map, IStrategy.Strategy.Batch)

    }

}
