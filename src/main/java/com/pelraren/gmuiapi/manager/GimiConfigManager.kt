/*
 * Serves configuration strings from gimiConfigManager. When AIDLConnectHelper.checkVersionP()
 * holds, it also adds a "signal" array of top-level HDMI inputs, read from TvInputManager.
 * getHdmiJsonInfo builds that array, using AIDLConnectHelper.mContext for the service and the
 * labels. getHdmiInfo and both getGlobalConfig overloads attach the array under "signal". Each
 * query has a listener form using catchWithListener and a plain form using simpleCatch.
 */
package com.pelraren.gmuiapi.manager

import android.content.Context
import android.media.tv.TvInputInfo
import android.media.tv.TvInputManager
import android.util.Log
import com.pelraren.gmuiapi.AIDLConnectHelper
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.base.BaseGimiConfigManager
import com.pelraren.gmuiapi.catchWithListener
import com.pelraren.gmuiapi.simpleCatch
import org.json.JSONArray
import org.json.JSONObject

object GimiConfigManager : BaseGimiConfigManager() {
    const val USER_TYPE_SETTINGS_CONFIG = 0
    const val USER_TYPE_MISCKEY_CONFIG = 1
    const val USER_TYPE_SYSWINDOW_CONFIG = 2
    const val USER_TYPE_ELECTORNIC_CONFIG = 3

    /**
     * Each pair is written in order as a string entry, so a repeated key keeps only its last
     * value.
     */
    private fun JSONObject.putAll(vararg pairs: Pair<String, String>) {
        pairs.forEach {
            put(it.first, it.second)
        }
    }

    // Top-level HDMI inputs as a JSON array of name/source/sw entries
    private fun getHdmiJsonInfo(): JSONArray? {
        return simpleCatch {
            val tvInputManager = AIDLConnectHelper.mContext.applicationContext.getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager
            val inputs = tvInputManager.tvInputList

            val signalArray = JSONArray()
            Log.d("Err", "tvInputList: $inputs")
            for (tvInputInfo in inputs) {
                // Inputs with a non-null parent id, such as devices nested behind another input,
                // are skipped, so each physical HDMI port appears once.
                if (tvInputInfo.type == TvInputInfo.TYPE_HDMI && tvInputInfo.getParentId() == null) {
                    Log.d("Err", "tvInputInfo.type == TvInputInfo.TYPE_HDMI: $tvInputInfo")
                    val info = JSONObject()
                    info.putAll(
                            Pair("name", tvInputInfo.loadLabel(AIDLConnectHelper.mContext.applicationContext).toString()),
                            Pair("source", tvInputInfo.id),
                            Pair("sw", tvInputInfo.id))
                    signalArray.put(info)
                }
            }
            Log.d("Err", "signalArray: $signalArray")

            return@simpleCatch signalArray
        }
    }

    fun getHdmiInfo(): String? {
        // With checkVersionP() true, the result holds only the signal array, so the two branches
        // return differently shaped JSON. If getHdmiJsonInfo yields null, org.json's put drops the
        // key and the result is "{}".
        return if (AIDLConnectHelper.checkVersionP()) JSONObject().put("signal", getHdmiJsonInfo()).toString() else gimiConfigManager.globalConfig
    }

    override fun getGlobalConfig(errorListener: IErrorCallBack): String? {
        return catchWithListener({
            return@catchWithListener if (AIDLConnectHelper.checkVersionP()) {
                Log.d("Err", "checkVersionP >= P")
                val globalConfig = gimiConfigManager.globalConfig
                // A null global config gives null rather than a signal-only object. Otherwise the
                // config is parsed, and any existing "signal" key is replaced. Malformed JSON
                // makes the JSONObject constructor throw inside catchWithListener.
                if (globalConfig != null) JSONObject(globalConfig).put("signal", getHdmiJsonInfo()).toString() else null
            } else {
                Log.d("Err", "checkVersionP < P")
                gimiConfigManager.globalConfig
            }
        }, errorListener)
    }

    override fun getUserConfig(type: Int?, errorListener: IErrorCallBack): String? {
        // type!! throws on a null type, and that failure goes through the same catchWithListener
        // path as the delegate's errors.
        return catchWithListener({ gimiConfigManager.getUserConfig(type!!) }, errorListener)
    }

    override fun getPelrarenConfig(id: String?, errorListener: IErrorCallBack): String? {
        return catchWithListener({ gimiConfigManager.getPelrarenConfig(id) }, errorListener)
    }

    override fun getGlobalConfig(): String? {
        return simpleCatch {
            // This is the same merge as the listener overload, but it runs inside simpleCatch with
            // no listener.
            return@simpleCatch if (AIDLConnectHelper.checkVersionP()) {
                Log.d("Err", "checkVersionP >= P")
                val globalConfig = gimiConfigManager.globalConfig
                if (globalConfig != null) JSONObject(globalConfig).put("signal", getHdmiJsonInfo()).toString() else null
            } else {
                Log.d("Err", "checkVersionP < P")
                gimiConfigManager.globalConfig
            }
        }
    }


    override fun getUserConfig(type: Int?): String? {
        return simpleCatch { gimiConfigManager.getUserConfig(type!!) }
    }

    override fun getPelrarenConfig(id: String?): String? {
        return simpleCatch { gimiConfigManager.getPelrarenConfig(id) }
    }
}
