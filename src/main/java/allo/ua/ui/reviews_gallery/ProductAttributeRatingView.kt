/*
 * Builds a stack of AtributeRatingItemView rows from rating details and shows one tooltip above
 * the button under the finger. Each row's callback either positions the header view and fades it
 * in with the text for that button, or schedules a fade-out 500 ms after the gesture ends.
 * tooltipShown lives in the companion object, so every instance of this view shares it. fadingOut
 * lets a touch that arrives during a fade-out start a new fade-in. The two getters read back the
 * rows' chosen values.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.R
import allo.ua.data.models.reviews.RatingsDetail
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ItemSectionBinding
import extensions.dpToPx

class ProductAttributeRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all instances; set when a fade-in starts and cleared only when a fade-out runs
         * to its end.
         */
        private var tooltipShown = false
    }

    var binding: ItemSectionBinding =
        ItemSectionBinding.inflate(LayoutInflater.from(context), this, true)
    val ratingItemViews = mutableListOf<AtributeRatingItemView>()

    /**
     * Indexed by the button index from the row callback, 0 to 4.
     */
    private val tooltipTexts = listOf(
        context.getString(R.string.rating_1),
        context.getString(R.string.rating_2),
        context.getString(R.string.rating_3),
        context.getString(R.string.rating_4),
        context.getString(R.string.rating_5),
    )

    private var fadingOut = false

    private fun fadeIn() {
        val header = binding.header.root
        fadingOut = false
        // A cancelled animation skips its end action, so a pending fade-out cannot set the header
        // to GONE after this fade-in.
        header.animate().cancel()
        header.alpha = 0f
        header.visibility = VISIBLE
        header.animate().alpha(1f).setDuration(100).start()
    }

    private fun fadeOut() {
        val header = binding.header.root
        fadingOut = true
        header.animate().cancel()
        header.animate().alpha(0f).setDuration(200)
            .withEndAction {
                header.visibility = GONE
                tooltipShown = false
            }.start()
    }

    private var hideRunnable: Runnable? = null

    private fun scheduleHide() {
        // Only the most recent end of a gesture counts; an earlier pending hide is dropped before
        // the new one is posted.
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = Runnable { fadeOut() }
        handler.postDelayed(hideRunnable!!, 500)
    }

    private fun showTooltip(index: Int, anchor: View) {
        // A pending hide is cancelled so that touching again within 500 ms keeps the tooltip up.
        hideRunnable?.let { handler.removeCallbacks(it) }

        positionTooltip(index, anchor)

        // While it is visible and not fading, the tooltip is only moved, with no new fade-in.
        if (!tooltipShown || fadingOut) {
            fadeIn()
            tooltipShown = true
        }
    }

    private fun positionTooltip(index: Int, anchor: View) {
        val header = binding.header.root
        val arrow = binding.header.iconView
        binding.header.labelView.text = tooltipTexts[index]
        header.visibility = VISIBLE
        // Measuring with UNSPECIFIED gives the header's natural size even before it has been laid
        // out.
        header.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val anchorLoc = IntArray(2)
        anchor.getLocationInWindow(anchorLoc)

        val parentLoc = IntArray(2)
        binding.root.getLocationInWindow(parentLoc)

        // Anchor centre in root coordinates, e.g. anchor at window x 300 with width 40 and root at
        // x 20 gives 300 - 20 + 20 = 300.
        val anchorCenterX = anchorLoc[0] - parentLoc[0] + anchor.width / 2f

        // Clamped into the root's width, e.g. a 200 px header over centre 50 would start at -50
        // and is moved to 0.
        val headerX = (anchorCenterX - header.measuredWidth / 2f).coerceIn(
            0f,
            binding.root.width - header.measuredWidth.toFloat() - 0f
        )
        header.x = headerX

        // The header's bottom sits 16 px below the anchor's top, so the two overlap slightly.
        val headerY = anchorLoc[1] - parentLoc[1] - header.measuredHeight + 16
        header.y = headerY.toFloat()

        // Falls back to 15 dp while the arrow has no measured width yet.
        val arrowWidth = if (arrow.measuredWidth > 0) arrow.measuredWidth.toFloat()
        else 15.dpToPx().toFloat()
        // The arrow is centred under the anchor relative to the header, then kept 24 dp (16 + 8)
        // from either header edge.
        val arrowX = anchorCenterX - headerX - arrowWidth / 2f
        val arrowPadding = 16.dpToPx().toFloat()
        val headerPadding = 8.dpToPx().toFloat()
        arrow.x = arrowX.coerceIn(
            arrowPadding + headerPadding,
            header.measuredWidth.toFloat() - arrowPadding - headerPadding - arrowWidth
        )
    }

    /**
     * Appends rows, so a second call adds rows after the existing ones.
     */
    fun setData(ratings: List<RatingsDetail>) {
        ratings.forEach { item ->

            AtributeRatingItemView(context).apply {
                setData(item)
                onRatingInteraction = { pos, anchor, up ->
                    when {
                        // up is true on lift, cancel or sliding away; those schedule a hide rather
                        // than hiding at once.
                        up -> scheduleHide()
                        anchor != null -> {
                            showTooltip(pos, anchor)
                        }
                    }
                }
                ratingItemViews.add(this)
                binding.layout.addView(this)
            }
        }
    }

    /**
     * Maps ratingId to optionId for rows with a selection, in row order; a repeated ratingId keeps
     * the later row's value.
     */
    fun getAttributeRatings(): Map<Int, Int> {
        val filtered = linkedMapOf<Int, Int>()
        for (attr in ratingItemViews) {
            if (attr.optionId > 0) {
                filtered[attr.ratingId] = attr.optionId
            }
        }
        return filtered
    }

    /**
     * Pairs each selected row's title with its 1–5 ui rating.
     */
    fun getAttributeRatingsUi(): List<Pair<String, Int>> {
        val filtered = mutableListOf<Pair<String, Int>>()
        for (attr in ratingItemViews) {
            if (attr.optionId > 0) {
                filtered.add(Pair(attr.title, attr.ratingUi))
            }
        }
        return filtered
    }
}
