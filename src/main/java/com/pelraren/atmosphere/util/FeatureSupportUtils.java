/*
 * Reads a platform feature flag as a string through GmFeatureSupportUtils, passing "0" as the
 * default and also returning "0" if the lookup throws anything.
 */
package com.pelraren.atmosphere.util;

import com.pelraren.utils.GmFeatureSupportUtils;
import com.pelraren.utils.KLog;

public class FeatureSupportUtils {
    public static final String PROP_SUPPORT_IMAGE_SCREENSAVER = "persist.pelraren.imagescreensaver";
    public static final String SUPPORT_IMAGE_SCREENSAVER = "support_image_screensaver";
    private static final String DEFAULT_VALUE_STRING = "0";

    public static String featureSupportCheckStr(String key) {
        String value;
        try {
            value = GmFeatureSupportUtils.getFeatureValue(key, DEFAULT_VALUE_STRING);
            KLog.d("atmosphere", "featureSupportCheckStr key: " + key + " value: " + value);
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "0";
    }
}
