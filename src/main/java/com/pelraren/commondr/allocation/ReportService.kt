/*
 * Receives report intents like those built by DataAllocation.sendData and reads back the extras
 * with the same defaults the sender uses. It then hands them to DataAllocation.listener on an IO
 * thread. In overseas builds, categories outside IOverSeasCategory.categories are dropped before
 * any other extra is read. The service is started, not bound, and asks to be restarted as sticky.
 */
package com.pelraren.commondr.allocation

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelraren.commondr.EnvConfig
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.category.IOverSeasCategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.LogUtils
import com.pelraren.commondr.util.RxUtils
import io.reactivex.functions.Consumer

/**
 * @Description 上报服务进行数据的分发
 */
class ReportService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which a sticky restart can deliver, falls through to the Service default
        // result and sends nothing.
        val newIntent = intent ?: return super.onStartCommand(intent, flags, startId)
        LogUtils.d(TAG, "onStartCommand")
        sendData(newIntent)
        return Service.START_STICKY
    }

    private fun sendData(intent: Intent) {
        // An intent with no category extra reads Default's category, which must still pass the
        // overseas check like any other.
        val category = intent.getIntExtra(
            CATEGORY_EXTRA, ICategory.DefaultEnum.Default.getCategory()
        )
        //海外事件
        if (EnvConfig.isOverSeas && !checkCategory(category)) {
            return
        }
        val pkg = intent.getStringExtra(PKG_EXTRA)
        val data = intent.getStringExtra(DATA_EXTRA)
        val type = intent.getIntExtra(TYPE_EXTRA, ICategory.DefaultEnum.Default.type)
        val strategy = intent.getIntExtra(STRATEGY_EXTRA, IStrategy.Strategy.Batch.getStrategy())
        val sendDataStrategy = intent.getIntExtra(
            SEND_DATA_STRATEGY_EXTRA, IStrategy.SendDataEnum.Default.getStrategy()
        )
        LogUtils.d("strategy", "strategy:$strategy")
        RxUtils.io(Consumer {
            // A missing package becomes an empty string because assignStrategy takes a non-null
            // from; a null listener drops the event silently.
            DataAllocation.listener?.assignStrategy(
                strategy, category, type, pkg ?: "", data, sendDataStrategy
            )
        })

    }


    /**
     * @Description 海外版需要麻雀进行事件白名单检测，挑选符合海外版要求的事件号发送
     */
    private fun checkCategory(category: Int): Boolean {
        return category in IOverSeasCategory.categories
    }

    companion object {

        const val ACTION = "Action.DataReporter"

        const val TAG = "ReportService"

        const val CATEGORY_EXTRA = "category"

        const val STRATEGY_EXTRA = "strategy"

        const val DATA_EXTRA = "data"

        const val PKG_EXTRA = "package"

        const val TYPE_EXTRA = "type"

        const val SEND_DATA_STRATEGY_EXTRA = "sendDataStrategy"
    }
}
