/*
 * Declares the system event hooks, which SystemCollection implements. They cover power-off,
 * firmware update prompts, screensaver sessions, tutorial steps, signal removal and mic. They also
 * cover the OTA download lifecycle, OTA upgrade and online time.
 */
package com.pelraren.userbehavior.collection.system

import com.pelraren.userbehavior.entity.switchs.PowerOff
import com.pelraren.userbehavior.entity.switchs.TutorialStat

interface ISystemCollection {
    fun powerOff(powerOff: PowerOff?)
    fun upgradeFirmWare(targetVer: String?, fullUpdate: String?, downloadFinish: String?)
    fun firmwareUpdatePopupResponse(response: String?)
    fun firmwareUpdateButtonClick(clickButton: String?)
    fun screenSaver(action: String?, currTopicId: String?, currTopicName: String?, sessionId: String?)
    fun screenSaverDuration(sessionId: String?, time: Int)
    fun tutorialProgress(step: String?)
    fun tutorialStat(tutorialStat: TutorialStat?)
    /**
     * qrCodeUrl is the only non-nullable String parameter in this interface.
     */
    fun tutorialAppPageOperation(action: String?, qrCodeUrl: String)
    fun signalRemoveResponse(response: String?, timeLeft: Int?)
    fun mic(action: String?, currSoundEffect: String?)
    fun otaDownloadStart(downloadSessionId: String?, trigger: String?, targetVer: String?, isFullPackage: Boolean, currentVer: String?)
    /**
     * Pause and resume take only the downloadSessionId that otaDownloadStart and otaDownloadEnd
     * also receive.
     */
    fun otaDownloadPause(downloadSessionId: String?)
    fun otaDownloadResume(downloadSessionId: String?)
    fun otaDownloadEnd(downloadSessionId: String?, httpErrorCode: Int, localError: String?, targetVer: String?, isFullPackage: Boolean, state: Int?, currentVer: String?)
    /**
     * isFullPackage is a String here, but a Boolean in otaDownloadStart and otaDownloadEnd.
     */
    fun otaUpgrade(downloadSessionId: String?, action: String?, result: String?, retryTime: Int, upgradeSessionId: String?, currentVer: String?, targetVer: String?, packagePath: String?, timing: String?, isFullPackage: String?, duration: Long, stateCode: Int)
    fun onlineTimeInUI(time: Int?, sessionId: String?)
}
