/*
 * Shows a horizontal strip of promo banners that reports taps on a promo and asks the caller for
 * more promos as the user scrolls toward the end. showPromos replaces the whole list and installs
 * the tap, "all promos" and load-more callbacks. setPromos and setLoading then pass later pages
 * and a loader item to the adapter, and showError shows a message. Both callback fields start as
 * no-ops, so taps and load-more requests before showPromos do nothing.
 */
package allo.ua.ui.promo.banner_main

import allo.ua.data.models.promo.PromotionModel
import allo.ua.data.models.promo.proxy.PromoListProxy
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatListBinding
import extensions.bindTextAndVisibility
import extensions.setOnDebouncedClickListener
import promo.PromoListAdapter

class BannerPromoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private var binding = ChatListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The lambda reads promoClickListener only when a tap happens, so it calls whichever listener
     * showPromos set last. Items whose promo is null are ignored.
     */
    private val promoAdapter = PromoListAdapter { promo, _ ->
        promo.promo?.let {
            promoClickListener(it)
        }
    }

    private var promoClickListener: (promo: PromotionModel) -> Unit = {}
    private var addPromosListener: () -> Unit = {}
    private val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    // Asks for more promos once the list is scrolled forward close to its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only forward scrolls (rightward in this horizontal list) can trigger loading.
            if (dx > 0) {
                val visibleItemCount = layoutManager.itemCount
                val lastItem = layoutManager.findLastVisibleItemPosition()

                // With 20 items and position 17 as the last visible one, 20 - 17 = 3 < 4, so the
                // callback fires. It can fire again on each further forward scroll event while
                // this holds.
                if (visibleItemCount - lastItem < 4) {
                    addPromosListener()
                }
            }

        }
    }

    init {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = promoAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        // Keeps up to 12 off-screen item views ready for reuse.
        binding.recyclerView.setItemViewCacheSize(12)
        binding.recyclerView.stopScroll()
    }


    fun setPromos(promos: List<PromoListProxy>) {
        promoAdapter.addItems(promos)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) promoAdapter.addLoader()
        else promoAdapter.removeLoader()
    }

    fun showPromos(
        promos: List<PromoListProxy>,
        listener: (promo: PromotionModel) -> Unit,
        listenerPromos: () -> Unit,
        listenerAddPromos: () -> Unit
    ) {
        promoClickListener = listener
        addPromosListener = listenerAddPromos
        // Clearing first means showPromos replaces the list instead of adding to it.
        promoAdapter.clear()
        promoAdapter.setItems(promos.toMutableList())
        binding.textView.setOnDebouncedClickListener { listenerPromos() }
    }


    /**
     * The pair goes straight to bindTextAndVisibility, which sets both the text and the visibility
     * of the secondary text view.
     */
    fun showError(message: Pair<String, Boolean>) {
        val textView = binding.secondaryTextView
        textView.bindTextAndVisibility(message)
    }


}
