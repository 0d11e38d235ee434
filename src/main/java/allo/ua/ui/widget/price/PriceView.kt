/*
 * Shows a product's current price, and for discounted products also its old price, inside the
 * inflated card layout. bindProduct picks a layout from stock, the promo flag, typeId and a type
 * code, while setPrice decides from the price values alone. Both first hide every price view, then
 * reveal only the views their branch fills, and both add the currency through setTextWithCurrency.
 */
package allo.ua.ui.widget.price

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.utils.CustomFormatter
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.CardTitleBinding
import extensions.getColor
import extensions.setVisible
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Color resource IDs, resolved against the context each time they are applied.
     */
    private val regularColor = R.color.all_default_color
    private val strikeColor = R.color.all_mine_shaft
    private val accentColor = R.color.all_red_color
    /**
     * Created in init and attached to this view; every access goes through a safe call.
     */
    var binding: CardTitleBinding? = null

    init {
        binding = CardTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setOldPriceVisible(visible: Boolean) {
        // Old-price views become invisible and keep their space, while thirdText and fourthText
        // are removed from the layout; neither bind method shows fourthText again.
        binding?.firstText?.setVisibleOrInvisible(visible)
        binding?.divider?.setVisibleOrInvisible(visible)
        binding?.secondText?.setVisibleOrInvisible(visible)
        binding?.thirdText?.setVisibleOrGone(visible)
        binding?.fourthText?.setVisibleOrGone(visible)
    }

    private fun setPriceText(view: TextView?, value: Double) {
        val numeric = CustomFormatter.getPriceWithoutTenth(value)
        setTextWithCurrency(view, numeric)
    }

    private fun setTextWithCurrency(view: TextView?, value: String) {
        // Only the currency string gets the fixed fontSize18 size; the number keeps the view's own
        // text size.
        val modeCurrency = context.getString(R.string.grn)
        val spannable = SpannableString(modeCurrency)
        val fontSize = context.resources.getDimensionPixelSize(R.dimen.fontSize18)
        spannable.setSpan(
            AbsoluteSizeSpan(fontSize),
            0,
            modeCurrency.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        view?.text = TextUtils.concat(value, " ", spannable)
    }

    fun bindProduct(model: Product, type: Int?) {
        setOldPriceVisible(false)
        // In-stock or on-TT non-promo items get one accent-colored price, and a zero price leaves
        // thirdText hidden. The two typeIds are excluded so that their ranges are handled in the
        // last branch.
        if ((model.isInStock() || model.isOnTT) && !model.isPromo && model.typeId != "differentsellers" && model.typeId != "flexible_gift_card") {
            binding?.thirdText?.setTextColor(accentColor.getColor(context))
            if (model.price > 0.0) {
                binding?.thirdText?.setVisible()
                setPriceText(binding?.thirdText, model.price)
            }
        } else if (model.isPromo) {
            // Type 0 or 1 shows only the current price in the strike color. Any other type, null
            // included, also shows the old price in firstText, along with divider and secondText.
            if (type == 0 || type == 1) {
                binding?.thirdText?.setVisible()
                setPriceText(binding?.thirdText, model.price)
                binding?.thirdText?.setTextColor(strikeColor.getColor(context))
            } else {
                binding?.thirdText?.setVisible()
                binding?.firstText?.setVisible()
                binding?.divider?.setVisible()
                binding?.secondText?.setVisible()

                setPriceText(binding?.thirdText, model.price)
                // The old price is written without the currency, unlike thirdText.
                binding?.firstText?.text = CustomFormatter.getPriceWithoutTenth(model.oldPrice)
                binding?.thirdText?.setTextColor(regularColor.getColor(context))
                binding?.firstText?.setTextColor(strikeColor.getColor(context))
                binding?.secondText?.setTextColor(strikeColor.getColor(context))
            }
        } else {
            // A null priceMax counts as 0.0, so such products fall through to the single-price
            // branch; a positive maximum is joined to price with the " -\n" separator.
            if (model.typeId == "differentsellers" && (model.priceMax?.toDouble() ?: 0.0) > 0.0) {
                binding?.thirdText?.setVisible()
                setTextWithCurrency(
                    binding?.thirdText,
                    CustomFormatter.formatPair(model.price, model.priceMax, " -\n")
                )
                binding?.thirdText?.setTextColor(accentColor.getColor(context))
            }  else if (model.typeId == "flexible_gift_card" && (model.priceMax?.toDouble() ?: 0.0) > 0.0) {
                binding?.thirdText?.setVisible()
                    setTextWithCurrency(
                    binding?.thirdText,
                    CustomFormatter.formatPair(model.price, model.priceMax, " -\n")
                )
                binding?.thirdText?.setTextColor(accentColor.getColor(context))
            } else if (model.price > 0.0) {
                binding?.thirdText?.setVisible()
                binding?.thirdText?.setTextColor(accentColor.getColor(context))
                setPriceText(binding?.thirdText, model.price)
            }
        }
    }

    fun setPrice(model: Product) {
        setOldPriceVisible(false)
        // A zero price shows nothing, even when oldPrice is positive; the divider stays hidden on
        // this path.
        if (model.price > 0.0) {
            binding?.thirdText?.setVisible()
            setPriceText(binding?.thirdText, model.price)
            // With an old price, firstText and secondText appear and thirdText switches to
            // regularColor; otherwise thirdText keeps whatever color it last had.
            if (model.oldPrice > 0.0) {
                binding?.firstText?.setVisible()
                binding?.firstText?.text = CustomFormatter.getPriceWithoutTenth(model.oldPrice)
                binding?.secondText?.setVisible()
                binding?.thirdText?.setTextColor(regularColor.getColor(context))
            }
        }
    }
}
