/*
 * Declares a single collection hook that receives a possibly null boot-ad entity.
 */
package com.pelraren.userbehavior.collection.advertising

import com.pelraren.userbehavior.entity.ad.AdEntity

interface IAdCollection {
    fun bootAd(entity: AdEntity?)
}
