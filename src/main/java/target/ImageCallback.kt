package target

import android.graphics.drawable.Drawable

/**
 * A callback interface for using some image loading library.
 */
interface ImageCallback {
    /**
     * Invoked when the image load has started.
     *
     * @param placeholder the drawable to display.
     */
    fun onStart(placeholder: Drawable?)

    /**
     * Invoked when the resource load has succeeded.
     * @param result the drawable to display.
     */
    fun onSuccess(result: Drawable?)

    /**
     * Invoked when the resource load has failed.
     * @param error the drawable to display.
     */
    fun onError(error: Drawable?)
}
