package com.pelraren.userbehavior.entity.common

/**
 * Ints default to 0 and strings to null. For mode and resource_agg_id_type, 0 is outside the
 * listed codes, so 0 there means the value was never set. absolute_pos_x and absolute_pos_y share
 * one description and differ only in axis.
 */
class UiClickEntity {
    /**
     * item的index
     */
    var absolute_pos_x: Int = 0

    /**
     * item的index
     */
    var absolute_pos_y: Int = 0

    /**
     * 分组列表的分类名,内部普通分组值为0，其他自定义分组沿用服务器定义的规则；没有分类，则填"null"
     */
    var group: String? = null

    /**
     * 2d 海报
     */
    var item_type: Int = 0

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
     * 当前页面的分辨率
     */
    var page_id: String? = null

    /**
     * Launcher-------BannerMovieActivity
     * 应用-------特殊页面按照页面填写，例如Appstore 首页，飞影、下载 管理页
     * 普通
     * 普通结果列表内
     * 要求：非二级页面
     * 搜索——结果列表页面
     * 要求：二级页面、三级页面填写此值
     * 热搜榜单——结果热搜榜单;联想词（热词）
     * 要求：二级页面填写此值
     * 广告结果列表内,轮播位没有电影
     * 教育-------国家课程
     */
    var page_name: String? = null

    /**
     * This is the only camelCase property in this class; all the others are snake_case.
     */
    var pkgName: String? = null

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
     * 资源对应的Id
     */
    var resource_id: String? = null

    /**
     * 资源的名字
     */
    var resource_name: String? = null

    /**
     * disposition-gather  loop-recommend  pantactic-execute
     *  Global-despailslookup Another-execute-on act-banner-item
     */
    var source: String? = null

    /**
     * 直播子分类名
     */
    var sub_tab_name: String? = null

    /**
     * 专题Id
     */
    var topic_id: String? = null

    /**
     * 专题名称
     */
    var topic_name: String? = null
}
