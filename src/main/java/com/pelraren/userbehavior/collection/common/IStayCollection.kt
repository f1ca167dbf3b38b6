/*
 * Declares page-stay hooks: activity resume and stop, named page start and end, a new page, and a
 * stay with a Long time. Every argument except time is nullable.
 */
package com.pelraren.userbehavior.collection.common

import android.app.Activity

interface IStayCollection {
    fun onResume(activity: Activity?)
    fun onStop(activity: Activity?)
    fun onPageStart(pageName: String?)
    fun onPageEnd(pageName: String?)
    fun newPage(pageId: String?, pageName: String?)
    fun pageStay(pageId: String?, pageName: String?, time: Long)
}
