/*
 * A custom frame layout that shows a payment notice about a money transfer fee, optionally with
 * the seller's order number. Tapping the arrow shows the notice's informer text in a tooltip. The
 * view inflates its own layout at construction, and showTransferFee fills or overwrites every
 * field it shows.
 */
package allo.ua.ui.checkout.custom_views

import allo.ua.R
import allo.ua.ui.checkout.models.OrderResponse
import allo.ua.ui.checkout.models.PaymentNotice
import allo.ua.utils.CustomFormatter
import allo.ua.utils.TextViewUtil
import app.ui.binding.ItemInfoBinding2
import extensions.setOnDebouncedClickListener
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class MoneyTransferFeeView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // The layout is inflated with attachToRoot set to true, so it becomes this view's child as
        // soon as the view is constructed.
        private val binding = ItemInfoBinding2.inflate(LayoutInflater.from(context), this, true)

        fun showTransferFee(
            order: OrderResponse,
            orderNumber: Int,
            notification: PaymentNotice,
            isSellerExists: Boolean,
        ) {
            // The third line is made visible here when a seller exists and hidden otherwise.
            if (isSellerExists) {
                // This combines the passed order number with order.seller.name and is then
                // rendered as HTML through TextViewUtil.setHtmlText.
                val orderNumber =
                    context.getString(
                        R.string.seller_order_number,
                        orderNumber,
                        order.seller.name,
                    )
                TextViewUtil.setHtmlText(binding.caption, orderNumber)
                binding.caption.visibility = View.VISIBLE
            } else {
                binding.caption.visibility = View.GONE
            }
            binding.title.text = notification.name
            binding.subtitle.text = context.getString(R.string.fee_per_month, order.orderSum.transferFee.toString())
            // The fee is converted to Double and formatted by CustomFormatter before it is
            // inserted into the per-month string.
            binding.subtitle.text = context.getString(R.string.fee_per_month, CustomFormatter.formatNumber(order.orderSum.transferFee.toDouble()))
            // A new tooltip is built on every tap from the notification captured by this call.
            binding.arrow.setOnDebouncedClickListener {
                // The width uses integer math and multiplies before dividing, so a 1080 px wide
                // screen gives 1080 * 2 / 3 = 720 px.
                val tooltipWidth = resources.displayMetrics.widthPixels * 2 / 3
                // The tooltip is anchored to the icon, not the tapped arrow. It stays for 5
                // seconds, fades over half a second and has no overlay. Any touch dismisses it,
                // and that touch is consumed.
                val tooltip =
                    Tooltip
                        .Builder(context)
                        .anchor(binding.icon, 0, 0, false)
                        .text(notification.informer)
                        .styleId(R.style.tooltip_full_width_layout)
                        .maxWidth(tooltipWidth)
                        .arrow(true)
                        .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                        .showDuration(5000L)
                        .fadeDuration(500L)
                        .overlay(false)
                        .create()
                        .doOnHidden { }
                        .doOnFailure { }
                        .doOnShown { }
                tooltip.show(binding.icon, Tooltip.Gravity.BOTTOM, false)
            }
        }
    }
