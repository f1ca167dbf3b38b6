/*
 * Builds blurred bitmaps and full-screen captures. doBlur scales the input and turns a hardware
 * bitmap into a software copy. It then runs RenderScript's intrinsic blur back into that copy.
 * getScreenshot picks a reflective SurfaceControl.screenshot call by API level and returns null on
 * failure.
 */
package com.pelraren.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

public class ImageUtils {

    // 高斯模糊
    public static Bitmap doBlur(Context context, Bitmap bitmap, int radius, float scale) {
        if(bitmap == null)return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //scale 取值0~1
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Shrinking first makes the blur cheaper and effectively wider; e.g. 1080x1920 at scale
        // 0.25 becomes 270x480 before blurring.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        //android 8.0 及以上渲染问题。
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && newBitmap.getConfig() == Bitmap.Config.HARDWARE){
            // Hardware bitmaps cannot back a RenderScript allocation, so the pixels go through
            // lossless PNG bytes and are decoded as ARGB_8888.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            newBitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        }

        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        //由于不能从源Bitmap创建Tripe，因此需要建立源位图和分配输入的分配
        Allocation allIn = Allocation.createFromBitmap(rs, newBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        //创建输出分配
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        //创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //强制设置模糊度 z最大值只能到25f
        blurScript.setRadius(radius);
        //将输入数据设置为脚本
        blurScript.setInput(allIn);
        //执行模糊并输出到分配
        blurScript.forEach(allOut);
        //将结果复制到位图中
        allOut.copyTo(newBitmap);
        // All four RenderScript objects are released before returning; the blurred pixels remain
        // in newBitmap.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return newBitmap;
    }

    /**
     * 获取全屏截图。
     * @param filter
     * @param scale
     */
    public static Bitmap getScreenshot(int filter, int scale){
        // Stays null when reflection fails, so callers must handle a null result.
        Bitmap bitmap = null;
        try {
            // From API 28 a four-argument overload taking a Rect is looked up; earlier versions
            // use the (int, int) overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                bitmap = getScreenShotAndroidP(filter, scale);
            } else {
                Class<?> surfaceCls = Class.forName("android.view.SurfaceControl");
                Method method = surfaceCls.getDeclaredMethod("screenshot",int.class,int.class);
                bitmap = (Bitmap) method.invoke(surfaceCls, filter, scale);
            }
        }catch (Exception x){
            // Exceptions such as NoSuchMethodException are printed and swallowed, falling through
            // to return null.
            x.printStackTrace();
        }
        return bitmap;
    }
    private static Bitmap getScreenShotAndroidP(int filter, int scale){
        try {
            Class<?> surfaceCls = Class.forName("android.view.SurfaceControl");
            Method method = surfaceCls.getDeclaredMethod("screenshot",Rect.class, int.class,int.class,int.class);
            // An empty Rect is passed with filter and scale; any Throwable, Errors included, is
            // caught and yields null.
            return (Bitmap) method.invoke(surfaceCls,new Rect(),filter, scale,0);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
