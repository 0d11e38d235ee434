package screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws a view as it is laid out into a bitmap of its size (the characteristics list's
 * screenshot).
 */
class ScreenshotHelper {
    fun capture(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
