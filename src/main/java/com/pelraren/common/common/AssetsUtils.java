/*
 * Reads bundled assets through the AssetManager in three ways: decoding an image, loading a text
 * file into one string, or copying an asset out to a file path. Read failures return null, and a
 * failed copy leaves no file behind.
 */
package com.pelraren.common.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Assets 资源工具类
 */
public class AssetsUtils {
    /**
     * 获取图片
     *
     * @param context  上下文
     * @param fileName 文件名
     *
     * @return 图片
     */
    public static Bitmap getBitmap(Context context, String fileName) {

        AssetManager mAssetManager = context.getResources().getAssets();
        InputStream mInputStream = null;
        Bitmap bitmap = null;
        try {
            mInputStream = mAssetManager.open(fileName);
            // decodeStream returns null for data it cannot decode, and a missing asset throws
            // IOException. Both cases return null.
            bitmap = BitmapFactory.decodeStream(mInputStream);
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * 获取文字
     *
     * @param context  上下文
     * @param fileName 文件名
     *
     * @return 文件文字串
     */
    public static String getString(Context context, String fileName) {
        InputStream inputStream;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            // No charset is given, so the platform default decodes the text.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuffer stringBuffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so "a\nb" comes back as "ab", and the result
                // is then trimmed.
                stringBuffer.append(line);
            }
            reader.close();
            inputStreamReader.close();
            inputStream.close();
            return stringBuffer.toString().trim();
        } catch (Exception e) {
            // Any failure, including a missing asset, returns null rather than an empty string.
            return null;
        }
    }

    public static void copyFile(Context mContext, String ASSETS_NAME, String savePath) {
        File saveFile = new File(savePath);
        // An existing file is never overwritten, even when its contents differ from the asset.
        if (saveFile.exists()) {
            return;
        }
        try (InputStream is = mContext.getAssets().open(ASSETS_NAME);
             FileOutputStream fos = new FileOutputStream(savePath)) {
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies in 1024-byte chunks. If the copy fails partway, the partial file is
            // removed so a later call copies it again.
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            is.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            saveFile.delete();
            e.printStackTrace();
        }

    }
}
