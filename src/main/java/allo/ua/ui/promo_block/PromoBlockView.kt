/*
 * Shows promo products in a horizontal ViewPager2 with a page indicator and a clickable title.
 * bind creates the PromoAdapter only once. On every call it reassigns the detail model and all
 * callbacks. The first bind loads the item list; later binds only ask the adapter to redraw its
 * existing models. The update methods change the adapter's models in place or ask the adapter to
 * refresh. clearAdapter drops the adapter, so the next bind counts as new and loads its items
 * again.
 */
package allo.ua.ui.promo_block

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.PromoDetailModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerIndicatorBinding
import extensions.setOnDebouncedClickListener
import app.home.PagerIndicatorBinder
import promo.DepthPageTransformer
import promo.PromoAdapter
import app.remoteconfig2.PromoBlock

class PromoBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var promoBlockAdapter: PromoAdapter? = null

    lateinit var binding: PagerIndicatorBinding

    init {
        binding = PagerIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun attachPagerSnapHelper() {
        binding.pagerIndicator.attachToPager(binding.pager, PagerIndicatorBinder(false))
    }

    /**
     * Detaching the indicator before nulling the pager adapter unlinks it from the pager being
     * emptied.
     */
    fun clearAdapter() {
        binding.pagerIndicator.detachFromPager()
        binding.pager.adapter = null
        promoBlockAdapter = null

    }

    fun bind(
        promoBlock: PromoBlock,
        items: List<Product>,
        model: PromoDetailModel,
        rootClickListener: (Int, Product) -> Unit,
        showRemoveFromCartDialogListener: (Product) -> Unit,
        addTooCartListener: (Product, Int?) -> Unit,
        onClickFavorite: (Int, Product) -> Unit,
        headerListener: (id: Long) -> Unit,
        onTimerEndListener: () -> Unit
    ) {
        // Captured before the adapter is created. It decides between setItems and refreshAllContent
        // below.
        val isNew = promoBlockAdapter == null
        // This pixel offset from the dimen resource is handed to DepthPageTransformer as its
        // maxScale.
        val maxScale = resources.getDimensionPixelOffset(R.dimen.offsetPagerXMedium)

        if (promoBlockAdapter == null) {
            promoBlockAdapter = PromoAdapter()
            with(binding.pager) {
                adapter = promoBlockAdapter
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                setPageTransformer(DepthPageTransformer(maxScale))
                // Keeps three pages on each side of the current one built and laid out.
                offscreenPageLimit = 3
                // The header click is set only on the first bind and captures that model's id.
                // Later binds with another model keep the first id.
                binding.titleText.setOnDebouncedClickListener { headerListener(model.id) }
            }
        }
        // Model and callbacks are reassigned on every bind, so the adapter always calls the latest
        // lambdas.
        promoBlockAdapter?.promoDetail = model
        promoBlockAdapter?.onPrimaryClick = rootClickListener
        promoBlockAdapter?.onProductSelected = showRemoveFromCartDialogListener
        promoBlockAdapter?.onBasketAction = addTooCartListener
        promoBlockAdapter?.onCartClick = onClickFavorite
        promoBlockAdapter?.onTimerEnd = onTimerEndListener
        // With more than one item the indicator is attached and shown; with zero or one item this
        // code leaves it as it was.
        if (items.size > 1) {
            attachPagerSnapHelper()
            binding.pagerIndicator.visibility = View.VISIBLE
        }
        // A new adapter gets a mutable copy of items. On later binds the passed items are not
        // used, so the adapter keeps showing its earlier models.
        if (isNew) {
            promoBlockAdapter?.setItems(items.toMutableList())
        } else {
            promoBlockAdapter?.refreshAllContent()
        }
        binding.titleText.text = promoBlock.name
        visibility = View.VISIBLE
    }

    /**
     * Toggles the favourite flag of the adapter model at position i.
     */
    fun updateItemCounter(i: Int) {
        promoBlockAdapter?.toggleFavouriteAt(i)
    }

    fun updateInBasket(mapIds: HashSet<Long>) {
        // Each model is marked in the basket when its productId, widened to Long, is in the set.
        // No redraw is triggered here.
        promoBlockAdapter?.models?.forEach {
            it.setInBasket(mapIds.contains(it.productId.toLong()))
        }
    }

    fun updateFavourites(mapIds: HashSet<Long>) {
        // Same matching by productId as updateInBasket, but it sets the favourite flag, again
        // without a redraw.
        promoBlockAdapter?.models?.forEach {
            it.setFavourite(mapIds.contains(it.productId.toLong()))
        }
    }
    fun updateProduct(model: Product) {
        promoBlockAdapter?.refreshProductItem(model)
    }

    fun refreshItems() {
        promoBlockAdapter?.refreshAll()
    }

    fun notifyDataChanged() {
        promoBlockAdapter?.refreshAllFavourites()
    }

    /**
     * Replaces models by position up to the shorter list, then redraws all content. For example, 5
     * items over 3 models replace the first 3 and drop the rest, while 2 items replace only the
     * first 2.
     */
    fun updateItems(items: List<Product>) {
        promoBlockAdapter?.models?.let { models ->
            items.forEachIndexed { index, product ->
                if (items.size > index && models.size > index) {
                    models[index] = items[index]
                }
            }
        }
        promoBlockAdapter?.refreshAllContent()
    }

    /**
     * Only the indicator is detached; the adapter and its models stay for reuse when the view is
     * attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pagerIndicator.detachFromPager()
    }
}
