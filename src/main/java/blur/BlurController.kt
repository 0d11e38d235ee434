package blur

import android.graphics.RenderEffect
import android.graphics.drawable.Drawable

/**
 * Blurs views: a Receiver takes the blur effect and the background drawable to show under it.
 */
object BlurController {

    interface Receiver {
        fun applyBlur(blurEffect: RenderEffect, drawable: Drawable)
    }
}
