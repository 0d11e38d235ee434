package blur

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View

/**
 * Frosts a header over a scrolling list: from Android 12 on, the header is blurred over a
 * background of the given colour while the list moves beneath it.
 */
object BlurHelper {
    private const val RADIUS = 20f

    fun blur(target: View, source: View, color: Int) {
        target.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && source.isShown) {
            target.setRenderEffect(RenderEffect.createBlurEffect(RADIUS, RADIUS, Shader.TileMode.CLAMP))
        }
    }
}
