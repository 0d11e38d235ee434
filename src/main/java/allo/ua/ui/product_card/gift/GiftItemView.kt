/*
 * Renders one gift as an image and a title, and turns a tap into a minimal Product for the caller.
 * The layout is inflated once in init, so bind can be called any time after construction. bind
 * loads the image with a placeholder and a 200 ms cross-fade, sets the title, installs the click
 * handler and adds a scale animation on click.
 */
package allo.ua.ui.product_card.gift

import allo.ua.R
import allo.ua.data.models.productCard.GiftItemModel
import allo.ua.data.models.productCard.Product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import animation.CrossFadeFactory
import animation.animateScaleOnClick

import com.bumptech.glide.Glide

import databinding.GiftItemViewBinding

import transition.TransitionOptionsFactory

class GiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: GiftItemViewBinding

    init {
        binding = GiftItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Builds a fresh Product carrying only the gift's id, its name and its image as the thumbnail;
     * every other Product field keeps its default value.
     */
    private fun notifyProductClicked(
        product: GiftItemModel, listener: (Product) -> Unit, view: View
    ) {
        val clickedProduct = Product()
        clickedProduct.productId = product.productId
        clickedProduct.name = product.productName
        clickedProduct.thumbnailUrl = product.img

        listener.invoke(clickedProduct)
    }

    fun bind(
        product: GiftItemModel,
        listener: (Product) -> Unit
    ) {
        Glide
            .with(context)
            .load(product.img)
            .placeholder(R.drawable.placeholder)
            .transition(TransitionOptionsFactory.create(CrossFadeFactory(200)))
            .into(binding.image)

        binding.title.text = product.productName
        // The handler captures this gift, so a later bind replaces it through setOnClickListener
        // and taps report the newer gift.
        binding.item.setOnClickListener { notifyProductClicked(product, listener, it) }

        binding.item.animateScaleOnClick(binding.item)
    }
}
