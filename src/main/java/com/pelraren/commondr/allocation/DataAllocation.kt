/*
 * Routes report events either straight to a registered listener or to a service through an
 * explicit Intent. The reportByUnify overloads turn a map into JSON with GsonUtil, or take a ready
 * string. They then call listener.assignStrategy on an IO thread through RxUtils, using Batch and
 * the default category when arguments are null. The report overloads copy the shared intent, fill
 * six extras and call startService, so delivery then depends on the receiving service, such as
 * ReportService, calling the listener. Public mutable fields hold the listener and several flags;
 * of these, only listener is read in this object.
 */
package com.pelraren.commondr.allocation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.pelraren.commondr.CommonConstant
import com.pelraren.commondr.category.AutoCategory
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.debug.IDebugListener
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.commondr.util.RxUtils
import com.pelraren.commondr.util.SystemUtils
import io.reactivex.functions.Consumer

object DataAllocation {

    private const val TAG = "DataAllocation"

    /**
     * Receives every reportByUnify call; when it is null, those calls still serialize and schedule
     * work but deliver nothing.
     */
    var listener: ICollectionListener? = null
    var isOverTime = false
    var isNotEncrypt = false
    var debugListener: IDebugListener? = null
    var isDebug: Boolean = false

    //开关控制
    var switchConfig: Map<Int, List<Int>> = mutableMapOf()

    /**
     * A single Intent, built on first use, is copied for every report. Each sendData call
     * fills all six extras on its own copy before starting the service.
     */
    val intent by lazy {
        // Setting the package makes the intent explicit, which Android requires for startService;
        // without it the call throws and sendData only prints the trace.
        val intent = Intent(ReportService.ACTION)
        intent.`package` = CommonConstant.REPORT_PKG_NAME
        intent
    }

    /**
     * 块内存
     */
    fun collectStorage() {
        // Sends available and total storage together as one RealTime event under the StorageNew
        // category.
        val map = mutableMapOf<String, Any>(
            "current_storage" to SystemUtils.availableStorage,
            "total_storage" to SystemUtils.getTotalStorage()
        )
        reportByUnify(
            category = ICategory.SystemEnum.StorageNew,
            map = map,
            strategy = IStrategy.Strategy.RealTime
        )
    }

    /**
     * Returns at once; the report reaches the listener later on an IO thread.
     */
    fun reportByUnify(
        from: String? = CommonConstant.REPORT_PKG_NAME,
        category: ICategory? = ICategory.DefaultEnum.Default,
        map: Map<String, Any?> = mutableMapOf(),
        strategy: IStrategy? = IStrategy.Strategy.Batch
    ) {
        // The map is serialized on the caller's thread before the IO task is scheduled, so later
        // changes to the map do not alter this report.
        val json = GsonUtil.toJson(map)
        RxUtils.io(Consumer {
            // listener is read inside the IO task, so whatever is set at run time decides
            // delivery. from falls back to REPORT_PKG_NAME and sendDataStrategy is always Default
            // here; for example, a null category sends Default's category and type.
            listener?.assignStrategy(
                strategy?.getStrategy() ?: IStrategy.Strategy.Batch.getStrategy(),
                category?.getCategory() ?: ICategory.DefaultEnum.Default.getCategory(),
                category?.type ?: ICategory.DefaultEnum.Default.type,
                from
                    ?: CommonConstant.REPORT_PKG_NAME, json,
                IStrategy.SendDataEnum.Default.getStrategy()
            )
        })
    }

    fun reportByUnify(
        from: String? = CommonConstant.REPORT_PKG_NAME,
        category: ICategory? = ICategory.DefaultEnum.Default,
        value: String?,
        strategy: IStrategy? = IStrategy.Strategy.Batch
    ) {
        // Null or empty strings are dropped before any thread work; the map overload has no such
        // check, so an empty map is still sent as its JSON text.
        if (value.isNullOrEmpty()) {
            return
        }
        RxUtils.io(Consumer {
            listener?.assignStrategy(
                strategy?.getStrategy() ?: IStrategy.Strategy.Batch.getStrategy(),
                category?.getCategory() ?: ICategory.DefaultEnum.Default.getCategory(),
                category?.type ?: ICategory.DefaultEnum.Default.type,
                from
                    ?: CommonConstant.REPORT_PKG_NAME, value,
                IStrategy.SendDataEnum.Default.getStrategy()
            )
        })
    }

    /**
     * ERROR-level deprecation makes any Kotlin call to this overload fail to compile.
     */
    @Deprecated(
        "禁止使用",
        replaceWith = ReplaceWith("DataReporter.xxx"),
        level = DeprecationLevel.ERROR
    )
    fun report(
        context: Context, category: AutoCategory,
        map: Map<String, Any?> = mutableMapOf(),
    ) {
        sendData(context, category, IStrategy.Strategy.Batch, GsonUtil.toJson(map))
    }

    /**
     * Unlike reportByUnify, these overloads call startService with a copy of the shared intent and never
     * call listener directly.
     */
    fun report(
        context: Context, category: ICategory? = ICategory.DefaultEnum.Default,
        map: Map<String, Any?> = mutableMapOf(),
        strategy: IStrategy? = IStrategy.Strategy.Batch,
    ) {
        // Serializes the map here, so sendData always gets a string; the special send strategy
        // stays Default.
        sendData(context, category, strategy, GsonUtil.toJson(map))
    }

    fun report(
        context: Context, category: ICategory? = ICategory.DefaultEnum.Default,
        value: String?,
        strategy: IStrategy? = IStrategy.Strategy.Batch,
        sendDataStrategy: IStrategy.SendDataEnum = IStrategy.SendDataEnum.Default
    ) {
        // Unlike reportByUnify, a null or empty value is not filtered and is put into the intent
        // as is.
        sendData(context, category, strategy, value, sendDataStrategy)
    }

    fun report(
        context: Context, category: Int = 0,
        type: Int = 0,
        value: String?,
        strategy: IStrategy? = IStrategy.Strategy.Batch,
        sendDataStrategy: IStrategy.SendDataEnum = IStrategy.SendDataEnum.Default
    ) {
        // Raw integer category and type skip ICategory, so when left out they are 0 and 0, not the
        // Default enum's values.
        sendData(context, category, type, strategy, value, sendDataStrategy)
    }

    @SuppressLint("CheckResult")
    private fun sendData(
        context: Context, category: ICategory?, strategy: IStrategy?, value: String?,
        sendDataStrategy: IStrategy.SendDataEnum = IStrategy.SendDataEnum.Default
    ) {
        // Any Throwable, including a rejected startService, is printed and swallowed, so the
        // caller is never told the report was lost.
        try {
            val intent = Intent(DataAllocation.intent)
            intent.putExtra(ReportService.DATA_EXTRA, value)
            intent.putExtra(
                ReportService.CATEGORY_EXTRA,
                category?.getCategory() ?: ICategory.DefaultEnum.Default.getCategory()
            )
            intent.putExtra(
                ReportService.TYPE_EXTRA,
                category?.type ?: ICategory.DefaultEnum.Default.type
            )
            intent.putExtra(
                ReportService.STRATEGY_EXTRA,
                strategy?.getStrategy() ?: IStrategy.Strategy.Batch.getStrategy()
            )
            // PKG_EXTRA is always the caller's own package name; there is no from argument on this
            // path, and ReportService passes this value on as from.
            intent.putExtra(ReportService.PKG_EXTRA, context.packageName)
            intent.putExtra(ReportService.SEND_DATA_STRATEGY_EXTRA, sendDataStrategy.getStrategy())
            // startService returns before the service handles the intent, so the report is
            // delivered asynchronously.
            context.startService(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    @SuppressLint("CheckResult")
    private fun sendData(
        context: Context, category: Int, type: Int, strategy: IStrategy?, value: String?,
        sendDataStrategy: IStrategy.SendDataEnum = IStrategy.SendDataEnum.Default
    ) {
        try {
            // Same as the ICategory overload, except category and type are written exactly as
            // given, with no fallback.
            val intent = Intent(DataAllocation.intent)
            intent.putExtra(ReportService.DATA_EXTRA, value)
            intent.putExtra(ReportService.CATEGORY_EXTRA, category)
            intent.putExtra(ReportService.TYPE_EXTRA, type)
            intent.putExtra(
                ReportService.STRATEGY_EXTRA,
                strategy?.getStrategy() ?: IStrategy.Strategy.Batch.getStrategy()
            )
            intent.putExtra(ReportService.PKG_EXTRA, context.packageName)
            intent.putExtra(ReportService.SEND_DATA_STRATEGY_EXTRA, sendDataStrategy.getStrategy())
            context.startService(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
