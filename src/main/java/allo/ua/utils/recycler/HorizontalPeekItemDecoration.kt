/*
 * Adds space only to the right of horizontal items so the next item peeks in: the first item gets
 * half of peekWidth, the last gets none and the rest get all of it.
 */
package allo.ua.utils.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalPeekItemDecoration(private val peekWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        val lastPos = state.itemCount - 1
        when (pos) {
            // This is checked before lastPos, so a lone item still gets peekWidth / 2.
            0 -> {
                outRect.set(0, 0, peekWidth / 2, 0)
            }
            lastPos -> {
                outRect.set(0, 0, 0, 0)
            }
            else -> {
                outRect.set(0, 0, peekWidth, 0)
            }
        }
    }

}
