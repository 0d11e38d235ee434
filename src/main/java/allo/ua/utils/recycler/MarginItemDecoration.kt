/*
 * Applies the same four margins to every item. They are given in dp and converted with dpToPx on
 * each call, so adjacent items get both their bottom and top spacing.
 */
package allo.ua.utils.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dpToPx

class MarginItemDecoration(
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = marginTop.dpToPx()
        outRect.left = marginLeft.dpToPx()
        outRect.right = marginRight.dpToPx()
        outRect.bottom = marginBottom.dpToPx()
    }
}
