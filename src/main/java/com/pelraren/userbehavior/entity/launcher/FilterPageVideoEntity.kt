package com.pelraren.userbehavior.entity.launcher

/**
 * Every property here is nullable and starts as null, including the Int codes. In UiClickEntity
 * the same codes default to 0, so here an unset code stays null rather than 0. channel_id and type
 * apply to live content only.
 */
class FilterPageVideoEntity {
    /**
     * 直播频道ID
     */
    var channel_id: Int? = null

    /**
     * 当前填写第一个过滤条件
     */
    var filter: String? = null

    /**
     * 分组列表的分类名,内部普通分组值为0，其他自定义分组沿用服务器定义的规则；没有分类，则填"null"
     */
    var group: String? = null

    /**
     * 2d 海报
     */
    var item_type: Int? = null

    /**
     * CLINT_MODE_1D(1) 单剧首页
     *  CLINT_MODE_2D(2) 多剧首页
     *  CLINT_MODE_3D(3) 单剧列表页
     *  CLINT_MODE_4D(4) 多剧列表页
     *  CLINT_MODE_5D(5) 线上投屏
     *  CLINT_MODE_6D(6) 电台
     *  CLINT_MODE_7D(7) 广告
     *  CLINT_MODE_8D(8) 直播
     *  CLINT_MODE_9D(9) 直播列表
     */
    var mode: Int? = null

    /**
     * 当前页面的分辨率ID
     */
    var page_id: String? = null

    /**
     * 页面名称
     */
    var page_name: String? = null

    /**
     * 资源对应的聚合的ID
     */
    var resource_agg_id: String? = null

    /**
     * 1：cpc  2:gagg_or_pagg
     *  3:pdefault  4:cdefault
     */
    var resource_agg_id_type: Int? = null

    /**
     *  电影 电视剧  综艺 动漫
     */
    var resource_category: String? = null

    /**
     * 资源对应的Id
     */
    var resource_id: String? = null

    /**
     * 资源的名字
     */
    var resource_name: String? = null

    /**
     * 资源类型：电视剧
     */
    var resource_type: String? = null

    /**
     * disposition-gather  loop-recommend  pantactic-execute
     *  Global-despailslookup Another-execute-on act-banner-item
     */
    var source: String? = null

    /**
     * 专题Id
     */
    var topic_id: String? = null

    /**
     * 专题名称
     */
    var topic_name: String? = null

    /**
     * 节目类型（直播专用）
     */
    var type: String? = null
}
