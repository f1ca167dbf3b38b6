/*
 * File and storage helpers. Folder deletion and moves go through shell commands with quoted paths,
 * and folder listing leaves out entries that have vanished. Free or total space on the internal
 * /data partition and on external storage is reported in whole megabytes. isLowInternalStorage and
 * isLowSDCardStorage compare those megabyte figures against 10, and the external-storage sizes
 * return 0 whenever sdCardIsExsit says no card is usable.
 */
package com.pelraren.atmosphere.util.cache;

import android.os.Environment;
import android.os.StatFs;

import com.pelraren.common.common.ShellUtils;
import com.pelraren.common.common.PelrarenDevice;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {
    /* 删除文件夹 */
    public static void delFolder(String folderPath) {
        ShellUtils.execCommand( "busybox rm -rf " + shellQuote(folderPath), false);
    }

    /*移动文件夹*/
    public static void renameFolder(String oldPath, String newPath) {
        ShellUtils.execCommand( "busybox mv " + shellQuote(oldPath) + " " + shellQuote(newPath), false);
    }

    /**
     * Wraps the path in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so it's becomes 'it'\''s' and spaces or other shell characters stay part of
     * one argument.
     */
    private static String shellQuote(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }

    /**
     * Returns an empty list when the folder is missing, cannot be listed, or anything throws;
     * entries deleted between the listing and the exists check are left out.
     */
    public static ArrayList<File> getFolderFiles(String folderPath) {
        ArrayList<File> files = new ArrayList<>();
        try {
            File folder = new File(folderPath);
            if (folder.exists()) {
                File[] allFiles = folder.listFiles();
                if (allFiles == null) {
                    return files;
                }
                for (int i = 0; i < allFiles.length; i++) {
                    File file = allFiles[i];
                    if (file.exists()) {
                        files.add(file);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return files;
    }

    public static void deleteFile(String filePath) {
        File deleteFile = new File(filePath);
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean sdCardIsExsit() {
        return sdCardIsExsit(true);
    }

    /**
     * The device checks come first and return false; if reading the storage state throws, the
     * method falls back to true.
     */
    public static boolean sdCardIsExsit(boolean isHomePage) {
        if (PelrarenDevice.isCC()) {
            return false;
        }
        // 首页不让用sdcard
        if (isHomePage && PelrarenDevice.isZ3S()) {
            return false;
        }

        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    public static boolean isLowInternalStorage(){
        /**判断磁盘空间 */
        return getInternalStorageFreeSize() < 10;
    }

    public static boolean isLowSDCardStorage(){
        /**判断磁盘空间 */
        return getSDFreeSize() < 10;
    }

    public static long getInternalStorageFreeSize() {
        File dataDirectory = new File("/data");

        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();

        // Integer division truncates at each step: 4096-byte blocks times 2560 available blocks is
        // 10485760 bytes, exactly 10 MB, which isLowInternalStorage does not count as low, while
        // 2559 blocks gives 9 and does.
        return blockSize * availableBlocks / 1024 / 1024;
    }


    /**
     * 获取SD卡相关信息
     */
    public static long getSDFreeSize() {
        // Returning 0 when no card is usable makes isLowSDCardStorage report low storage.
        if (!sdCardIsExsit()) {
            return 0;
        }
        //取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSizeLong();
        //空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocksLong();
        //返回SD卡空闲大小
        //单位MB
        return (freeBlocks * blockSize) / 1024 / 1024;
    }

    public static long getSDAllSize() {
        if (!sdCardIsExsit()) {
            return 0;
        }
        //取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSizeLong();
        //获取所有数据块数
        long allBlocks = sf.getBlockCountLong();
        //返回SD卡大小
        //单位MB
        return (allBlocks * blockSize) / 1024 / 1024;
    }

}
