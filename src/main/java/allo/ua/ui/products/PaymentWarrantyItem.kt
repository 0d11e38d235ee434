/*
 * Shows a row with an icon, a title and a description, filling the description either as plain
 * text or as a comma-joined list of payment method titles. When any method has a tooltip, the list
 * setter adds a "!!" marker after its title. The private overload then swaps the first marker for
 * a centred tooltip icon with a click span from InformerSpan. The last method with a tooltip is
 * kept in two fields that the companion's static getters return.
 */
package allo.ua.ui.products

import allo.ua.R
import allo.ua.data.models.deliveryAndPayments.PaymentMethodModel
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import f9.DrawableResolver
import t0.PaymentWarrantyItemBinding

class PaymentWarrantyItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var informerTitle = ""
    private var informerTooltip = ""

    private val clickableSpan = InformerSpan(this)

    var binding = PaymentWarrantyItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIconAndTitle(@DrawableRes icon: Int, title: String) {
        binding.icon.setImageResource(icon)
        binding.title.text = title
    }

    fun setDescription(description: String) {
        binding.description.text = description
    }

    /**
     * Builds, for titles Cash and Card where only Card has a tooltip, "Cash, Card !!"; a comma
     * goes after every item except the last.
     */
    fun setDescriptionWithInformer(array: ArrayList<PaymentMethodModel>) {
        var text = ""
        array.forEach { method ->
            text += method.title

            // "!!" marks the place of the tooltip icon
            if (method.tooltip.isNotEmpty()) {
                text += " !!"

                // Each method with a tooltip overwrites these, so only the last such method is
                // kept.
                informerTitle = method.title
                informerTooltip = method.tooltip
            }

            if (array.indexOf(method) < array.size - 1) {
                text += ", "
            }
        }

        // With no tooltip anywhere the text stays plain, with no icon, background or click
        // handling.
        if (text.contains("!!")) {
            setDescriptionWithInformer(text)
        } else {
            setDescription(text)
        }
    }

    private fun setDescriptionWithInformer(text: String) {
        val drawable = DrawableResolver.getDrawable(
            context,
            R.drawable.ic_tooltip_info
        )
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imgSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }

        // For "Cash, Card !!", indexOf gives 11, so index is 12. Once the markers are removed and
        // a leading space is added, the text is " Cash, Card  ", and position 12 is the added
        // trailing space, which the image replaces. Every marker is removed, but only the first
        // one gets the icon.
        val index = text.indexOf("!!") + 1
        val cleanText = text.replace("!!", "")

        val spannable = SpannableString(" $cleanText ")
        spannable.setSpan(imgSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The click area runs from index-1 to index+1: the space before the icon and the icon
        // itself.
        spannable.setSpan(clickableSpan,  index - 1, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.description.background =
            ContextCompat.getDrawable(context, R.drawable.clickable_text_background)
        // trimStart drops the added leading space through subSequence, which keeps the spans,
        // shifted by one.
        binding.description.text = spannable.trimStart()
        // Without this movement method, taps on the text do not reach the click span; the
        // transparent highlight hides the pressed-state colour.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        binding.description.highlightColor = Color.TRANSPARENT
    }

    companion object {
        /**
         * Both getters return empty strings until a list containing a method with a tooltip has
         * been set.
         */
        @JvmStatic
        fun getInformerTitle(item: PaymentWarrantyItem) = item.informerTitle

        @JvmStatic
        fun getInformerTooltip(item: PaymentWarrantyItem) = item.informerTooltip
    }
}
