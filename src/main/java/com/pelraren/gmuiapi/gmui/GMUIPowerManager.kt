/*
 * Bridges power events from whichever platform API is present to one
 * GmPowerManager.OnPowerCallBack shape. On API 2.x it re-registers a PELRAREN_POWER listener and
 * forwards values unchanged. On 3.x it installs a PowerListener and maps each event to the same
 * (Int, String) pair, using the two flags below as the String.
 */
package com.pelraren.gmuiapi.gmui

import com.pelraren.device.GmPowerManager
import com.pelraren.gmpf.listener.PowerListener
import com.pelraren.gmuiapi.ApiCheck
import com.pelraren.gmuiapi.IErrorCallBack
import com.pelraren.gmuiapi.manager.PowerManager
import com.pelraren.gmuiapi.manager.PelrarenManager
import com.pelraren.listener.PelrarenListener
import com.pelraren.utils.KLog

object GMUIPowerManager {
    const val FLAG_ADAPTER_INSERT_DETECT = "adapter_insert_detect"
    const val FLAG_BATTERYVALUE = "batteryvalue"

    /**
     * Returns without registering anything when the API number is 206 or lower. Any Throwable
     * thrown during registration is printed and swallowed, so the caller gets no error signal.
     */
    fun getPower(powerCallBack: GmPowerManager.OnPowerCallBack?) {
        if (ApiCheck.apiVersionNum <= 206) {
            return
        }
        try {
            if (ApiCheck.apiVersionNum < 300) {//2.x代码
                // Removing the existing power listener first keeps repeated getPower calls from
                // stacking callbacks.
                PelrarenManager.removeListener(PelrarenListener.PELRAREN_POWER, null)
                PelrarenManager.registerListener(null as IErrorCallBack?, object : PelrarenListener(PelrarenListener.PELRAREN_POWER) {
                    override fun onCommonNotify(val0: Int, val1: String) {
                        super.onCommonNotify(val0, val1)
                        KLog.d("power", "val0 = $val0,val1 = $val1")
                        powerCallBack?.onCallBack(val0, val1)
                    }
                })
            } else {//3.x代码
                PowerManager.setPowerListener(object : PowerListener {
                    override fun onPowerEvent(i: Int, s: String): Boolean {
                        KLog.d("power", "i = $i,s = $s")
                        // Event 0 is the adapter: (0, "AdapterInsert") gives 0 and any other text
                        // gives 1. For any other event, the text is parsed as the battery value,
                        // so (1, "85") gives 85 paired with FLAG_BATTERYVALUE.
                        val val0 = if (0 == i) {
                            if ("AdapterInsert" == s) {
                                0
                            } else {
                                1
                            }
                        } else {
                            //低功耗告警不回调
                            try {
                                // Low-power alarms and non-numeric text both end the handler
                                // before the callback runs.
                                if ("LowPowerAlarm" == s) {
                                    return false
                                }
                                Integer.valueOf(s)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return false
                            }
                        }
                        val val1 = if (0 == i) {
                            FLAG_ADAPTER_INSERT_DETECT
                        } else {
                            FLAG_BATTERYVALUE
                        }
                        KLog.d("power", "val0 = $val0,val1 = $val1")
                        powerCallBack?.onCallBack(val0, val1)
                        // The handler returns false on every path, whether or not the callback
                        // ran.
                        return false
                    }


                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
