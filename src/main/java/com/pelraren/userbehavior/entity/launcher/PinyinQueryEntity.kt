/*
 * Query key with its suggested word list and suggestion type.
 */
package com.pelraren.userbehavior.entity.launcher

class PinyinQueryEntity {
    var query_key: String? = null
    var suggest_words_list: List<String>? = null
    var suggest_type: String? = null
}
