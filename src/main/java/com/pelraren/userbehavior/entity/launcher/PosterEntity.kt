package com.pelraren.userbehavior.entity.launcher

/**
 * item_type is nullable, while mode and resource_agg_id_type are non-null and default to 0. That 0
 * matches none of their listed codes, so it marks an unset value.
 */
class PosterEntity {
    /**
     * 分组列表的分类名,内部普通分组值为0，其他自定义分组沿用服务器定义的规则；没有分类，则填"null"
     */
    var group: String? = null

    /**
     * 1d banner 5d 列表轮播海报 7d flow广告 2d 海报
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
    var mode: Int = 0

    /**
     * 资源对应的聚合的ID
     */
    var resource_agg_id: String? = null

    /**
     * 1：cpc  2:gagg_or_pagg
     *  3:pdefault  4:cdefault
     */
    var resource_agg_id_type: Int = 0

    /**
     *  电影 电视剧  综艺 动漫
     */
    var resource_category: String? = null

    /**
     * 资源的Id
     */
    var resource_id: String? = null

    /**
     *   资源名称
     */
    var resource_name: String? = null

    /**
     * disposition-gather  loop-recommend  pantactic-execute
     *  Global-despailslookup Another-execute-on act-banner-item
     */
    var source: String? = null
}
