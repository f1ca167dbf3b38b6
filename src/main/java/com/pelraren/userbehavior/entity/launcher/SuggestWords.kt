/*
 * PinyinQueryEntity's three fields plus viewed_words and goto_result_from, all nullable.
 */
package com.pelraren.userbehavior.entity.launcher

class SuggestWords {
    var query_key: String? = null
    var suggest_words_list: List<String>? = null
    var suggest_type: String? = null
    var viewed_words: List<String>? = null
    var goto_result_from: String? = null
}
