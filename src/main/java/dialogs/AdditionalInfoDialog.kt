package dialogs

import android.graphics.RenderEffect
import android.graphics.drawable.Drawable

/**
 * The additional-info dialog's blur: a BlurListener takes the blur effect and the background
 * drawable to show under it.
 */
object AdditionalInfoDialog {

    interface BlurListener {
        fun applyBlurBackground(blurEffect: RenderEffect, drawable: Drawable)
    }
}
