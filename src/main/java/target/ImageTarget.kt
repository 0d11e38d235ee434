package target

import android.view.View

/**
 * Extension of [ImageCallback] that makes assumption that the callback be linked to a particular [View].
 *
 * @see ImageCallback
 */
interface ImageTarget<T : View> : ImageCallback {
    /**
     * The view comes back already typed as T, so callers need no cast.
     */
    fun getView(): T
}
