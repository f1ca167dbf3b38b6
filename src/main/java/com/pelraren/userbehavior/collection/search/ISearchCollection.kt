/*
 * Declares search hooks that each take one nullable entity: SearchEntity for pinyinSearch,
 * FilterPageEntity for filterPageNewUI, FilterEntity for filterPage and FilterPageVideoEntity for
 * filterPageVideo.
 */
package com.pelraren.userbehavior.collection.search

import com.pelraren.userbehavior.entity.common.SearchEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageVideoEntity
import com.pelraren.userbehavior.entity.search.FilterEntity

interface ISearchCollection {
    fun pinyinSearch(entity: SearchEntity?)
    fun filterPageNewUI(entity: FilterPageEntity?)
    fun filterPage(entity: FilterEntity?)
    fun filterPageVideo(entity: FilterPageVideoEntity?)
}
