package target

import android.view.View

/**
 * Extension of [ImageTarget] for views.
 *
 * @see ImageTarget
 */
interface ViewTarget<T : View> : ImageTarget<T> {
    /**
     * Only view targets must implement clear; ImageTarget does not declare it.
     */
    fun clear()
}
