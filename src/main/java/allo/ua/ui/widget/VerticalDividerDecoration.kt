/*
 * RecyclerView decoration that draws a drawable as a line below each visible item. It skips the
 * last attached child and any item at or before a configurable adapter position. Offsets for
 * skipped items are zeroed explicitly, and the rest go to the base implementation.
 */
package allo.ua.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerDecoration(
    private val context: Context,
    private val dividerResId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Nullable; when it is null, onDraw draws nothing and uses a height of 0.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerResId)

    // Items up to this position get neither offsets nor a divider
    private var lastSkippedPosition = -1

    fun setLastSkippedPosition(position: Int) {
        lastSkippedPosition = position
    }

   override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With lastSkippedPosition -1 no position is skipped; with 1, positions 0 and 1 are
        // skipped.
        if (position <= lastSkippedPosition) {
            outRect.set(0, 0, 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val dividerHeight = divider?.intrinsicHeight ?: 0

        // Stops one short of the last attached child: with 5 children, dividers go under children
        // 0 to 3 only.
        for (i in 0 until childCount - 1) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)

            // NO_POSITION appears for children whose adapter position is unknown, such as items
            // being removed.
            if (position == RecyclerView.NO_POSITION || position <= lastSkippedPosition) continue

            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // The line starts just below the item's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = view.bottom + layoutParams.bottomMargin
            val bottom = top + dividerHeight
            val left = view.left
            val right = view.right

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }
}
