package com.pelraren.gmuiapi.base

import com.pelraren.clients.GimiSoundModeManager
import com.pelraren.gmuiapi.IErrorCallBack

/**
 * This class covers the sleep/resume commands, sound mode, lens status and raw common commands.
 * The lens status is documented as available only on laser models. Most calls have an overload
 * taking IErrorCallBack. getCurrenLenStatus returns non-null String in both forms, while
 * goToSleep, strResum and setCommonCmd return Int?, where null means no result. The abstract
 * getInstance() returns Unit and is separate from the gimiSoundModeManager property.
 */
abstract class BaseGimiSoundModeManager {

    /**
     * The handle is asked of the client on each access, so one with a dead binder is replaced.
     */
    val gimiSoundModeManager: GimiSoundModeManager
        get() = GimiSoundModeManager.getInstance()

    /**
     * getInstance
     */
    abstract fun getInstance()

    /**
     * 发送休眠命令
     */
    abstract fun goToSleep(): Int?

    /**
     * 发送结束休眠命令
     */
    abstract fun strResum(): Int?

    /**
     * 获取设备状态
     * 仅激光系列机型有该功能
     * @return
     *  "Run",  //运行。
     *  "Sleeping", //休眠中。
     *  "Sleep",    //休眠。
     *  "Wakeup"    //唤醒
     */
    abstract fun getCurrenLenStatus(): String?

    /**
     * 设置音效模式
     */
    abstract fun setCurrentSoundMode(soundMode: Int?)

    /**
     * 获取音效模式
     */
    abstract fun getCurrentSoundMode(): Int?

    /**
     * 发送共通命令
     *
     * @params Cmd  -->  共通命令 eg. "orsc.projectorgamemode=1"
     *
     * 例：
     * 机型一：
     * 彩虹：rgbw
     * 工厂：setup 与统调一致指令
     * 原厂:orsc
     * 关机：poweroff
     *
     * 机型二：pjsc=pwr_off,1
     * 手动万能
     * 原厂:pusc
     * 关机：{"value":"pwr_off","param":1}
     *
     * 机型三：urw
     * 关机：poweroff
     *
     * 普通机型:
     * 工厂：factory ktmode 0
     * 统调：fup
     *
     * 其他厂商机型：
     * 原厂:osc
     * 关机:电源关闭:poweroff
     *
     * @return The Cmd after execution, or null
     */
    abstract fun setCommonCmd(Cmd: String?): Int?

    /**
     * 获取设备状态
     */
    abstract fun getCurrenLenStatus(errorListener: IErrorCallBack?): String?

    /**
     * 设置音效模式
     */
    abstract fun setCurrentSoundMode(soundMode: Int?, errorListener: IErrorCallBack?)

    /**
     * 获取音效模式
     */
    abstract fun getCurrentSoundMode(errorListener: IErrorCallBack?): Int?

    /**
     * 发送共通命令
     *
     * @params Cmd  -->  共通命令 eg. "orsc.projectorgamemode=1"
     *
     * 例：
     * 机型一：
     * 彩虹：rgbw
     * 工厂：setup 与统调一致指令
     * 原厂:orsc
     * 关机：poweroff
     *
     * 机型二：pjsc=pwr_off,1
     * 手动万能
     * 原厂:pusc
     * 关机：{"value":"pwr_off","param":1}
     *
     * 机型三：urw
     * 关机：poweroff
     *
     * 普通机型:
     * 工厂：factory ktmode 0
     * 统调：fup
     *
     * 其他厂商机型：
     * 原厂:osc
     * 关机:电源关闭:poweroff
     *
     * @return The Cmd after execution, or null
     */
    abstract fun setCommonCmd(Cmd: String?, errorListener: IErrorCallBack?): Int?

    /**
     * 发送休眠命令
     */
    abstract fun goToSleep(errorListener: IErrorCallBack?): Int?

    /**
     * 发送结束休眠命令
     */
    abstract fun strResum(errorListener: IErrorCallBack?): Int?

}
