package kotlinx.android.synthetic.main.activity_wallpaper

import android.app.Activity
import android.view.View
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.util.media.ArtModeVideoView

// The views of layout activity_wallpaper, as the retired kotlin-android-extensions plugin gave them.

val Activity.wallpager: View
    get() = findViewById(R.id.wallpager)

val Activity.mVideoView: ArtModeVideoView
    get() = findViewById(R.id.mVideoView)
