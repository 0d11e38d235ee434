/*
 * Wraps Canvas.saveLayerAlpha behind an Android version check, and declares a callback interface
 * for drawing onto a canvas.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasLayers {

    /**
     * Canvas drawer.
     */
    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }

    @SuppressWarnings("deprecation")
    public static int saveLayerAlphaCompat(
            Canvas canvas,
            float left,
            float top,
            float right,
            float bottom,
            int alpha
    ) {

        // On API 22 and above the overload without flags is used. On API 21 and below the
        // deprecated overload gets ALL_SAVE_FLAG. Either way the save count is returned for
        // restoreToCount.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                ? canvas.saveLayerAlpha(left, top, right, bottom, alpha)
                : canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

}
