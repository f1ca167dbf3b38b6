package kotlinx.android.synthetic.main.dialog_list

import android.app.Dialog
import android.widget.FrameLayout
import com.pelraren.atmosphere.R
import com.pelraren.atmosphere.view.ShadowFrameLinearLayout
import com.pelraren.atmosphere.view.ShakeHorizontalGridView

// The views of layout dialog_list, as the retired kotlin-android-extensions plugin gave them.

val Dialog.dialog_root: FrameLayout
    get() = findViewById(R.id.dialog_root)

val Dialog.dialog_grid: ShakeHorizontalGridView
    get() = findViewById(R.id.dialog_grid)

val Dialog.background: ShadowFrameLinearLayout
    get() = findViewById(R.id.background)
