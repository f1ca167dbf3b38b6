/*
 * Small Android helpers: converting dp to pixels, reading a stream into a String, building an
 * android.resource Uri for a resource id, and making a white GradientDrawable.
 */
package com.pelraren.atmosphere.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import java.io.IOException
import java.io.InputStream

object Utils {

    fun convertDpToPixel(ctx: Context, dp: Int): Int {
        val resources: Resources = ctx.resources
        // For example, 10 dp at density 2.625 gives 26.25, which rounds to 26 pixels.
        return Math.round(dp * resources.displayMetrics.density)
    }

    fun inputStreamToString(inputStream: InputStream): String? {
        try {
            // Reads until end of stream without closing it, and decodes with the platform default
            // charset; an IOException yields null.
            val bytes = inputStream.readBytes()
            return String(bytes)
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * 根据一个资源 ID 返回一个 Uri 实例
     *
     * @param context 上下文对象
     * @param resID   资源 ID
     * @return 返回资源 ID 所对应的 Uri
     */
    fun getResourceUri(context: Context, resID: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + context.resources.getResourcePackageName(resID)
                    + '/' + context.resources.getResourceTypeName(resID)
                    + '/' + context.resources.getResourceEntryName(resID)
        )
    }

    fun getShape(type: Int, radius: Int): GradientDrawable {
        val shapDrawable = GradientDrawable()
        shapDrawable.setColor(Color.WHITE)
        // Corner radius is applied only to non-oval shapes; the 1-pixel white stroke matches the
        // white fill.
        if (type != GradientDrawable.OVAL) {
            shapDrawable.cornerRadius = radius.toFloat()
        }
        shapDrawable.shape = type
        shapDrawable.setStroke(1,Color.WHITE)

        return shapDrawable
    }
}
