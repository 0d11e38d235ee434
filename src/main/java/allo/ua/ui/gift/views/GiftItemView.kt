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
import transitions.toTransitionOptions
import ui.anim.ClickAnimator
import ui.anim.CrossFadeTransitionFactory

class GiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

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
            .transition(CrossFadeTransitionFactory(200).toTransitionOptions())
            .into(binding.icon)

        // When showSelected is true, the change button replaces the logo.
        binding.logo setVisibleOrGone !showSelected
        binding.changeBtn setVisibleOrGone showSelected
        // Each bind replaces the previous click listener.
        binding.changeBtn.setOnDebouncedClickListener {listenerSelectGift()}
        // Elevation is 8 dp for PRODUCT and 0 dp for any other type.
        binding.item.setCardElevation((if(type == GiftSourceType.PRODUCT)productElevation else basketElevation).dpToPx())
        binding.subtitleText.text = model.productName
        binding.item.setOnDebouncedClickListener {
            // The Product carries only id, name and thumbnail taken from the gift.
            listener.invoke(Product().apply {
                productId = model.id
                name = model.productName
                thumbnailUrl = model.img
            })
        }
        // The bottom margin is cleared only for BASKET; other types keep the margin from the
        // layout.
        if (type == GiftSourceType.BASKET) {
            (binding.item.layoutParams as? MarginLayoutParams)?.bottomMargin = 0
        }
        ClickAnimator.attachPressScale(binding.item, binding.item)

    }
}
