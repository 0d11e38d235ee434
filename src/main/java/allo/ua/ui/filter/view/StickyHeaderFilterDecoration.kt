/*
 * Draws a pinned copy of the filter title row over the top of a RecyclerView, based on the adapter
 * item of the first visible child. onDrawOver fills the header with that filter's label and
 * tooltip icon, sizes it to the top child's width, and draws it shifted by an offset so that the
 * next row pushes it up. handleTap relies on the currentFilter and headerOffset stored by the last
 * draw to hit-test a touch, so the caller must pass touch events to it. It returns true when the
 * tap lands on the header, and a hit on the icon also shows the tooltip dialog.
 */
package allo.ua.ui.filter.view

import allo.ua.R
import allo.ua.data.models.filter.FilterModel
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageRowBinding
import app.ui.list.BaseListAdapter
import extensions.setGone
import extensions.setVisibleOrGone

class StickyHeaderFilterDecoration(
    private val adapter: BaseListAdapter<*>,
    root: View
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated without a parent, so the header is never in the view hierarchy. It is measured,
     * laid out and drawn by hand.
     */
    private val headerBinding: ImageRowBinding by lazy {
        ImageRowBinding.inflate(LayoutInflater.from(root.context))
    }
    /**
     * Written on every draw and read by handleTap, so it reflects the last frame drawn.
     */
    private var currentFilter: FilterModel? = null
    private var headerOffset = 0f

    private val headerRoot: View
        get() = headerBinding.root

    /**
     * The header stays at max(topChild.top, 0) when the next row starts below the header's bottom,
     * or when that row's own header view is GONE. Otherwise it is shifted by the difference.
     * Example: header bottom 120 and next row top 80 give an offset of -40, so the header slides
     * 40 px up.
     */
    private fun computeHeaderOffset(topChild: View?, firstChild: View?): Float {
        val offset: Int
        if (firstChild != null) {
            val marginBottom =
                headerBinding.root.context.dpToPx(0)
            val headerBottom = headerRoot.bottom + marginBottom
            val firstChildHeaderView = firstChild.findViewById<View>(headerRoot.id)
            offset = if (
                (firstChildHeaderView != null && firstChildHeaderView.visibility == View.GONE) ||
                firstChild.top > headerBottom
            ) {
                Math.max(topChild?.top ?: 0, 0)
            } else {
                firstChild.top - headerBottom
            }
        } else {
            offset = Math.max(topChild?.top ?: 0, 0)
        }
        return offset.toFloat()
    }

    private fun drawHeader(c: Canvas, topChild: View?, firstChild: View?) {
        // Saving and restoring keeps the translation from affecting anything drawn on the canvas
        // afterwards.
        c.save()
        headerOffset = computeHeaderOffset(topChild, firstChild)
        c.translate(0f, headerOffset)
        headerRoot.draw(c)
        c.restore()
    }

    /**
     * Converts using the display density and truncates the result to an int.
     */
    private fun Context.dpToPx(dp: Int) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            this.resources.displayMetrics
        ).toInt()

    /**
     * The width is fixed to the top child's width and the height is left unspecified, so the
     * header takes its natural height at y 0. Nothing happens when topChild is null.
     */
    private fun layoutHeader(topChild: View?) {
        topChild?.let {
            headerRoot.apply {
                measure(
                    View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                layout(it.left, 0, it.right, measuredHeight)
            }
        }
    }

    fun handleTap(e: MotionEvent): Boolean {
        val tapX = e.x
        val tapY = e.y
        // No header is drawn for a missing filter or the selected-filters block, so those taps
        // pass through.
        if (currentFilter == null || currentFilter?.code == "code_selected_filters")
            return false
        val translationX = headerRoot.translationX
        // headerOffset is added because drawing moved the canvas, not the view, whose top stays at
        // 0.
        val translationY = headerRoot.translationY + headerOffset
        if (tapX >= headerRoot.left + translationX && tapX <= headerRoot.right + translationX && tapY >= headerRoot.top + translationY && tapY <= headerRoot.bottom + translationY) {
            val iconView =
                headerRoot.findViewById<View>(R.id.icon) ?: return false
            if (tapX >= iconView.left + translationX && tapX <= iconView.right + translationX && tapY >= iconView.top + translationY && tapY <= iconView.bottom + translationY) {
                val activity = (headerBinding.icon.context as? ContextWrapper)?.baseContext as? MainActivity
                activity?.showInformerDialog(currentFilter?.label, currentFilter?.tooltipText, null, null, 0, 0)
            }
            // Any tap inside the header is consumed, even one that misses the icon.
            return true
        }
        return false
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // At the very top of the list the header is cleared and not drawn, so handleTap ignores
        // taps there.
        if (parent.computeVerticalScrollOffset() <= 0) {
            currentFilter = null
            return
        }
        val topChild = parent.getChildAt(0)
        // The second visible child is the row that can push the header up.
        val child = parent.getChildAt(1)
        val firstChildPosition = parent.getChildAdapterPosition(topChild)
        // An item that is not a FilterModel gives null and takes the collapse branch below.
        currentFilter = adapter.getItem(firstChildPosition) as? FilterModel
        if (currentFilter == null || currentFilter?.code == "code_selected_filters") {
            // The header's size is zeroed only when it already has layout params; nothing is drawn
            // in this branch.
            headerRoot.layoutParams?.apply {
                width = 0
                height = 0
                headerRoot.layoutParams = this
            }
        } else {
            headerBinding.apply {
                titleText.text = currentFilter?.label
                icon.apply {
                    val tooltip = currentFilter?.tooltipText
                    setVisibleOrGone(!tooltip.isNullOrBlank())
                }
                // The arrow is hidden because the pinned copy does not toggle collapsing.
                arrowIcon.setGone()
            }
            topChild?.let {
                layoutHeader(it)
                drawHeader(canvas, it, child)
            }
        }

    }
}
