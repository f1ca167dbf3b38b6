/*
 * Measures how long an activity or a named page stays visible. The start calls store
 * SystemClock.elapsedRealtime under the activity class name or the page name. The matching end
 * calls subtract that time and pass the whole seconds to pageStay. Activities and manual pages
 * share one map, so an end call only finds a start that was recorded under the same key, and a
 * later start overwrites the earlier time.
 */
package com.pelraren.userbehavior.collection.common

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.pelraren.commondr.util.RxUtils
import io.reactivex.functions.Consumer

/**
 * 页面停留 逻辑：在onResume中记录当前时间，在onStop中记录当前时间，计算时间差，记录值
 */
class StayCollection(private val context: Context) : IStayCollection {
    /**
     * Start times in elapsed milliseconds, keyed by activity class name or page name;
     * elapsedRealtime keeps counting through deep sleep and is unaffected by wall-clock changes.
     */
    private var resumeList: MutableMap<String, Long>? = LinkedHashMap()

    /**
     * 保存当前时间 和页面名称
     */
    override fun onResume(activity: Activity?) {
        if (this.resumeList == null) {
            resumeList = LinkedHashMap()
        }
        val componentName = activity?.componentName
        if (componentName != null) {
            resumeList!![componentName.className] = SystemClock.elapsedRealtime()
            newPage(null, componentName.className)
        }
    }

    /**
     * 计算在当前页的时间差，计算的值单位是秒
     */
    override fun onStop(activity: Activity?) {
        if (resumeList == null) {
            return
        }
        val componentName = activity?.componentName
        // A stop for a class name that has no recorded resume is ignored.
        if (componentName != null && resumeList!!.containsKey(componentName.className)) {
            val startTime = resumeList!![componentName.className]
            if (startTime != null && startTime > 0) {
                // Integer division truncates. 2,999 ms gives 2 and is not reported, while 3,000 ms
                // gives 3 and is, so only stays of at least three whole seconds reach pageStay.
                val stayTime = (SystemClock.elapsedRealtime() - startTime) / 1000
                if (stayTime > 2) {
                    pageStay(null, componentName.className, stayTime)
                }
            }
        }
    }


    /**
     * 保存当前时间 和页面名称
     */
    override fun onPageStart(pageName: String?) {
        if (this.resumeList == null) {
            resumeList = LinkedHashMap()
        }
        // Null or empty names are rejected before they can become map keys.
        if (pageName.isNullOrEmpty()) {
            return
        }
        resumeList!![pageName] = SystemClock.elapsedRealtime()
        newPage(null, pageName)
    }

    /**
     * 计算在当前页的时间差，计算的值单位是秒
     */
    override fun onPageEnd(pageName: String?) {
        if (resumeList == null) {
            return
        }
        if (pageName.isNullOrEmpty()) {
            return
        }
        if (resumeList!!.containsKey(pageName)) {
            val startTime = resumeList!![pageName]
            if (startTime != null && startTime > 0) {
                val stayTime = (SystemClock.elapsedRealtime() - startTime) / 1000
                if (stayTime > 2) {
                    pageStay(null, pageName, stayTime)
                }
            }
        }
    }

    /**
     * onResume and onPageStart both call this with a null page id.
     */
    override fun newPage(pageId: String?, pageName: String?) {
        RxUtils.io(Consumer<Any> {
            val map = mutableMapOf<String, Any?>()
            map["page_id"] = pageId
            map["page_name"] = pageName
            //不做上报
        })
    }

    /**
     * 页面停留
     */
    override fun pageStay(pageId: String?, pageName: String?, time: Long) {
        RxUtils.io(Consumer<Any> {
            val map = mutableMapOf<String, Any?>()
            map["page_id"] = pageId
            map["page_name"] = pageName
            map["time"] = time
            //不做上报
        })
    }
}
