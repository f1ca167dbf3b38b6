package com.pelraren.common.common;

import android.os.Environment;
import android.os.StatFs;

public class FileUtils {
    /**
     * True when less than 10 MB are free on the data partition.
     */
    public static boolean isLowInternalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024) < 10;
    }
}
