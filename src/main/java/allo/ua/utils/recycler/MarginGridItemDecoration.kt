/*
 * Gives grid cells margins that don't double up between neighbours. Every cell gets a trailing and
 * a bottom margin, and only edge cells also get the leading one, with the edges chosen by
 * orientation.
 */
package allo.ua.utils.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginGridItemDecoration : RecyclerView.ItemDecoration() {
    private var margin: Int = 0
    private var spanCount: Int = 0
    private var orientation: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // For a vertical grid with spanCount 3 and margin 8, positions 0-2 get top 8, and
            // positions 0, 3 and 6 get left 8.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = margin
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.left = margin
            }
            outRect.right = margin
        } else {
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.left = margin
            }
            // This branch skips the modulo when spanCount is 0.
            if (spanCount != 0 && parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.top = margin
            }
            outRect.right = margin
        }


        outRect.bottom = margin
    }
}
