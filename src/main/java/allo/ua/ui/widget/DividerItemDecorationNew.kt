/*
 * Paints divider rectangles over a RecyclerView in one color and thickness. Every child gets a
 * line. Under a GridLayoutManager it gets a line to its right and one below it. Under any other
 * layout manager it gets one line below it, spanning the list's inner width.
 */
package allo.ua.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorationNew(private val color: Int, private val thickness: Float) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint().apply {
        setColor(color)
        strokeWidth = thickness
    }

    /**
     * Runs after the children are drawn, so the lines sit on top of item content. Only attached
     * children are visited, and the last child gets a line too.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val lastIndex = childCount - 1
        val layoutManager = parent.layoutManager

        for (i in 0..lastIndex) {
            val child = parent.getChildAt(i)
            // The cast relies on RecyclerView giving every child RecyclerView.LayoutParams.
            val params = child.layoutParams as RecyclerView.LayoutParams

            var dividerTop: Float
            var dividerLeft: Float
            var dividerBottom: Float
            var dividerRight: Float

            if (layoutManager is GridLayoutManager) {
                // vertical line
                dividerLeft = child.right + params.rightMargin.toFloat()
                dividerRight = dividerLeft + thickness
                dividerTop = child.top.toFloat()
                dividerBottom = child.bottom.toFloat()

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint)

                // horizontal line
                dividerLeft = child.left.toFloat()
                dividerRight = child.right.toFloat()
                // The line lies just below the bottom margin and spans only the child's own width.
                dividerTop = child.bottom + params.bottomMargin.toFloat()
                dividerBottom = dividerTop + thickness

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint)
            } else {
                // The line spans the list inside its padding. For example, width 1080 with padding
                // 16 on each side gives x 16 to 1064.
                dividerLeft = parent.paddingLeft.toFloat()
                dividerRight = (parent.width - parent.paddingRight).toFloat()
                dividerTop = child.bottom + params.bottomMargin.toFloat()
                dividerBottom = dividerTop + thickness

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint)
            }
        }
    }
}
