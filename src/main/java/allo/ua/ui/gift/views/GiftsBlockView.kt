/*
 * Shows a single GiftItemView for the active gift, or for the first gift if none is active, above
 * an optional basket message. bind keeps the source type and both listeners, so selectGift can
 * rebuild the item later with the same settings. selectGift clears isActive on every stored gift,
 * marks the given one active, and replaces the shown item.
 */
package allo.ua.ui.gift.views

import allo.ua.data.models.basket_cart.NotificationBasket
import allo.ua.data.models.gift.GiftModel
import allo.ua.data.models.gift.GiftsProductModel
import allo.ua.data.models.productCard.Product
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.gift2.GiftSourceType
import app.ui.binding.LinearHeaderBinding
import extensions.setVisibleOrGone

class GiftsBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: LinearHeaderBinding

    /**
     * Kept from bind so that selectGift can wire a rebuilt item the same way.
     */
    private var openProductListener: (product: Product) -> Unit = {}
    private var selectGiftListener: () -> Unit = {}
    private var selectedType = GiftSourceType.PRODUCT
    /**
     * Holds the model's own list, so the isActive changes in selectGift alter the model's
     * GiftModel objects.
     */
    private var gifts: List<GiftModel> = mutableListOf()

    init {
        binding = LinearHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        model: GiftsProductModel?,
        type: GiftSourceType = GiftSourceType.PRODUCT,
        basket: NotificationBasket? = null,
        listenerOpenProduct: (product: Product) -> Unit,
        listenerSelectGift: () -> Unit
    ) {
        // Clears the old item, so rebinding never stacks cards.
        binding.container.removeAllViews()
        selectedType = type
        openProductListener = listenerOpenProduct
        selectGiftListener = listenerSelectGift
        gifts = model?.gifts ?: mutableListOf()
        model?.gifts?.firstOrNull { it.isActive }?.let {
            GiftItemView(context).apply {
                bind(
                    it, type, gifts.size > 1, listenerOpenProduct, listenerSelectGift
                )
                this@GiftsBlockView.binding.container.addView(this)
            }
        } ?: run {
            // Used when no gift is active; a null model or an empty list adds no item.
            model?.gifts?.firstOrNull()?.let {
                GiftItemView(context).apply {
                    bind(
                        it, type, gifts.size > 1, listenerOpenProduct, listenerSelectGift
                    )
                    this@GiftsBlockView.binding.container.addView(this)
                }
            }
        }

        // The message is visible only when basket is non-null; a null message becomes empty text.
        binding.text.setVisibleOrGone((basket!=null))
        binding.text.text = basket?.message?:""
    }
    fun selectGift(gift: GiftModel){
        // The loop variable shadows the parameter, so every stored gift is cleared before the
        // passed gift is marked active.
        for(gift in gifts){
            gift.isActive=false
        }
        gift.isActive=true
        binding.container.removeAllViews()
        GiftItemView(context).apply {
            bind(
                gift, selectedType, true , openProductListener, selectGiftListener
            )
            this@GiftsBlockView.binding.container.addView(this)
        }
    }
}
