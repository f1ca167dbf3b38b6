/*
 * Works out which API generation the device supports, reading the pelraren.api.version system
 * property first and a service-provided value second. apiVersion is computed once, when the object
 * is first used, and turns any failure into VERSION30. apiVersionNum is recomputed on every read
 * and returns the raw number, or 0 when no source gives a value from 200 to 399.
 */
package com.pelraren.gmuiapi

import com.pelraren.gmuiapi.manager.ConfigManager
import com.pelraren.gmuiapi.manager.PelrarenCommonManager
import com.pelraren.utils.GmProductUtils

object ApiCheck {

    /**
     * The shown code assigns only VERSION20 or VERSION30 to apiVersion.
     */
    enum class GmuiVersion {
        UNKNOW, VERSION10, VERSION20, VERSION30
    }

    // Falls back to VERSION30 when no version in a known range can be read.
    var apiVersion: GmuiVersion = runCatching {
        val pelrarenApiVersion = getPelrarenApiVersion()
        // For example, a property of 312 gives VERSION30, while 150 or an unset property (0) falls
        // through to the service value.
        if (pelrarenApiVersion in 300..399) {
            GmuiVersion.VERSION30
        } else if (pelrarenApiVersion in 200..299) {
            GmuiVersion.VERSION20
        } else {
            // On P and later the service value is read from ConfigManager, below P from
            // PelrarenCommonManager.
            if (AIDLConnectHelper.checkVersionP()) {
                // A failed call yields null, which lies in neither range and so ends in VERSION30.
                val aidlPelrarenApiVersion = simpleCatch { com.pelraren.gmpf.api.ConfigManager.getInstance().pelrarenApiVersion }
                if (aidlPelrarenApiVersion in 300..399) {
                    GmuiVersion.VERSION30
                } else if (aidlPelrarenApiVersion in 200..299) {
                    GmuiVersion.VERSION20
                } else {
                    GmuiVersion.VERSION30
                }
            } else {
                val aidlPelrarenApiVersion = PelrarenCommonManager.getCurrentPelrarenApiVersion()
                if (aidlPelrarenApiVersion in 300..399) {
                    GmuiVersion.VERSION30
                } else if (aidlPelrarenApiVersion in 200..299) {
                    GmuiVersion.VERSION20
                } else {
                    GmuiVersion.VERSION30
                }
            }
        }
    }.getOrElse { GmuiVersion.VERSION30 }

    val apiVersionNum: Int get() {
        // The property is read a second time to return the value, so each read of apiVersionNum
        // queries it twice.
        val num = if (getPelrarenApiVersion() in 200..399) {
            getPelrarenApiVersion()
        } else {
            // An out-of-range ConfigManager value on P still falls through to PelrarenCommonManager.
            if (AIDLConnectHelper.checkVersionP() && ConfigManager.getPelrarenApiVersion() in 200..399) {
                ConfigManager.getPelrarenApiVersion() ?: 0
            } else {
                if (PelrarenCommonManager.getCurrentPelrarenApiVersion() in 200..399) {
                    PelrarenCommonManager.getCurrentPelrarenApiVersion() ?: 0
                } else {
                    0
                }
            }
        }
        return num
    }

    /**
     * An unset, empty or non-numeric property returns 0, which lies outside both ranges and sends
     * callers to their fallbacks.
     */
    private fun getPelrarenApiVersion(): Int {
        val str = GmProductUtils.getProp("pelraren.api.version")
        var versionNum = 0
        try {
            if (!str.isNullOrEmpty()) {
                versionNum = str.toInt()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return versionNum;
    }

}
