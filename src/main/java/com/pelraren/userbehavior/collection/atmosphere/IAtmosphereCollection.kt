package com.pelraren.userbehavior.collection.atmosphere

import com.pelraren.userbehavior.entity.atmosphere.StarAlbumEntity

/**
 * Both atmosDownload overloads take status as a String code from 0 to 4, as documented below. The
 * five-argument form adds trigger. atmosSwitch is the only method with a non-nullable parameter,
 * atmos_name.
 */
interface IAtmosphereCollection {

    /**
     * 进入氛围灯壁纸设置页面
     * @param current_atmos String    当前使用的是咪视频还是氛围灯状态
     */
    fun atmosEnter(current_atmos: String?)


    /**
     * 启动设置页面氛围灯的停留时长
     * @param session_id String        当前启动的标识符
     * @param time Int                 设置页面停留时长
     */
    fun atmosSession(session_id: String?, time: Int?)

    /**
     * 切换足够的分类
     * @param atmos_id    Int    纹理id
     * @param atmos_name  String 分类名字
     * @param action      String 动作(下载、删除)
     */
    fun atmosSwitch(atmos_id: Int?,atmos_name:String,action: String?)


    /**
     * 下载删除
     * @param atmos_id   Int    分类id
     * @param atmos_name String 分类名
     * @param action     String 操作(下载、删除)
     * @param status     String 状态码 0-正常，1-网络问题，2-资源包损坏，3-空间不够，4-其他
     */
    fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, status: String?)


    /**
     * 下载删除
     * @param atmos_id   Int 分类id
     * @param atmos_name String 分类名
     * @param action String 操作(下载、删除)
     * @param trigger String 触发方式
     * @param status String 状态码 0-正常，1-网络问题，2-资源包损坏，3-空间不够，4-其他
     */
    fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, trigger: String?, status: String?)


    /**
     * @param entity StarAlbumEntity 收藏相册行为数据
     */
    fun starAlbum(entity: StarAlbumEntity?)

}
