/*
 * Builds the product's special label views into binding.listView, rebuilding the list from scratch
 * on each populateLabels call. Labels are added in a fixed order: gift, markdown (only for certain
 * stock states), refurbished, one informer per rectangle label, then a preorder label. hasLabels
 * reports whether that last rebuild added anything, so it is only meaningful after populateLabels
 * has run.
 */
package allo.ua.ui.product_card.labels

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.ui.widget.MarkdownLabelView
import allo.ua.ui.widget.SpecialLabelView
import allo.ua.utils.DateUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.prefs.AppPrefs
import app.ui.binding.FrameListBinding

import java.text.ParseException

class SpecialLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FrameListBinding.inflate(LayoutInflater.from(context), this, true)

    fun populateLabels(productCard: Product) {
        // Clearing first keeps repeated calls from stacking duplicate labels.
        binding.listView.removeAllViews()
        if (productCard.isGift == 1)  {
            SpecialLabelView(context).apply {
                setIcon(R.drawable.ic_gift)
                setText(context.getString(R.string.gift_product_label))
                setColor(ContextCompat.getColor(context, R.color.orange))
                resetConstraints()
            }.run { binding.listView.addView(this) }
        }

        // The markdown label is allowed only when the stock state is neither UNAVAILABLE nor
        // ARCHIVED, and for TRADE_STORE only if cityTTAvailability is true or the
        // isBuyFromOtherCity preference is set. For example, TRADE_STORE with both false skips it.
        if ((productCard.getIsInStock() != Product.UNAVAILABLE) &&
            (productCard.getIsInStock() != Product.ARCHIVED) &&
            !(productCard.getIsInStock() == Product.TRADE_STORE && !(productCard.cityTTAvailability || AppPrefs.getInstance().isBuyFromOtherCity))) {
            // Both isMarkdown == 1 and a non-null markdown object are required before the markdown
            // label is built.
            productCard.labels?.productLabels?.let { productLabels ->
                if (productLabels.isMarkdown == 1 && productCard.markdown != null) {
                    MarkdownLabelView(context).apply {
                        setIcon(R.drawable.ic_markdown)
                        setTitle(productCard.markdown!!.markdownState)
                        setDescription(productCard.markdown!!.markdownDescription)
                        setColor(ContextCompat.getColor(context, R.color.red))
                    }.run { binding.listView.addView(this) }
                }
            }
        }

        // Unlike the markdown label, the refurbished label ignores stock state.
        productCard.labels?.productLabels?.let { productLabels ->
            if (productLabels.isRefurbished == 1) {
                MarkdownLabelView(context).apply {
                    setIcon(R.drawable.ic_restored_product)
                    setDescription(context.getString(R.string.refurbished_description))
                    setColor(ContextCompat.getColor(context, R.color.red))
                }.run { binding.listView.addView(this) }
            }
        }

        // Each rectangle label with a non-empty informer adds its own label, rendered as HTML and
        // kept in list order; null or empty informers are skipped.
        productCard.labels?.rectangleLabels?.forEach { label ->
            label.informer?.let { informer ->
                if (informer.isNotEmpty()) {
                    SpecialLabelView(context).apply {
                        setIcon(R.drawable.ic_all_info)
                        setHtmlText(informer)
                        setColor(ContextCompat.getColor(context, R.color.info))
                    }.run {
                        binding.listView.addView(this)
                    }
                }
            }
        }

        // An empty string here means no preorder label is added.
        var additionSpecialLabel = ""
        // This branch needs a PREORDER state and a non-empty availableFrom.
        if ((productCard.getIsInStock() == Product.PREORDER) && (productCard.availableFrom != null) && (productCard.availableFrom!!.isNotEmpty())) {
            val availabilityDate = try {
                // If the text does not match the input pattern, the raw availableFrom string is
                // shown unformatted.
                DateUtils.reformatDate(productCard.availableFrom!!, "yyyy-MM-dd hh:mm:ss", "dd.MM.yyyy")
            } catch (e: ParseException) { productCard.availableFrom!! }
            // A blank, missing or unparseable shipping start yields an empty suffix. Otherwise the
            // reformatted value is wrapped in the preorder_issuance_from text and appended
            // directly after the availability text.
            val shippingStart = productCard.preorder.getShippingStart()?.takeUnless { it.isBlank() }?.let {
                try {
                    DateUtils.reformatDate(it, "yyyy-MM-dd hh:mm:ss", "dd.MM.yyyy")
                } catch (e: ParseException) { null }
            }?.let {
                context.getString(R.string.preorder_issuance_from, it)
            }.orEmpty()

            additionSpecialLabel = (context.getString(R.string.availability_date_s, availabilityDate)) + shippingStart
        } else {
            // A preorder with no usable availableFrom falls back to the generic coming_soon text.
            if (productCard.getIsInStock() == Product.PREORDER) {
                additionSpecialLabel = context.getString(R.string.coming_soon)
            }
        }

        if (additionSpecialLabel.isNotEmpty()) {
            SpecialLabelView(context).apply {
                setIcon(R.drawable.ic_preorder)
                setText(additionSpecialLabel)
                setColor(ContextCompat.getColor(context, R.color.info20))
                setTextColor(R.color.info_dark)
                resetConstraints()
            }.run {
                binding.listView.addView(this)
            }
        }
    }

    /**
     * The count reflects only the views added by the most recent populateLabels call.
     */
    fun hasLabels(): Boolean {
        return binding.listView.childCount > 0
    }
}
