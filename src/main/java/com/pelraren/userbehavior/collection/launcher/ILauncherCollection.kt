/*
 * Declares the launcher's behavior-reporting calls: screen views, focus, notifications, education,
 * GMax areas, app operations, pinyin queries and session durations. Callers pass either entity
 * objects or plain nullable strings and lists, and implementers decide how each becomes a report.
 * It extends IClickCommon and ISearchCollection, so one implementation also covers their click and
 * search calls. Nearly every method returns Unit, so a caller gets no report result back.
 */
package com.pelraren.userbehavior.collection.launcher

import com.pelraren.commondr.entity.AppEntity
import com.pelraren.userbehavior.collection.common.IClickCommon
import com.pelraren.userbehavior.collection.search.ISearchCollection
import com.pelraren.userbehavior.entity.app.SessionDurationAppNewUiEntity
import com.pelraren.userbehavior.entity.appop.AppReorder
import com.pelraren.userbehavior.entity.common.ActionEntity
import com.pelraren.userbehavior.entity.common.ShowDataEntity
import com.pelraren.userbehavior.entity.common.VideoEntity
import com.pelraren.userbehavior.entity.launcher.EduEntity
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

/**
 * An implementer must also provide every member inherited from IClickCommon and ISearchCollection.
 */
interface ILauncherCollection : IClickCommon, ISearchCollection {
    fun settingMenu(settingMenuEntity: SettingMenuEntity)

    fun interfaceStay(interfaceStayEntity: InterfaceStayEntity)

    fun view(viewEntity: ViewEntity)

    /**
     * vod and history take the same nullable VideoEntity, so a caller may pass null and the
     * implementer must handle it.
     */
    fun vod(entity: VideoEntity?)

    fun history(entity: VideoEntity?)

    fun historyClick(entity: VideoEntity?, from: String?)

    /**
     * Both home and stateList may be null; an empty list is also a valid argument.
     */
    fun nav(home: String?, stateList: List<String>?)

    fun eduChangeGrade(eduEntity: EduEntity)

    fun eduStudyBreak(actionEntity: ActionEntity)

    fun focus(focusEntity: FocusEntity)

    fun notificationReceive(messageEntity: MessageEntity)

    fun notificationRead(messageEntity: MessageEntity)

    fun notificationDelete(messageEntity: MessageEntity)

    fun notificationJump(messageEntity: MessageEntity)

    fun childEyeCareBreak(action: String?)

    fun showData(value: ShowDataEntity?)

    fun browseToBottom(pageId: String?, pageName: String?)

    fun suggestWords(suggestWords: SuggestWords)

    fun statusBarClick(buttonName: String?)

    /**
     * lMenu and title default to null, but ext has no default and comes after them. A caller that
     * leaves out the first two must therefore pass ext by name, for example cLauncher(ext = "x").
     */
    fun cLauncher(lMenu: String? =null,title :String? = null,ext: String?)

    fun deleteHistory(historyEntity: HistoryEntity)

    fun resultClick(resultClickEntity: ResultClickEntity)

    fun myPageUiClick(bannerName: String?)

    fun gmaxTopBannerAreaOp(entity: GMaxEntity?)

    fun gmaxUiFocus(entity: GMaxEntity?)

    /**
     * These two parameters are non-null, unlike most string parameters here, so callers must
     * supply real strings.
     */
    fun gmaxSigninOrPay(jumpTo: String, trigger: String)

    fun gmaxLocalLibOp(entity: GMaxEntity?)

    fun gmaxCloudLibOp(entity: GMaxEntity?)

    /**
     * gmuiState and powerOn take no arguments, so an implementer must gather any data they report
     * itself.
     */
    fun gmuiState()

    fun homeApp(appList: List<AppEntity>?)

    /**
     * Start and end times are nullable Longs, so a duration can be reported with either bound
     * missing.
     */
    fun sessionDurationSecondary(subjectId: String?, itemId: String?, startTime: Long?, endTime: Long?)

    fun sessionDurationAppNewUI(sessionDurationAppNewUiEntity: SessionDurationAppNewUiEntity)

    fun pinyinQuery(pinyinQueryEntity: PinyinQueryEntity)

    fun pinyinQueryNewUI(pinyinQueryEntity: PinyinQueryEntity)

    fun powerOn()

    fun appReorder(appReorder: AppReorder)

    fun appForceStop(appEntity: AppEntity)

    fun appClearData(appEntity: AppEntity)

    fun appDownload(entity: AppEntity?)

}
