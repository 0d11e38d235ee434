package splash;

import android.view.WindowManager;

/**
 * Window attribute helpers for the launch screen.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /**
     * Sets how the window is laid out around a display cutout; the mode is one of the
     * LAYOUT_IN_DISPLAY_CUTOUT_MODE_* values (API 28 and later).
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
