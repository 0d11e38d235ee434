/*
 * Fills a container with one GiftItemView per gift and hides a caller-supplied divider when there
 * is at least one gift. Every item gets the same listener, which receives a Product built from the
 * tapped gift.
 */
package allo.ua.ui.product_card.gift

import allo.ua.data.models.productCard.GiftBlockModel
import allo.ua.data.models.productCard.GiftItemModel
import allo.ua.data.models.productCard.Product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import databinding.GiftsBlockViewBinding

class GiftsBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: GiftsBlockViewBinding

    init {
        binding = GiftsBlockViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun createItemView(product: GiftItemModel, listener: (Product) -> Unit): View {
        val productView = GiftItemView(context)

        productView.bind(product, listener)

        return productView
    }

    fun bindGifts(gifts: GiftBlockModel?, divider: View, listener: (Product) -> Unit) {
        // A null block or a null list leaves the container and the divider untouched, and an empty
        // list returns early with the same effect.
        if (gifts?.gifts != null) {
            val giftsList = gifts.gifts

            if (giftsList.isNotEmpty()) {
                divider.visibility = View.GONE
            } else {
                return
            }

            // Items are appended to whatever the container already holds, so a second call adds a
            // second set of views.
            giftsList.forEach {
                binding.container.addView(createItemView(it, listener))
            }
        }
    }
}
