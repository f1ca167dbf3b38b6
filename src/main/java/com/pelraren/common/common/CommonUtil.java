package com.pelraren.common.common;

import com.pelraren.util.product.ProductUtils;

public class CommonUtil {
    /**
     * A system property, or def when it is absent or empty.
     */
    public static String getProp(String key, String def) {
        return ProductUtils.INSTANCE.getProp(key, def);
    }
}
