/*
 * Checks the skin engine end to end. A skin package is built from the test resources with aapt,
 * and views created through the activity's LayoutInflater factory are reskinned when a skin-change
 * broadcast names a package. SkinEngine.initEngine must run before the activity is built. Each
 * broadcast only takes effect once the main looper is idled. The second test checks that a
 * SkinTextView built in code gets the cached medium typeface.
 */
package com.pelraren.gimiskin.sdk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.util.Xml
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SkinEngineTest {

    /**
     * The theme is set before super.onCreate so it is already in force when the base class builds
     * its views.
     */
    class SkinnedActivity : BaseSkinActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /** The skin package, built from src/test/resources/skin with the build's aapt. */
    private fun skinApk(): String {
        val apk = File("target/skin-white.apk")
        // Runs aapt to package the manifest and resources against the framework resources into the
        // apk file. A non-zero exit code fails the test.
        val aapt = ProcessBuilder(
            "aapt", "package", "-f", "-M", "src/test/resources/skin/AndroidManifest.xml",
            "-S", "src/test/resources/skin/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-F", apk.path
        ).inheritIO().start()
        assertEquals(0, aapt.waitFor())
        return apk.absolutePath
    }

    /**
     * NATIVE graphics mode is needed so the drawable really paints the bitmap pixel checked at the
     * end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun skinBroadcastReskinsViewsFromTheSkinPackage() {
        val app = RuntimeEnvironment.getApplication()
        SkinEngine.initEngine(app)
        val activity = Robolectric.buildActivity(SkinnedActivity::class.java).setup().get()
        // a plain <View android:background="@color/default_overlay_color" app:skinEnable="true"/>
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.background, "@color/default_overlay_color")
            .addAttribute(R.attr.skinEnable, "true").build()
        // Creating the view through factory2 lets the skin engine read skinEnable and register the
        // view for later reskinning. Before any skin is applied, the app's own colour is used.
        val view = LayoutInflater.from(activity).factory2.onCreateView(null, "View", activity, attrs)
        assertNotNull(view)
        assertEquals(0x66000000, (view.background as ColorDrawable).color)

        // The receiver only runs once the looper is idled. After that, both the engine and the
        // already-created view use the skin package's colour.
        app.sendBroadcast(Intent(SkinChangeReceiver.ACTION_SKIN_CHANGE).putExtra("skinUrl", skinApk()))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0xFF112233.toInt(), SkinEngine.getColor(R.color.default_overlay_color))
        assertEquals(0xFF112233.toInt(), (view.background as ColorDrawable).color)
        assertEquals(SkinEngine.SKIN_WHITE, SkinEngine.getCurrentSkinColor())

        // a layout's <SkinIconImageView tintColor="#ff0000" backgroundColor="#00000000"/>: literal
        // colours neither stop the inflation nor a skin change, and the tint is applied and kept
        val skin = SkinEngine.mOutResource!!.first
        val layout = skin.getLayout(skin.getIdentifier("tinted_icon", "layout", "com.pelraren.skin.white"))
        // Moves the parser to the root start tag, so the attribute set describes that element.
        while (layout.next() != XmlPullParser.START_TAG) continue
        val icon = LayoutInflater.from(activity).factory2.onCreateView(
            null, SkinIconImageView::class.java.name, activity, Xml.asAttributeSet(layout)) as SkinIconImageView
        app.sendBroadcast(Intent(SkinChangeReceiver.ACTION_SKIN_CHANGE)
            .putExtra("skinUrl", "system/framework/pelraren-skin-black/pelraren-skin-black.apk"))
        shadowOf(Looper.getMainLooper()).idle()
        val pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Draws the icon's drawable into a single-pixel bitmap. Red shows that the tint set in the
        // layout survived the second skin change.
        icon.drawable.apply { setBounds(0, 0, 1, 1) }.draw(Canvas(pixel))
        assertEquals(Color.RED, pixel.getPixel(0, 0))
    }

    @Test
    fun skinTextViewBuiltInCodeTakesTheMediumFontFile() {
        SkinEngine.initEngine(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SkinnedActivity::class.java).setup().get()
        val text = SkinTextView(activity)
        assertNotNull(text.typeface)
        // A SkinTextView built in code gets the same cached medium typeface, and the medium string
        // resource names a file that exists.
        assertEquals(text.typeface, SkinTypefaceCache.getMediumTypeFace())
        assertTrue(File(activity.getString(R.string.medium)).isFile)
    }
}
