package com.pelraren.userbehavior.entity.launcher

/**
 * Description:分发结果Item点击
 */
class ResultClickEntity {
    /**
     * mode，resource_id,resource_agg_id的组成的组合
     */
    var group: String? = null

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
     * In this class, source holds a jump type (point, live, relate, search) rather than the source
     * strings used by the other entities. mode and resource_agg_id_type default to 0, which is
     * outside their listed codes.
     */
    var pkgName: String? = null

    /**
     * item位置
     */
    var position: Int = 0

    /**
     * 1：cpc  2:gagg_or_pagg
     *  3:pdefault  4:cdefault
     */
    var resource_agg_id_type: Int = 0

    /**
     * 跳转类型 （point 点播）（live 直播）  （relate 推荐）（search 搜索）
     */
    var source: String? = null

    /**
     * 搜索扩充词+搜索原始词=结果扩充词
     */
    var from_suggest_word: String? = null

    /**
     * 搜索扩充词+搜索原始词=结果来源词
     */
    var from_query_key: String? = null

    /**
     *   用户从哪里点击的资源; 搜索框，默认结果联想词,分发应用列表
     */
    var resource_category: String? = null

    /**
     * 资源对应的聚合的ID
     */
    var resource_agg_id: String? = null

    /**
     * 资源的Id
     */
    var resource_id: String? = null

    /**
     *   资源名称
     */
    var resource_name: String? = null
}
