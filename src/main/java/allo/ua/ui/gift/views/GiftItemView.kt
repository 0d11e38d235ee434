/*
 * Fills one gift card: it loads the gift image with a 200 ms crossfade, shows either the thumbnail
 * or the detail text, and sets elevation and margin by source type. A tap on the card sends
 * listener a new Product built from the gift's id, name and image. A tap on the detail text calls
 * listenerSelectGift.
 */
package allo.ua.ui.gift.views

import allo.ua.R
import allo.ua.data.models.gift.GiftModel
import allo.ua.data.models.productCard.Product
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.gift2.GiftSourceType
import app.ui.binding.CardInfoBinding
import com.bumptech.glide.Glide
import extensions.dpToPx
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ui.anim.ClickAnimator
import ui.anim.CrossFadeTransitionFactory

class GiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

/**
 * Both elevations are in dp; bind converts them with dpToPx, giving 8dp for PRODUCT and 0 for
 * every other type.
 */
private val basketElevation=0
    private val productElevation=8
    var binding: CardInfoBinding

    init {
        binding = CardInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        model: GiftModel,
        type: GiftSourceType,
        showSelected: Boolean,
        listener: (Product) -> Unit,
        listenerSelectGift: () -> Unit
    ) {
        Glide.with(context).load(model.img)
            .placeholder(R.drawable.frame_gift_placeholder)
            .transition(DrawableTransitionOptions.with(CrossFadeTransitionFactory(200)))
            .into(binding.icon)

        // Exactly one of thumbnail and detailText is visible, chosen by showSelected.
        binding.thumbnail.setVisibleOrGone(!showSelected)
        binding.detailText.setVisibleOrGone(showSelected)
        binding.detailText.setOnDebouncedClickListener {listenerSelectGift()}
        binding.card.setCardElevation((if(type == GiftSourceType.PRODUCT)productElevation else basketElevation).dpToPx().toFloat())
        binding.subtitleText.text = model.productName
        binding.card.setOnDebouncedClickListener {
            listener.invoke(Product().apply {
                productId = model.id
                name = model.productName
                thumbnailUrl = model.img
            })
        }
        // Only BASKET clears the bottom margin; other types keep the margin the layout set.
        if (type == GiftSourceType.BASKET) {
            (binding.card.layoutParams as? MarginLayoutParams)?.bottomMargin = 0
        }
        // Adds the press-scale animation to the card each time bind is called.
        ClickAnimator.attachPressScale(binding.card, binding.card)

    }
}
