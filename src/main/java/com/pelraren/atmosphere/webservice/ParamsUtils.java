/*
 * Builds the device and app description that requests carry. setBaseInfo fills a JSONObject with
 * device identifiers, system properties, fixed app version values and a timestamp in seconds. Each
 * public method serializes that object and passes the string through AesUtil.AES_Encode. getParams
 * adds a config version field, and getArtModeBaseInfo also logs both the plain and the encoded
 * text.
 */
package com.pelraren.atmosphere.webservice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelraren.common.common.AesUtil;
import com.pelraren.common.common.CommonUtil;
import com.pelraren.common.common.DeviceUtils;
import com.pelraren.common.common.PelrarenDevice;
import com.pelraren.system.GmSystemInfo;
import com.pelraren.utils.KLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {

    /**
     * Computed once when the class loads, so the uiVersion sent stays the same for the life of the
     * process.
     */
    private static final String GMUI_VERSION = getCurrentGMUIVersion();

    private static void setBaseInfo(Context context, JSONObject paramsJson, String country, boolean priority) throws JSONException {
        paramsJson.put("gimiPid", DeviceUtils.getPelrarenPid());
        paramsJson.put("gimiDevice", DeviceUtils.getPelrarenDeviceName());
        paramsJson.put("pelrarenDeviceName", PelrarenDevice.getPelrarenProductName());
        paramsJson.put("pn", Build.PRODUCT);
        paramsJson.put("xpn", CommonUtil.getProp("pelraren.product.name", ""));
        paramsJson.put("rxpn", CommonUtil.getProp("ro.pelraren.product.name", ""));
        paramsJson.put("deviceMac", DeviceUtils.getWireMacAddress());
        paramsJson.put("systemVersion", DeviceUtils.getPelrarenVersion());
        paramsJson.put("appName", "com.pelraren.atmosphere");
        // The version name and launcherVersionCode both hard-code 3010029, so a version bump has
        // to update both lines.
        paramsJson.put("appVersion", "3.1.29_3010029");
        paramsJson.put("uiVersion", GMUI_VERSION);
        paramsJson.put("launcherVersionCode", 3010029);
        // Integer division drops the milliseconds, so 123456789 ms becomes "123456".
        paramsJson.put("time", String.valueOf((System.currentTimeMillis() / 1000)));
    }

    public static String getCurrentGMUIVersion() {
        try {
            String currentUIVersion = "";
            // The empty string is passed as the lookup's first argument. Any Throwable, errors
            // included, yields "", so the static GMUI_VERSION initialiser does not fail.
            String uiVersion = GmSystemInfo.getGmuiVersion(currentUIVersion, false);
            // Both a null result and an empty result map to "".
            currentUIVersion = uiVersion != null && !TextUtils.isEmpty(uiVersion) ? uiVersion : "";
            KLog.d("atmosphere", "currentGMUIVersion = " + currentUIVersion);
            return currentUIVersion;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBaseInfo(Context context) {
        JSONObject paramsJson = new JSONObject();
        try {
            setBaseInfo(context, paramsJson, null, false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return AesUtil.AES_Encode(paramsJson.toString());
    }

    public static String getArtModeBaseInfo(Context context) {
        JSONObject paramsJson = new JSONObject();
        try {
            setBaseInfo(context, paramsJson, null, false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The first log line holds the unencoded device fields, and the second holds the encoded
        // form.
        KLog.d("atmosphere", "atmosphereInfo:" + paramsJson.toString());
        KLog.d("atmosphere", "atmosphereInfo:" + AesUtil.AES_Encode(paramsJson.toString()));
        return AesUtil.AES_Encode(paramsJson.toString());
    }

    public static String getParams(Context context, String version) {
        JSONObject paramsJson = new JSONObject();
        try {
            setBaseInfo(context, paramsJson, null, false);
            // org.json removes the key when the value is null, so a null version sends no
            // apk_repl_cfg_version field.
            paramsJson.put("apk_repl_cfg_version", version);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return AesUtil.AES_Encode(paramsJson.toString());
    }
}
