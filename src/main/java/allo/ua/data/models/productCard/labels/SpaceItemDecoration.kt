package allo.ua.data.models.productCard.labels

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val marginTop4dp = 4f
        // Converts 4dp to whole pixels, truncated; for example, density 2.75 gives 11px.
        val space: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginTop4dp,
            view.resources.displayMetrics
        ).toInt()

        if (parent.getChildAdapterPosition(view) == 0) { // add space at bottom for the first view
            outRect.bottom = space
        }

        // With one item both checks match, giving it both spaces; adapter!! throws without an
        // adapter.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) { // add space at top for the last view
            outRect.top = space
        }
    }
}
