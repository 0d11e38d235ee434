/*
 * Fills an inflated order-item card from a loyalty registration block and wires its click actions.
 * bind sets four texts: the accrue amount through a price format string, the header, the
 * HTML-formatted body and the button label. It also adds a debounced click on the details area
 * and, if asked, a close icon. applyCardBackground is separate from bind and can be called at any
 * point after construction.
 */
package allo.ua.ui.promo_block

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.OrderItemBinding
import extensions.setOnDebouncedClickListener
import htmltext.HtmlFormatter
import app.remoteconfig2.LoyaltyRegistrationBlock

class LoyaltyRegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: OrderItemBinding

    /**
     * Initialization block to inflate the view and initialize the binding.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = OrderItemBinding.inflate(inflater, this, true)
    }

    fun applyCardBackground() {
        binding.innerCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen))
    }
    fun bind(
        model: LoyaltyRegistrationBlock,
        listener: () -> Unit,
        closeListener: (() -> Unit)? = null,
        flat: Boolean = false
    ) {
        // The accrue amount is the format argument of price_text_mask, so the string resource
        // decides how it is shown.
        binding.dateText.text = binding.root.context.getString(R.string.price_text_mask, model.accrueAmount)
        binding.amountText.text = model.informerHeaderText
        HtmlFormatter().toSpannable(model.informerText, binding.countText)
        binding.labelText.text = model.informerButtonText
        // Flat mode removes the card's elevation and outline shadow and sets the label's
        // translationZ to zero, so the label no longer sits above the card.
        if (flat) {
            binding.root.cardElevation = 0f
            binding.root.outlineProvider = null
            binding.labelText.translationZ = 0f
        }
        binding.detailsLayout.setOnDebouncedClickListener { listener() }

        // The close icon is wired and made visible only when a close listener is passed; bind
        // never hides it again.
        closeListener?.let { setCloseButton(it) }
    }

    private fun setCloseButton(onClose: () -> Unit) {
        binding.arrowImage.setOnDebouncedClickListener { onClose() }
        binding.arrowImage.isVisible = true
    }
}
