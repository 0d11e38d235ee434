/*
 * Shows other offers in a horizontal ViewPager2 with a page indicator and a title that opens the
 * full list. bindItems wires the adapter, the page transformer and the indicator, then loads the
 * items. The indicator is detached when there is at most one item or the view leaves the window.
 */
package allo.ua.ui.product_card.offers

import adapter.OtherOffersAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.PagerLayoutBinding2
import app.home.PagerIndicatorBinder
import androidx.viewpager2.widget.ViewPager2
import extensions.setOnDebouncedClickListener

class OtherOffersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var otherOffersAdapter: OtherOffersAdapter
    var binding = PagerLayoutBinding2.inflate(LayoutInflater.from(context), this, true)


    private fun setupPager() {
        with(binding) {
            pagerIndicator.attachToPager(pager, PagerIndicatorBinder(false)
            )
        }
    }

    private fun applyPageTranslation(offersView: OtherOffersView, page: View, position: Float) {
        // Moves each page against its position. A page at position 1 shifts left by one offset
        // dimension and one at -1 shifts right, so neighbours overlap into view.
        page.translationX = -offersView.resources.getDimensionPixelOffset(R.dimen.offset) * position
    }

    fun bindItems(
        items: List<Product>,
        listener: (Int, product: Product) -> Unit,
        showAllListener: () -> Unit,
    ) {
        // A new adapter is made on every call, so only the latest listener is used.
        otherOffersAdapter = OtherOffersAdapter(context, listener)
        with(binding.pager) {
            adapter = otherOffersAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer { page, position ->
                applyPageTranslation(this@OtherOffersView, page, position)
            }
            // Keeps up to three pages on each side laid out, so the translated neighbours have
            // content to show.
            offscreenPageLimit = 3
        }
        if (items.size > 1) {
            setupPager()
            binding.pagerIndicator.isVisible = true
        } else {
            binding.pagerIndicator.detachFromPager()
            binding.pagerIndicator.isVisible = false
        }
        binding.imageView.isVisible = true
        binding.title.setOnDebouncedClickListener {
            showAllListener()
        }
        otherOffersAdapter.setItems(items)
        isVisible = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pagerIndicator.detachFromPager()
    }

}
