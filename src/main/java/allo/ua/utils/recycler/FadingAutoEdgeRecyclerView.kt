/*
 * Extends a RecyclerView's fading-edge drawing into its padding when clipToPadding is off, but
 * only along the scroll axis of a LinearLayoutManager. Any other layout manager gets zero offsets.
 */
package allo.ua.utils.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private fun isHorizontalLayout(): Boolean {
        (layoutManager as? LinearLayoutManager)?.let {
            return it.orientation == LinearLayoutManager.HORIZONTAL
        }
        return false
    }

    private fun isVerticalLayout(): Boolean {
        (layoutManager as? LinearLayoutManager)?.let {
            return it.orientation == LinearLayoutManager.VERTICAL
        }
        return false
    }

    override fun getBottomPaddingOffset(): Int {
        // Start-side offsets (top, left) are negative and end-side ones are positive, so the
        // region grows outward: an unclipped vertical list with paddingTop 16 and paddingBottom 8
        // gets -16 and 8.
        return if (clipToPadding || !isVerticalLayout()) 0 else paddingBottom
    }

    override fun getLeftPaddingOffset(): Int {
        return if (clipToPadding || !isHorizontalLayout()) 0 else -paddingLeft
    }

    override fun getRightPaddingOffset(): Int {
        return if (clipToPadding || !isHorizontalLayout()) 0 else paddingRight
    }

    override fun getTopPaddingOffset(): Int {
        return if (clipToPadding || !isVerticalLayout()) 0 else -paddingTop
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return !clipToPadding
    }
}
