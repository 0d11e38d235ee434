/*
 * Shows a payment block made of an icon, a subtitle and a line that lists payment methods.
 * setPaymentMethods joins the method titles into one string. When any method has a tooltip, it
 * marks that method with a "!!" placeholder and passes the text to setDescriptionWithInformer,
 * which swaps the placeholder for a tappable icon; otherwise the plain text goes to
 * setDescription. A tap on the icon reports the stored informerTitle and informerTooltip through
 * the callback given to setPaymentMethods.
 */
package allo.ua.ui.payment_warranty

import allo.ua.R
import allo.ua.data.models.deliveryAndPayments.PaymentMethodModel
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.TitleImageBinding
import java.util.ArrayList

class PaymentWarrantyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var binding: TitleImageBinding = TitleImageBinding.inflate(LayoutInflater.from(context), this, true)
    private var informerTitle: String = ""
    private var informerTooltip: String = ""
    /**
     * Assigned only when the joined text contains a placeholder; otherwise a callback from an
     * earlier call stays in place.
     */
    private var onInformerClick: ((String, String) -> Unit)? = null

    /**
     * Being inner, it reads the fields when clicked, not when the span is created.
     */
    private inner class PaymentTooltipSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            onInformerClick?.invoke(informerTitle, informerTooltip)
        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super keeps the link colour from the paint; only the underline is switched off.
            ds.isUnderlineText = false
        }
    }

    private val myClickableSpan = PaymentTooltipSpan()

    /**
     * Marks the first "!!" with a tappable icon. The index comes from the raw text, but the text
     * is then prefixed with a space, so every position in spannable is shifted by one. Example: "Card !!"
     * gives index 5 and spannable = " Card  ". The icon covers 6..7 and the click area covers 5..7.
     */
    private fun setDescriptionWithInformer(description: String) {
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_place_information_outline_svgrepo_com)
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        val imageSpan = icon?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }

        val startOfPlaceholder = description.indexOf("!!")
        val cleaned = description.replace("!!", "")
        val spannable = SpannableString(" $cleaned ")
        val positionUnderline = startOfPlaceholder + "!!".length

        // icon marker inside text
        spannable.setSpan(imageSpan,
            startOfPlaceholder + 1,
            positionUnderline,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(myClickableSpan,
            startOfPlaceholder,
            positionUnderline,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Apply full background to the TextView itself
        val backgroundRes = R.drawable.product_card_bg_radius_20
        binding.titleText.background = ContextCompat.getDrawable(context, backgroundRes)

        // Dropping the leading space shifts the text back to the raw positions.
        binding.titleText.text = spannable.trimStart()
        // Without a link movement method the TextView does not pass taps on to the ClickableSpan.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight drawn while the span is pressed.
        binding.titleText.highlightColor = Color.TRANSPARENT
    }

    fun setPaymentMethods(
        array: ArrayList<PaymentMethodModel>,
        onInformerClick: ((String, String) -> Unit)?
    ) {
        val methods = StringBuilder()
        for (pM in array) {
            methods.append(pM.title)
            // Each method with a tooltip overwrites the stored pair, so the last such method wins.
            // Example: Card (with a tooltip) and Cash give "Card !!, Cash".
            if (pM.tooltip.isNotEmpty()) {
                methods.append(" !!")
                informerTitle = pM.title
                informerTooltip = pM.tooltip
            }
            // Adds a separator between entries but none after the last one.
            if (array.indexOf(pM) < array.size - 1) {
                methods.append(", ")
            }
        }
        val methodsStr = methods.toString()
        if (methodsStr.contains("!!")) {
            this.onInformerClick = onInformerClick
            setDescriptionWithInformer(methodsStr)
        } else {
            setDescription(methodsStr)
        }
    }

    fun setIconAndTitle(@DrawableRes drawable: Int, title: String) {
        binding.imageView.setImageResource(drawable)
        binding.subtitleText.text = title
    }

    fun setDescription(description: String) {
        binding.titleText.text = description
    }
}
