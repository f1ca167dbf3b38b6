package com.pelraren.common.common;

import android.os.Build;

import java.net.NetworkInterface;

public class DeviceUtils {
    /**
     * True from Android O (API 26) on.
     */
    public static boolean isAndroid0() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The product id the system sets in ro.pelraren.pid, or "". */
    public static String getPelrarenPid() {
        return CommonUtil.getProp("ro.pelraren.pid", "");
    }

    public static String getPelrarenDeviceName() {
        return Build.MODEL;
    }

    public static String getPelrarenVersion() {
        return Build.DISPLAY;
    }

    /**
     * The MAC of the wired interface eth0 in upper-case hex pairs joined by ':', or "" without one.
     */
    public static String getWireMacAddress() {
        try {
            NetworkInterface eth0 = NetworkInterface.getByName("eth0");
            byte[] mac = eth0 == null ? null : eth0.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            KLog.e("DeviceUtils", "getWireMacAddress err = " + e);
            return "";
        }
    }
}
