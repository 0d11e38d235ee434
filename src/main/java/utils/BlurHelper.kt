package utils

import android.graphics.PorterDuff
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.ImageView

/**
 * Puts a blurred copy of an image, tinted with an overlay colour, behind another view.
 */
object BlurHelper {

    fun applyBlur(target: View, source: ImageView, overlayColor: Int) {
        val copy = source.drawable?.constantState?.newDrawable()?.mutate() ?: return
        copy.setColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
        target.background = copy
        // Blurring needs RenderEffect (API 31); earlier devices show the tinted copy as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            target.setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP))
        }
    }
}
