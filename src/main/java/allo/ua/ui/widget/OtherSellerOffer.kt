/*
 * Offer card view for another seller that inflates its layout when built and stores four callbacks
 * the host sets through setters. It also lets the host mark its held product card as in or out of
 * the basket and then redraws the content. The callbacks and the card are lateinit, so reading any
 * of them before it is assigned throws.
 */
package allo.ua.ui.widget

import allo.ua.data.models.productCard.OtherSeller
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.ProductCard
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.OtherSellerOfferBinding

class OtherSellerOffer @JvmOverloads constructor(
    context: Context, private var attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private var binding: OtherSellerOfferBinding
    private lateinit var addToCartListener: (product: Product, qty: Int) -> Unit
    private lateinit var sellerClickListener: (url: String) -> Unit
    private lateinit var ratingReviewListener: (product: OtherSeller, ratingView: LinearLayout) -> Unit
    private lateinit var stateChangeListener: () -> Unit

     /**
      * Holds the card whose basket flag updateBasketState changes; while unassigned, that method
      * returns early.
      */
     private lateinit var productCard: ProductCard

    init {
        binding = OtherSellerOfferBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Does nothing until productCard has been assigned, since reading an unset lateinit throws.
     */
    fun updateBasketState(state: Boolean) {
        if (!::productCard.isInitialized) return
        // This changes the ProductCard object itself, so any other holder of the same instance
        // sees the new flag.
        productCard.isInBasket = state
        // Redraw so the new basket state is shown
        binding.offerContent.invalidate()

    }

    fun setAddToCartListener(listener: (product: Product, qty: Int) -> Unit) {
        addToCartListener = listener
    }

    fun setRatingReviewListener(listener: (product: OtherSeller, ratingView: LinearLayout) -> Unit) {
        ratingReviewListener = listener
    }

    fun setSellerClickListener(listener: (url: String) -> Unit) {
        sellerClickListener = listener
    }

    fun setStateChangeListener(listener: () -> Unit) {
        stateChangeListener = listener
    }
}
