/*
 * Turns each ISystemCollection call into one DataAllocation.report call on the stored context.
 * Most methods name a SystemEnum category and hand name/value pairs to the private report helper,
 * which builds the map. powerOff instead passes its entity through GsonUtil.toJson.
 * signalRemoveResponse and mic are forwarded to an INUICollection built on the same context.
 * Nothing else is stored, so the methods need no particular call order.
 */
package com.pelraren.userbehavior.collection.system

import android.content.Context
import com.pelraren.commondr.allocation.DataAllocation
import com.pelraren.commondr.category.ICategory
import com.pelraren.commondr.strategy.IStrategy
import com.pelraren.commondr.util.GsonUtil
import com.pelraren.userbehavior.collection.inui.INUICollection
import com.pelraren.userbehavior.entity.switchs.PowerOff
import com.pelraren.userbehavior.entity.switchs.TutorialStat

/**
 * SystemEnum events, each with the Batch strategy; the keys are the snake_case of the parameters.
 * signalRemoveResponse and mic are the events INUICollection already sends.
 */
class SystemCollection(private val context: Context) : ISystemCollection {
    /**
     * Built once per SystemCollection with the same context; signalRemoveResponse and mic hand
     * their arguments to it instead of calling report.
     */
    private val inui = INUICollection(context)

    /**
     * Copies the pairs into a new mutable map in argument order. Null values stay as keys mapped
     * to null, and a repeated key keeps only its last value.
     */
    private fun report(category: ICategory, vararg values: Pair<String, Any?>) {
        DataAllocation.report(context, category, mutableMapOf(*values), IStrategy.Strategy.Batch)
    }

    /**
     * The only method that sends GsonUtil.toJson of an entity instead of a map, so the payload
     * shape follows how PowerOff serializes, not key names written here.
     */
    override fun powerOff(powerOff: PowerOff?) {
        DataAllocation.report(
            context, ICategory.SystemEnum.PowerOff, GsonUtil.toJson(powerOff), IStrategy.Strategy.Batch
        )
    }

    override fun upgradeFirmWare(targetVer: String?, fullUpdate: String?, downloadFinish: String?) =
        report(ICategory.SystemEnum.Upload,
            "target_ver" to targetVer, "full_update" to fullUpdate, "download_finish" to downloadFinish)

    override fun firmwareUpdatePopupResponse(response: String?) =
        report(ICategory.SystemEnum.FirmwareUpdatePopupResponse, "response" to response)

    override fun firmwareUpdateButtonClick(clickButton: String?) =
        report(ICategory.SystemEnum.FirmwareUpdateButtonClick, "click_button" to clickButton)

    override fun screenSaver(action: String?, currTopicId: String?, currTopicName: String?, sessionId: String?) =
        report(ICategory.SystemEnum.ScreenSaver, "action" to action, "curr_topic_id" to currTopicId,
            "curr_topic_name" to currTopicName, "session_id" to sessionId)

    /**
     * time is boxed into the map as an Int, so it is always present; session_id may be null.
     */
    override fun screenSaverDuration(sessionId: String?, time: Int) =
        report(ICategory.SystemEnum.ScreenSaverDuration, "session_id" to sessionId, "time" to time)

    override fun tutorialProgress(step: String?) = report(ICategory.SystemEnum.TutorialProgress, "step" to step)

    /**
     * The whole TutorialStat object, not its fields, is the map value, under the key TutorialStat
     * rather than a snake_case name.
     */
    override fun tutorialStat(tutorialStat: TutorialStat?) =
        report(ICategory.SystemEnum.TutorialStat, "TutorialStat" to tutorialStat)

    override fun tutorialAppPageOperation(action: String?, qrCodeUrl: String) =
        report(ICategory.SystemEnum.TutorialAppPageOperation, "action" to action, "qr_code_url" to qrCodeUrl)

    override fun signalRemoveResponse(response: String?, timeLeft: Int?) = inui.signalRemoveResponse(response, timeLeft)

    override fun mic(action: String?, currSoundEffect: String?) = inui.mic(action, currSoundEffect)

    /**
     * is_full_package is a Boolean here, while otaUpgrade sends a String under the same key.
     */
    override fun otaDownloadStart(
        downloadSessionId: String?, trigger: String?, targetVer: String?, isFullPackage: Boolean, currentVer: String?
    ) =
        report(ICategory.SystemEnum.OTADownloadStart, "download_session_id" to downloadSessionId, "trigger" to trigger,
            "target_ver" to targetVer, "is_full_package" to isFullPackage, "current_ver" to currentVer)

    override fun otaDownloadPause(downloadSessionId: String?) =
        report(ICategory.SystemEnum.OTADownloadPause, "download_session_id" to downloadSessionId)

    override fun otaDownloadResume(downloadSessionId: String?) =
        report(ICategory.SystemEnum.OTADownloadResume, "download_session_id" to downloadSessionId)

    /**
     * Seven keys; http_error_code and is_full_package are always present, while state and the
     * strings may be null.
     */
    override fun otaDownloadEnd(
        downloadSessionId: String?, httpErrorCode: Int, localError: String?, targetVer: String?,
        isFullPackage: Boolean, state: Int?, currentVer: String?
    ) = report(ICategory.SystemEnum.OTADownloadEnd, "download_session_id" to downloadSessionId,
        "http_error_code" to httpErrorCode, "local_error" to localError, "target_ver" to targetVer,
        "is_full_package" to isFullPackage, "state" to state, "current_ver" to currentVer)

    /**
     * Twelve keys, the largest map here: retry_time, duration and state_code are non-null numbers,
     * and duration stays a Long.
     */
    override fun otaUpgrade(
        downloadSessionId: String?, action: String?, result: String?, retryTime: Int, upgradeSessionId: String?,
        currentVer: String?, targetVer: String?, packagePath: String?, timing: String?, isFullPackage: String?,
        duration: Long, stateCode: Int
    ) = report(ICategory.SystemEnum.OTAUpgrade, "download_session_id" to downloadSessionId, "action" to action,
        "result" to result, "retry_time" to retryTime, "upgrade_session_id" to upgradeSessionId,
        "current_ver" to currentVer, "target_ver" to targetVer, "package_path" to packagePath, "timing" to timing,
        "is_full_package" to isFullPackage, "duration" to duration, "state_code" to stateCode)

    /**
     * mutableMapOf keeps insertion order, so time comes before session_id, the reverse of
     * screenSaverDuration.
     */
    override fun onlineTimeInUI(time: Int?, sessionId: String?) =
        report(ICategory.SystemEnum.OnlineTimeInUI, "time" to time, "session_id" to sessionId)
}
