/*
 * Thin helpers over java.io.File that work on plain path strings: list a directory, delete paths,
 * report which paths are missing, and test one path's existence or size.
 */
package com.pelraren.atmosphere.util;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileManager {

    public static void  checkFile(){
    }

    /**
     * Returns bare entry names, not full paths, so they must be joined with path before use as
     * paths elsewhere; the list is fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> getFileList(String path) {
        File file = new File(path);
        if (file.exists()) {
            String[] list = file.list();
            // 路径不是目录或无法读取时 list() 返回 null
            if (list == null) {
                return null;
            }
            return Arrays.asList(list);
        } else {
            return null;
        }
    }

    public static void deleteFileList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (String filePath : list) {
            File file = new File(filePath);
            if (file.exists()) {
                // File.delete() does not recurse, so a directory is removed only if empty; the
                // boolean result is not checked.
                file.delete();
            }
        }
    }

    /**
     * Never returns null: null or empty input gives an empty list, otherwise the paths that do not
     * exist, in input order.
     */
    public static List<String> checkFileExists(List<String> list) {
        List<String>lostFiles = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return lostFiles;
        }
        for (String filePath : list) {
            File file = new File(filePath);
            if (!file.exists()) {
                lostFiles.add(filePath);
            }
        }
        return lostFiles;
    }

    public static boolean fileExists(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            return new File(filePath).exists();
        }
        return false;
    }

    public static long getFileSize(String filePath){
        if (!TextUtils.isEmpty(filePath)) {
            // File.length() also gives 0 for a missing path, so 0 does not tell an empty file from
            // an absent one.
            return new File(filePath).length();
        }
        return 0;
    }
}
