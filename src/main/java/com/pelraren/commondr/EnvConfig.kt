package com.pelraren.commondr

/**
 * 环境配置: isOverSeas makes ReportService keep only the overseas categories (IOverSeasCategory).
 */
object EnvConfig {
    var isOverSeas: Boolean = false
}
