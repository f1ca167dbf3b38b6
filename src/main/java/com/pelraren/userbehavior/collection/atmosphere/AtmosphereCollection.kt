/*
 * Reports atmosphere light page events (entering, session time, switching, downloading) and album
 * starring through DataAllocation.report, with one category per method. Each method packs its
 * arguments into a map keyed by report field name. Most methods build and report inside a Consumer
 * handed to RxUtils.io, with no strategy argument. The five-argument atmosDownload and starAlbum
 * instead call report directly, asking for Batch and RealTime respectively.
 */
package com.pelraren.userbehavior.collection.atmosphere

import android.content.Context

import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.entity.atmosphere.StarAlbumEntity

import io.reactivex.functions.Consumer

class AtmosphereCollection(private val context: Context) : IAtmosphereCollection {

    override fun atmosEnter(current_atmos: String?) {
        // The map is built inside the Consumer, so building it and reporting it both happen when
        // and where RxUtils.io invokes the Consumer.
        RxUtils.io(Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["current_atmos"] = current_atmos
            DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.AtmosEnter, map)
        })
    }


    override fun atmosSession(session_id: String?, time: Int?) {
        RxUtils.io(Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["session_id"] = session_id
            map["time"] = time
            DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.AtmosSession, map)
        })
    }

    override fun atmosSwitch(atmos_id: Int?, atmos_name: String, action: String?) {
        RxUtils.io(Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["atmos_id"] = atmos_id
            map["atmos_name"] = atmos_name
            map["action"] = action
            DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.AtmosSwitch, map)
        })
    }

    /**
     * Unlike the five-argument overload below, this one has no trigger key and leaves the strategy
     * to report's default.
     */
    override fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, status: String?) {
        RxUtils.io(Consumer {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["atmos_id"] = atmos_id
            map["atmos_name"] = atmos_name
            map["action"] = action
            map["status"] = status
            DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.AtmosDownload, map)
        })
    }

    /**
     * Same category as the four-argument overload, but it adds the trigger key, skips RxUtils.io
     * and requests Batch.
     */
    override fun atmosDownload(atmos_id: Int?, atmos_name: String?, action: String?, trigger: String?, status: String?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["atmos_id"] = atmos_id
        map["atmos_name"] = atmos_name
        map["action"] = action
        map["trigger"] = trigger
        map["status"] = status
        DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.AtmosDownload, map, IStrategy.Strategy.Batch)
    }

    /*收藏相册*/
    override fun starAlbum(entity: StarAlbumEntity?) {
        // A null entity reports nothing.
        if (entity == null) return
        val map: MutableMap<String, Any?> = mutableMapOf()
        // Entity properties are renamed to report keys here; for example, sessionId becomes
        // album_session_id and picOrderNum becomes pic_ord_num.
        map["album_session_id"] = entity.sessionId
        map["album_name"] = entity.albumName
        map["action"] = entity.action
        map["pic_id"] = entity.picId
        map["pic_ord_num"] = entity.picOrderNum
        map["show_small_pics_method"] = entity.showSmallPicMethod
        map["duration"] = entity.duration
        DataAllocation.report(context, ICategory.AtmosphereCategoryEnum.StarAlbum, map, IStrategy.Strategy.RealTime)
    }


}
