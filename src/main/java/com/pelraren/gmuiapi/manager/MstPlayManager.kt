/*
 * Wraps the inherited mstPlayManager for input-source queries, switching and playback state,
 * routing failures through catchWithListener or simpleCatch. Each operation has an overload that
 * reports errors to an IErrorCallBack and one that does not. When
 * AIDLConnectHelper.checkVersionP() is true, signal checks ask TvInputManager for the input state
 * instead, and switching first starts an activity with a TvContract URI and then still calls
 * mstPlayManager. Platform calls use AIDLConnectHelper.mContext.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.media.tv.TvInputManager
import android.util.Log
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseMstPlayManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch

object MstPlayManager : BaseMstPlayManager() {

    /**
     * 检测信号源是否有信号，P 版本上通过 TvInputManager 检测
     */
    override fun checkSignalSource(source: String?, errorListener: IErrorCallBack?) =
        if (AIDLConnectHelper.checkVersionP()) source?.checkSignalSourceVersionP()
        else catchWithListener({ mstPlayManager.checkSignalSource(source) }, errorListener)

    /**
     * 当前信号源
     */
    override fun getCurrentInputSource(errorListener: IErrorCallBack?): String? =
        catchWithListener({ mstPlayManager.currentInputSource }, errorListener)

    /**
     * Launcher 使用：P 版本上返回与当前信号源匹配的 TvInputInfo id
     */
    fun getCurrentInputSourceLauncher(errorListener: IErrorCallBack?): String? {
        // Read before branching: on P this value is the matching key, otherwise it is the result.
        val beforeVar = catchWithListener({ mstPlayManager.currentInputSource }, errorListener)
        if (AIDLConnectHelper.checkVersionP()) {
            val manager =
                AIDLConnectHelper.mContext.applicationContext
                    .getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager
            val tvInputList = manager.tvInputList
            Log.d("DDD", "tvInputList: $tvInputList")
            tvInputList.forEach {
                Log.d(
                    "DDD",
                    "first: E_INPUT_SOURCE_" + it.loadLabel(AIDLConnectHelper.mContext).toString()
                )
            }
            Log.d("DDD", "second: $beforeVar")
            // Builds "E_INPUT_SOURCE_" plus each input's label and compares it to the current
            // source. For example, label "HDMI1" gives "E_INPUT_SOURCE_HDMI1", and that input's id
            // is returned. The result is null when nothing matches or the source read failed.
            return tvInputList.firstOrNull {
                "E_INPUT_SOURCE_${it.loadLabel(AIDLConnectHelper.mContext)}" == beforeVar
            }?.id
        }
        return beforeVar
    }

    /**
     * 切换信号源，P 版本上同时通过 TvContract 启动播放
     */
    override fun switchToSignalSource(input: String?, src: String?, errorListener: IErrorCallBack?) {
        if (AIDLConnectHelper.checkVersionP() && input != null) {
            // The activity launch comes first, and the mstPlayManager switch below runs in every
            // case, so on P both happen.
            switchToSignalSourceP(input)
        }
        catchWithListener({ mstPlayManager.switchToSignalSource(input, src) }, errorListener)
    }

    /**
     * 当前是否在播放中
     */
    override fun isVideoPlaying() = simpleCatch { mstPlayManager.isVideoPlaying }

    /**
     * Errors are only printed here, so a failed launch does not stop the mstPlayManager switch
     * that follows.
     */
    private fun switchToSignalSourceP(inputInfoId: String?) {
        try {
            val manager =
                AIDLConnectHelper.mContext.applicationContext
                    .getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager
            val tvInputList = manager.tvInputList
            // An id missing from the list counts as not passthrough, so the channels URI is used
            // for it.
            val isPassthroughInput =
                tvInputList.firstOrNull { it.id == inputInfoId }?.isPassthroughInput ?: false
            val intent = Intent()
            intent.action = "com.pelraren.action.hdmiPlayer"
            // Android requires this flag when startActivity is called from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Passthrough inputs get the single passthrough channel URI, and other inputs get the
            // URI of their channel list.
            val data =
                if (isPassthroughInput) TvContract.buildChannelUriForPassthroughInput(inputInfoId)
                else TvContract.buildChannelsUriForInput(inputInfoId)
            intent.data = data
            AIDLConnectHelper.mContext.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 检测信号源是否有信号，P 版本上通过 TvInputManager 检测
     */
    override fun checkSignalSource(source: String?) =
        if (AIDLConnectHelper.checkVersionP()) source?.checkSignalSourceVersionP()
        else simpleCatch { mstPlayManager.checkSignalSource(source) }

    /**
     * 检测给定输入源是否有信号
     * 返回 true 有信号，出错时返回 false。
     */
    private fun String.checkSignalSourceVersionP(): Boolean {
        // The receiver is the input id. A null source never reaches this, so callers get null
        // rather than false. Any exception yields false.
        return try {
            val manager =
                AIDLConnectHelper.mContext.getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager
            val inputState = manager.getInputState(this)
            // Only CONNECTED counts as having a signal, so standby and disconnected inputs both
            // give false.
            inputState == TvInputManager.INPUT_STATE_CONNECTED
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 当前信号源
     */
    override fun getCurrentInputSource() = simpleCatch { mstPlayManager.currentInputSource }

    /**
     * 切换信号源
     */
    override fun switchToSignalSource(input: String?, src: String?) {
        if (AIDLConnectHelper.checkVersionP() && input != null) {
            switchToSignalSourceP(input)
        }
        // Same order as the overload with a listener: P launch first, then the mstPlayManager
        // switch.
        simpleCatch { mstPlayManager.switchToSignalSource(input, src) }
    }

}
