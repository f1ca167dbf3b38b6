/*
 * Carries one resource event as a data class whose fields may be filled in any subset.
 */
package com.pelraren.userbehavior.entity.launcher

/**
 * As a data class, equals, hashCode and copy cover all ten properties, each defaulting to null.
 */
data class GMaxEntity(
    /**同渠道原Action ,见ActionDicDefine*/
    var action: String? = null,

    /**资源id*/
    var resourceId: String? = null,

    /**资源名称*/
    var resourceName: String? = null,

    /**资源排序*/
    var resourceSeqNum: Int? = null,

    /**菜单功能,见MenuButtonDefine*/
    var menuButton: String? = null,

    /**资源状态,见ResourceStatusDefine*/
    var resourceStatus: String? = null,

    /**是否收费,见FreeDefine*/
    var isFree: String? = null,

    /**分类名称*/
    var categoryName: String? = null,

    /**分类排序*/
    var categorySeqNum: Int? = null,

    /**区域*/
    var area: String? = null
)
