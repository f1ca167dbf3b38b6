/*
 * Turns launcher UI and system events into analytics reports, each sent through
 * DataAllocation.report under a category enum and sometimes a delivery strategy. Most methods copy
 * fields from an entity or their arguments into a map of snake_case keys, and run that work inside
 * a block handed to RxUtils.io. A few methods call report straight away on the caller's thread.
 * Click, exposure and search events are forwarded to two collaborators that are created lazily on
 * first use. The class keeps no other state, so its methods can be called in any order.
 */
package com.pelraren.userbehavior.collection.launcher

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory.AppOperationEnum
import com.pelraren.commondr.category.ICategory.LauncherEnum
import com.pelraren.commondr.category.ICategory.SearchEnum
import com.pelraren.commondr.category.ICategory.SystemEnum
import com.pelraren.commondr.entity.AppEntity
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.commondr.util.RxUtils
import com.pelraren.userbehavior.collection.common.ClickCommonCollection
import com.pelraren.userbehavior.collection.common.IClickCommon
import com.pelraren.userbehavior.collection.search.ISearchCollection
import com.pelraren.userbehavior.collection.search.SearchCollection
import com.pelraren.userbehavior.entity.app.SessionDurationAppNewUiEntity
import com.pelraren.userbehavior.entity.appop.AppReorder
import com.pelraren.userbehavior.entity.common.ActionEntity
import com.pelraren.userbehavior.entity.common.ExpoEntity
import com.pelraren.userbehavior.entity.common.SearchEntity
import com.pelraren.userbehavior.entity.common.ShowDataEntity
import com.pelraren.userbehavior.entity.common.UiClickEntity
import com.pelraren.userbehavior.entity.common.VideoEntity
import com.pelraren.userbehavior.entity.launcher.EduEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageEntity
import com.pelraren.userbehavior.entity.launcher.FilterPageVideoEntity
import com.pelraren.userbehavior.entity.launcher.FocusEntity
import com.pelraren.userbehavior.entity.launcher.GMaxEntity
import com.pelraren.userbehavior.entity.launcher.HistoryEntity
import com.pelraren.userbehavior.entity.launcher.InterfaceStayEntity
import com.pelraren.userbehavior.entity.launcher.MessageEntity
import com.pelraren.userbehavior.entity.launcher.PinyinQueryEntity
import com.pelraren.userbehavior.entity.launcher.ResultClickEntity
import com.pelraren.userbehavior.entity.launcher.SettingMenuEntity
import com.pelraren.userbehavior.entity.launcher.SuggestWords
import com.pelraren.userbehavior.entity.launcher.ViewEntity
import com.pelraren.userbehavior.entity.search.FilterEntity

/**
 * Holds only the context and the two lazy collaborators; each reporting method stands on its own
 * and builds a fresh map per call.
 */
class LauncherCollection(val context: Context) : ILauncherCollection {

    /**
     * Created on the first uiClick or expo call and reused after that; it is built with
     * LauncherEnum.Default as its category, so clicks and exposures forwarded here are tagged by
     * that collaborator rather than by this class.
     */
    private val iClickCommon: IClickCommon by lazy {
        ClickCommonCollection(
            context,
            LauncherEnum.Default
        )
    }

    /**
     * Created on the first pinyinSearch, filterPageNewUI or filterPage call; this class adds
     * nothing to those three events and passes the entity through unchanged.
     */
    private val iSearchCollection: ISearchCollection by lazy {
        SearchCollection(context)
    }

    /**
     * Takes a snapshot of every package the package manager returns and sends it as one RealTime
     * report; the try/catch wraps the whole loop, so a failure on any package drops the entire
     * report and only prints a stack trace.
     */
    override fun gmuiState() {
        RxUtils.io({ _ ->
            try {
                // The list is filled completely before anything is reported, so a report holds
                // either all packages or none.
                val appList = ArrayList<AppEntity>()
                // Flags of 0 ask for basic package info only, which is enough for the name,
                // version name and version code read below.
                val installedPackages = context.applicationContext.packageManager.getInstalledPackages(0)
                for (index in installedPackages.indices) {
                    val packageName = installedPackages[index].packageName
                    // loadLabel resolves the display name through the package manager and returns
                    // a CharSequence, hence the toString.
                    val appName = installedPackages[index].applicationInfo.loadLabel(context.applicationContext.packageManager).toString()
                    val versionName = installedPackages[index].versionName
                    val versionCode = installedPackages[index].versionCode
                    // Each entry keeps the order the package manager returned, with the package
                    // name, label, version name and int version code in that order.
                    appList.add(
                        AppEntity(
                            packageName,
                            appName,
                            versionName,
                            versionCode
                        )
                    )
                }

                // The whole list goes under the single key app_list, the same key homeApp uses for
                // its caller-supplied list.
                val params = mutableMapOf(
                    "app_list" to appList
                )
                DataAllocation.report(
                    context = context,
                    category = LauncherEnum.GmuiState,
                    map = params,
                    strategy = IStrategy.Strategy.RealTime
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Reports a PowerOn system event with the Launch strategy, carrying a fixed dr_ver constant
     * and the version code of a hard-coded launcher package.
     */
    override fun powerOn() {
        RxUtils.io({ _ ->
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent; the
                // catch below then swallows it, and no PowerOn report is sent.
                val launcherPackageInfo =
                    context.applicationContext.packageManager.getPackageInfo("com.pelraren.home", 0)
                val params = mutableMapOf(
                    "dr_ver" to 30219,
                    "launcher_ver" to launcherPackageInfo.versionCode
                )
                // Context is passed by name, but the category and map that follow are positional
                // and stay in their declared slots, which Kotlin accepts.
                DataAllocation.report(
                    context = context, SystemEnum.PowerOn, params,
                    strategy = IStrategy.Strategy.Launch
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Forwarded unchanged to the lazily built click collaborator.
     */
    override fun uiClick(value: UiClickEntity?) {
        iClickCommon.uiClick(value)
    }

    /**
     * Unlike gmuiState, the list comes from the caller and is reported as given under HomeApp,
     * with the default strategy.
     */
    override fun homeApp(appList: List<AppEntity>?) {
        RxUtils.io(appList, {
            val params = mutableMapOf(
                "app_list" to it
            )
            DataAllocation.report(
                context, category = LauncherEnum.HomeApp, params
            )
        })

    }

    /**
     * Needs both a non-empty home and a non-empty state list; for example home "main" with an
     * empty list returns before any map is built, so nothing is reported.
     */
    override fun nav(home: String?, stateList: List<String>?) {
        RxUtils.io({ it ->
            if (home.isNullOrEmpty() || stateList.isNullOrEmpty()) {
                return@io
            }
            val params = mutableMapOf(
                "home" to home,
                "state" to stateList
            )
            DataAllocation.report(
                context, category = LauncherEnum.Nav, params
            )
        })
    }

    /**
     * Reports a launcher click under exactly one of two categories, chosen by which of lMenu or
     * title is non-empty.
     */
    override fun cLauncher(lMenu: String?, title: String?, ext: String?) {
        RxUtils.io({ it ->
            // Nothing is reported when both lMenu and title are given
            if (!lMenu.isNullOrEmpty() && !title.isNullOrEmpty()) {
                return@io
            }
            // After the guard above, at most one of the two branches below can set id and content.
            var id: String? = null
            var content: String? = null
            if (!lMenu.isNullOrEmpty()) {
                id = "lmenu"
                content = lMenu
            }
            if (!title.isNullOrEmpty()) {
                id = "title"
                content = title
            }
            // Catches the case where neither argument is given; with lMenu null and title ""
            // nothing is sent.
            if (id.isNullOrEmpty() || content.isNullOrEmpty()) {
                return@io
            }
            // The map key is the id itself, so lMenu "apps" yields {lmenu=apps, ext=...}; ext may
            // be null and is sent as given.
            val params = mutableMapOf(
                id to content,
                "ext" to ext
            )
            // id "lmenu" selects ClauncherLMenu; the only other value that can reach here is
            // "title", which selects ClauncherTitle.
            val category =
                if (id == "lmenu") LauncherEnum.ClauncherLMenu else LauncherEnum.ClauncherTitle
            DataAllocation.report(
                context, category = category, params
            )
        })
    }

    /**
     * Runs on the caller's thread and sends the whole entity as one GsonUtil JSON string through
     * the value parameter instead of a field map; a null entity sends nothing.
     */
    override fun appDownload(entity: AppEntity?) {
        entity?.let {
            DataAllocation.report(
                context,
                category = LauncherEnum.AppDownload,
                value = GsonUtil.toJson(it)
            )
        }
    }

    /**
     * Sends the ten playback fields of the video entity under History with the default strategy.
     */
    override fun history(entity: VideoEntity?) {
        RxUtils.io(entity, {
            val params = mutableMapOf(
                "vd_id" to it.vd_id,
                "vd_childid" to it.vd_childid,
                "vd_name" to it.vd_name,
                "vd_type" to it.vd_type,
                "start_time" to it.start_time,
                "source" to it.source,
                "vd_iconurl" to it.vd_iconurl,
                "vd_time" to it.vd_time,
                "vd_length" to it.vd_length,
                "group" to it.group
            )
            DataAllocation.report(
                context, category = LauncherEnum.History, params
            )
        })
    }

    /**
     * Builds the same ten fields as history but reports them under Vod with the Recommend
     * strategy.
     */
    override fun vod(entity: VideoEntity?) {
        RxUtils.io(entity, {
            val params = mutableMapOf(
                "vd_id" to it.vd_id,
                "vd_childid" to it.vd_childid,
                "vd_name" to it.vd_name,
                "vd_type" to it.vd_type,
                "start_time" to it.start_time,
                "source" to it.source,
                "vd_iconurl" to it.vd_iconurl,
                "vd_time" to it.vd_time,
                "vd_length" to it.vd_length,
                "group" to it.group
            )
            DataAllocation.report(
                context, category = LauncherEnum.Vod, params,
                strategy = IStrategy.Strategy.Recommend
            )
        })
    }

    /**
     * Forwarded unchanged to the lazily built click collaborator.
     */
    override fun expo(value: ExpoEntity?) {
        iClickCommon.expo(value)
    }

    /**
     * Forwarded unchanged to the lazily built search collaborator, like the two methods below.
     */
    override fun pinyinSearch(entity: SearchEntity?) {
        iSearchCollection.pinyinSearch(entity)
    }

    override fun filterPageNewUI(entity: FilterPageEntity?) {
        iSearchCollection.filterPageNewUI(entity)
    }

    override fun filterPage(entity: FilterEntity?) {
        iSearchCollection.filterPage(entity)
    }

    /**
     * Copies the seven page and topic fields of the entity, including mode, group and number, into
     * a ShowData report.
     */
    override fun showData(value: ShowDataEntity?) {
        RxUtils.io(value, {
            val params = mutableMapOf(
                "page_id" to it.page_id,
                "page_name" to it.page_name,
                "topic_id" to it.topic_id,
                "topic_name" to it.topic_name,
                "mode" to it.mode,
                "group" to it.group,
                "number" to it.number
            )
            DataAllocation.report(
                context, category = LauncherEnum.ShowData, params
            )
        })
    }

    /**
     * All four arguments are nullable and are sent unchanged, nulls included; nothing here
     * compares startTime with endTime.
     */
    override fun sessionDurationSecondary(
        subjectId: String?,
        itemId: String?,
        startTime: Long?,
        endTime: Long?
    ) {
        RxUtils.io({
            val params = mutableMapOf(
                "start_time" to startTime,
                "end_time" to endTime,
                "subject_id" to subjectId,
                "item_id" to itemId
            )
            DataAllocation.report(
                context, category = LauncherEnum.SessionDurationSecondary, params
            )
        })
    }

    /**
     * Sends the entity as one JSON string, like appDownload, but under SearchEnum.FilterPageVideo
     * rather than a launcher category.
     */
    override fun filterPageVideo(entity: FilterPageVideoEntity?) {
        RxUtils.io(entity, {
            DataAllocation.report(
                context,
                category = SearchEnum.FilterPageVideo,
                value = GsonUtil.toJson(it)
            )
        })
    }

    /**
     * Sends the previous and current orderings as two fields under AppReorder.
     */
    override fun appReorder(reorder: AppReorder) {
        RxUtils.io(reorder, {
            val params = mutableMapOf(
                "prev_order" to it.prev_order,
                "curr_order" to it.curr_order,
            )
            DataAllocation.report(
                context, category = LauncherEnum.AppReorder, params
            )
        })
    }

    /**
     * Sends the four app identity fields under AppClearData.
     */
    override fun appClearData(appEntity: AppEntity) {
        RxUtils.io(appEntity, {
            val params = mutableMapOf(
                "pkg_name" to it.pkg_name,
                "app_name" to it.app_name,
                "ver_name" to it.ver_name,
                "ver_code" to it.ver_code
            )
            DataAllocation.report(
                context, category = LauncherEnum.AppClearData, params
            )
        })
    }

    /**
     * The same four identity fields as appClearData, plus status, under AppForceStop.
     */
    override fun appForceStop(appEntity: AppEntity) {
        RxUtils.io(appEntity, {
            val params = mutableMapOf(
                "pkg_name" to it.pkg_name,
                "app_name" to it.app_name,
                "ver_name" to it.ver_name,
                "ver_code" to it.ver_code,
                "status" to it.status
            )
            DataAllocation.report(
                context, category = LauncherEnum.AppForceStop, params
            )
        })
    }

    /**
     * Uses the Recommend strategy, like vod, while the other entity reports in this class mostly
     * use the default strategy or Batch.
     */
    override fun view(viewEntity: ViewEntity) {
        RxUtils.io(viewEntity, {
            val params = mutableMapOf(
                "page_id" to it.page_id,
                "page_name" to it.page_name,
                "topic_id" to it.topic_id,
                "topic_name" to it.topic_name,
                "view_duration" to it.view_duration,
                "item_list" to it.item_list,
                "absolute_pos_x" to it.absolute_pos_x,
                "absolute_pos_y" to it.absolute_pos_y,
                "sub_tab_name" to it.sub_tab_name
            )

            DataAllocation.report(
                context, category = LauncherEnum.View, params,
                strategy = IStrategy.Strategy.Recommend
            )
        })
    }

    /**
     * Carries the widest field set in the class, twenty keys covering page, topic, resource,
     * parent, aggregate id and on-screen position, all sent with the default strategy.
     */
    override fun focus(focusEntity: FocusEntity) {
        RxUtils.io(focusEntity, {
            val params = mutableMapOf(
                "item_type" to it.item_type,
                "page_id" to it.page_id,
                "page_name" to it.page_name,
                "topic_id" to it.topic_id,
                "topic_name" to it.topic_name,
                "resource_id" to it.resource_id,
                "resource_name" to it.resource_name,
                "resource_category" to it.resource_category,
                "mode" to it.mode,
                "group" to it.group,
                "source" to it.source,
                "focus_duration" to it.focus_duration,
                "last_focus" to it.last_focus,
                "parent_type" to it.parent_type,
                "parent_id" to it.parent_id,
                "resource_agg_id_type" to it.resource_agg_id_type,
                "resource_agg_id" to it.resource_agg_id,
                "absolute_pos_x" to it.absolute_pos_x,
                "absolute_pos_y" to it.absolute_pos_y,
                "sub_tab_name" to it.sub_tab_name
            )

            DataAllocation.report(
                context, category = LauncherEnum.Focus, params
            )
        })
    }

    /**
     * Sends the interface identity together with its start and end times under InterfaceStay.
     */
    override fun interfaceStay(interfaceStayEntity: InterfaceStayEntity) {
        RxUtils.io(interfaceStayEntity, {
            val params = mutableMapOf(
                "interface_type" to it.interface_type,
                "interface_id" to it.interface_id,
                "interface_name" to it.interface_name,
                "start_time" to it.start_time,
                "end_time" to it.end_time
            )

            DataAllocation.report(
                context, category = LauncherEnum.InterfaceStay, params
            )
        })
    }

    /**
     * Sends action, session_id and from under SettingMenu.
     */
    override fun settingMenu(settingMenuEntity: SettingMenuEntity) {
        RxUtils.io(settingMenuEntity, {
            val params = mutableMapOf(
                "action" to it.action,
                "session_id" to it.session_id,
                "from" to it.from
            )

            DataAllocation.report(
                context, category = LauncherEnum.SettingMenu, params
            )
        })
    }

    /**
     * A null action is still reported, as a map holding a null value.
     */
    override fun childEyeCareBreak(action: String?) {
        RxUtils.io({
            val params = mutableMapOf(
                "action" to action
            )

            DataAllocation.report(
                context, category = LauncherEnum.ChildEyeCareBreak, params
            )
        })
    }

    /**
     * The entity field pre_grade is renamed to the key prev_grade, so the sent key differs from
     * the field name.
     */
    override fun eduChangeGrade(eduEntity: EduEntity) {
        RxUtils.io(eduEntity, {
            val params = mutableMapOf(
                "curr_grade" to it.curr_grade,
                "prev_grade" to it.pre_grade
            )

            DataAllocation.report(
                context, category = LauncherEnum.EduChangeGrade, params
            )
        })
    }

    /**
     * Sends only the action field of the entity, under EduStudyBreak.
     */
    override fun eduStudyBreak(actionEntity: ActionEntity) {
        RxUtils.io(actionEntity, {
            val params = mutableMapOf(
                "action" to it.action
            )

            DataAllocation.report(
                context, category = LauncherEnum.EduStudyBreak, params
            )
        })
    }

    /**
     * Reads fields from the captured parameter instead of the lambda argument; both refer to the
     * same entity passed in.
     */
    override fun deleteHistory(historyEntity: HistoryEntity) {
        RxUtils.io(historyEntity, {
            val params = mutableMapOf(
                "vd_id" to historyEntity.vd_id,
                "vd_childid" to historyEntity.vd_childid,
                "vd_name" to historyEntity.vd_name,
                "vd_type" to historyEntity.vd_type,
                "source" to historyEntity.source,
                "delete_type" to historyEntity.delete_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.HistoryDelete, params
            )
        })
    }

    /**
     * The four notification methods share msg_id, msg_title and msg_type; receive sends only those
     * three.
     */
    override fun notificationReceive(messageEntity: MessageEntity) {
        RxUtils.io(messageEntity, {
            val params = mutableMapOf(
                "msg_id" to it.msg_id,
                "msg_title" to it.msg_title,
                "msg_type" to it.msg_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.NotificationReceive, params
            )
        })
    }

    /**
     * Adds read_type to the three shared notification fields.
     */
    override fun notificationRead(messageEntity: MessageEntity) {
        RxUtils.io(messageEntity, {
            val params = mutableMapOf(
                "msg_id" to it.msg_id,
                "msg_title" to it.msg_title,
                "msg_type" to it.msg_type,
                "read_type" to it.read_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.NotificationRead, params
            )
        })
    }

    /**
     * Adds del_type to the three shared notification fields.
     */
    override fun notificationDelete(messageEntity: MessageEntity) {
        RxUtils.io(messageEntity, {
            val params = mutableMapOf(
                "msg_id" to it.msg_id,
                "msg_title" to it.msg_title,
                "msg_type" to it.msg_type,
                "del_type" to it.del_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.NotificationDelete, params
            )
        })
    }

    /**
     * Adds jump_url to the three shared notification fields.
     */
    override fun notificationJump(messageEntity: MessageEntity) {
        RxUtils.io(messageEntity, {
            val params = mutableMapOf(
                "msg_id" to it.msg_id,
                "msg_title" to it.msg_title,
                "msg_type" to it.msg_type,
                "jump_url" to it.jump_url
            )

            DataAllocation.report(
                context, category = LauncherEnum.NotificationJump, params
            )
        })
    }

    /**
     * Sends under LauncherEnum.PinyinQueryNewUI, the same category and the same three fields that
     * pinyinQueryNewUI sends.
     */
    override fun pinyinQuery(pinyinQueryEntity: PinyinQueryEntity) {
        RxUtils.io(pinyinQueryEntity, {
            val params = mutableMapOf(
                "query_key" to it.query_key,
                "suggest_words_list" to it.suggest_words_list,
                "suggest_type" to it.suggest_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.PinyinQueryNewUI, params
            )
        })
    }

    override fun pinyinQueryNewUI(pinyinQueryEntity: PinyinQueryEntity) {
        RxUtils.io(pinyinQueryEntity, {
            val params = mutableMapOf(
                "query_key" to it.query_key,
                "suggest_words_list" to it.suggest_words_list,
                "suggest_type" to it.suggest_type
            )

            DataAllocation.report(
                context, category = LauncherEnum.PinyinQueryNewUI, params
            )
        })
    }

    /**
     * Extends the pinyin query fields with viewed_words and goto_result_from.
     */
    override fun suggestWords(suggestWords: SuggestWords) {
        RxUtils.io(suggestWords, {
            val params = mutableMapOf(
                "query_key" to it.query_key,
                "suggest_words_list" to it.suggest_words_list,
                "suggest_type" to it.suggest_type,
                "viewed_words" to it.viewed_words,
                "goto_result_from" to it.goto_result_from
            )

            DataAllocation.report(
                context, category = LauncherEnum.SuggestWords, params
            )
        })
    }

    /**
     * The entity property pkgName is sent under the key pkg_name, in line with the other package
     * keys here.
     */
    override fun resultClick(resultClickEntity: ResultClickEntity) {
        RxUtils.io(resultClickEntity, {
            val params = mutableMapOf(
                "from_query_key" to it.from_query_key,
                "from_suggest_word" to it.from_suggest_word,
                "resource_agg_id_type" to it.resource_agg_id_type,
                "resource_agg_id" to it.resource_agg_id,
                "resource_id" to it.resource_id,
                "resource_name" to it.resource_name,
                "resource_category" to it.resource_category,
                "position" to it.position,
                "mode" to it.mode,
                "source" to it.source,
                "group" to it.group,
                "pkg_name" to it.pkgName
            )

            DataAllocation.report(
                context, category = LauncherEnum.ResultClick, params
            )
        })
    }

    /**
     * Uses AppOperationEnum.SessionDurationAppInUI, and maps startTime and endTime to start_time
     * and end_time.
     */
    override fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity) {
        RxUtils.io(sessionDurationAppNewUiEntity, {
            val params = mutableMapOf(
                "pkg_name" to it.pkg_name,
                "app_name" to it.app_name,
                "ver_name" to it.ver_name,
                "ver_code" to it.ver_code,
                "start_time" to it.startTime,
                "end_time" to it.endTime
            )
            DataAllocation.report(
                context, category = AppOperationEnum.SessionDurationAppInUI, params
            )
        })
    }

    /**
     * Reports straight away on the caller's thread with the Batch strategy; a null buttonName is
     * still sent as a null value.
     */
    override fun statusBarClick(buttonName: String?) {
        val params = mutableMapOf(
            "button_name" to buttonName
        )
        DataAllocation.report(
            context,
            LauncherEnum.StatusBarClick,
            params,
            strategy = IStrategy.Strategy.Batch
        )
    }

    /**
     * Also reports on the caller's thread with Batch; both arguments may be null and are sent
     * unchanged.
     */
    override fun browseToBottom(pageId: String?, pageName: String?) {
        val params = mutableMapOf(
            "page_id" to pageId,
            "page_name" to pageName
        )
        DataAllocation.report(
            context,
            LauncherEnum.BrowseToBottom,
            params,
            strategy = IStrategy.Strategy.Batch
        )
    }

    /**
     * Unlike statusBarClick, a null bannerName sends nothing; the report itself runs on the
     * caller's thread.
     */
    override fun myPageUiClick(bannerName: String?) {
        if (bannerName != null) {
            val params = mutableMapOf(
                "banner_name" to bannerName
            )
            DataAllocation.report(
                context,
                LauncherEnum.MyPageUiClick,
                map = params,
                strategy = IStrategy.Strategy.Batch
            )
        }
    }

    /**
     * A null entity is filtered out before RxUtils.io is called; the report carries the history
     * fields plus from and position_ranking, with Batch.
     */
    override fun historyClick(entity: VideoEntity?, from: String?) {
        if (entity != null) {
            RxUtils.io(entity) {
                val params = mutableMapOf(
                    "vd_id" to it.vd_id,
                    "vd_childid" to it.vd_childid,
                    "vd_name" to it.vd_name,
                    "vd_type" to it.vd_type,
                    "start_time" to it.start_time,
                    "source" to it.source,
                    "vd_iconurl" to it.vd_iconurl,
                    "vd_time" to it.vd_time,
                    "vd_length" to it.vd_length,
                    "group" to it.group,
                    "from" to from,
                    "position_ranking" to it.position_ranking,
                )
                DataAllocation.report(
                    context,
                    LauncherEnum.HistoryClick,
                    map = params,
                    strategy = IStrategy.Strategy.Batch
                )
            }
        }
    }

    /**
     * The four gmax entity methods share resource_id, resource_name and resource_seq_num; this one
     * adds action and menu_button.
     */
    override fun gmaxTopBannerAreaOp(entity: GMaxEntity?) {
        if (entity != null) {
            RxUtils.io(entity) {
                val params = mutableMapOf(
                    "action" to it.action,
                    "resource_id" to it.resourceId,
                    "resource_name" to it.resourceName,
                    "resource_seq_num" to it.resourceSeqNum,
                    "menu_button" to it.menuButton,
                )
                DataAllocation.report(
                    context,
                    LauncherEnum.GmaxTopBannerAreaOp,
                    map = params,
                    strategy = IStrategy.Strategy.Batch
                )
            }
        }
    }

    /**
     * Adds action, resource_status and is_free to the shared resource fields.
     */
    override fun gmaxLocalLibOp(entity: GMaxEntity?) {
        if (entity != null) {
            RxUtils.io(entity) {
                val params = mutableMapOf(
                    "action" to it.action,
                    "resource_id" to it.resourceId,
                    "resource_name" to it.resourceName,
                    "resource_seq_num" to it.resourceSeqNum,
                    "resource_status" to it.resourceStatus,
                    "is_free" to it.isFree,
                )
                DataAllocation.report(
                    context,
                    LauncherEnum.GmaxLocalLibOp,
                    map = params,
                    strategy = IStrategy.Strategy.Batch
                )
            }
        }
    }

    /**
     * Adds action, category_name and category_seq_num to the shared resource fields.
     */
    override fun gmaxCloudLibOp(entity: GMaxEntity?) {
        if (entity != null) {
            RxUtils.io(entity) {
                val params = mutableMapOf(
                    "action" to it.action,
                    "resource_id" to it.resourceId,
                    "resource_name" to it.resourceName,
                    "resource_seq_num" to it.resourceSeqNum,
                    "category_name" to it.categoryName,
                    "category_seq_num" to it.categorySeqNum,
                )
                DataAllocation.report(
                    context,
                    LauncherEnum.GmaxCloudLibOp,
                    map = params,
                    strategy = IStrategy.Strategy.Batch
                )
            }
        }
    }

    /**
     * jumpTo is handed to RxUtils.io, but the block reads the captured arguments directly; both
     * parameters are non-null.
     */
    override fun gmaxSigninOrPay(jumpTo: String, trigger: String) {
        RxUtils.io(jumpTo) {
            val params = mutableMapOf(
                "jump_to" to jumpTo,
                "trigger" to trigger
            )
            DataAllocation.report(
                context,
                LauncherEnum.GmaxSigninOrPay,
                map = params,
                strategy = IStrategy.Strategy.Batch
            )
        }
    }

    /**
     * Sends area where the other gmax methods send action, together with the category fields.
     */
    override fun gmaxUiFocus(entity: GMaxEntity?) {
        if (entity != null) {
            RxUtils.io(entity) {
                val params = mutableMapOf(
                    "area" to it.area,
                    "resource_id" to it.resourceId,
                    "resource_name" to it.resourceName,
                    "resource_seq_num" to it.resourceSeqNum,
                    "category_name" to it.categoryName,
                    "category_seq_num" to it.categorySeqNum,
                )
                DataAllocation.report(
                    context,
                    LauncherEnum.GmaxUiFocus,
                    map = params,
                    strategy = IStrategy.Strategy.Batch
                )
            }
        }
    }
}
