/*
 * Shows an order's cost summary, with a loading skeleton until data arrives, then the total,
 * loyalty accruals and a collapsible breakdown. setData hides the skeleton, has addCostRows fill
 * buttonRow with one OrderCostsItemView per applicable charge or discount, writes the total and
 * calls setLoyalty. The expanded flag is shared with the click listener registered in setData and
 * tracks whether buttonRow is shown.
 */
package allo.ua.ui.orders.detail.views.costs

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import allo.ua.utils.CustomFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerStatesBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone

class OrderCostsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShimmerStatesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Skeleton placeholder stays visible until setData is called
        binding.loadingGroup.setVisible()
    }

    /**
     * Formats the number with CustomFormatter and inserts it into the grn_currency string; the
     * total in setData uses the same pattern inline.
     */
    private fun formatSum(sum: Double): String {
        return context.getString(R.string.grn_currency, CustomFormatter.formatNumber(sum))
    }

    /**
     * Appends rows in a fixed order, starting with product cost, then each present discount or
     * fee, then delivery and riseOnFloor; discounts get a leading minus sign. Rows are added and
     * never removed.
     */
    private fun addCostRows(order: OrderDetail) {
        OrderCostsItemView(context)
            .setTitleAndSum(context.getString(R.string.order_costs_costs_product), formatSum(order.totalWithoutDiscount))
            .also { binding.buttonRow.addView(it) }

        // The rows after the product cost appear only when their amount is above zero or present,
        // so a zero discount adds no row.
        if (order.productsDiscountAmount > 0L) {
            val discountText = formatSum(order.productsDiscountAmount.toDouble())
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_sale), "-$discountText")
                .also { binding.buttonRow.addView(it) }
        }

        order.transferFee?.let {
            OrderCostsItemView(context)
                .setTitleAndSum(it.name, formatSum(it.sum.toDouble()))
                .also { view -> binding.buttonRow.addView(view) }
        }

        // A row needs both a non-blank coupon code and a positive discount, and only then is the
        // code shown through setPromo.
        if (!order.couponCode.isBlank() && order.promoCodeDiscount > 0L) {
            val discount = "-${formatSum(order.promoCodeDiscount.toDouble())}"
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_promo), discount)
                .setPromo(order.couponCode)
                .also { binding.buttonRow.addView(it) }
        }

        if (order.giftCardDiscount > 0) {
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_gift), "-${formatSum(order.giftCardDiscount.toDouble())}")
                .also { binding.buttonRow.addView(it) }
        }

        if (order.fishkaAmount > 0) {
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_fishka_spent), "-${formatSum(order.fishkaAmount)}")
                .also { binding.buttonRow.addView(it) }
        }

        // A non-null loyalty object takes precedence: with loyalty.spentAmount 0 and
        // loyaltyAppliedPoints 50, no row is added because the fallback branch is skipped.
        val loyalty = order.loyalty
        if (loyalty != null) {
            if (loyalty.spentAmount > 0) {
                OrderCostsItemView(context)
                    .setTitleAndSum(
                        context.getString(R.string.order_costs_allo_cyratec_spent),
                        "-${formatSum(loyalty.spentAmount)}"
                    )
                    .also { binding.buttonRow.addView(it) }
            }
        } else {
            if (order.loyaltyAppliedPoints > 0) {
                OrderCostsItemView(context)
                    .setTitleAndSum(
                        context.getString(R.string.order_costs_allo_cyratec_spent),
                        "-${formatSum(order.loyaltyAppliedPoints)}"
                    )
                    .also { binding.buttonRow.addView(it) }
            }
        }

        // A positive shippingAmount is always formatted, even when a label exists; with 0, a
        // non-blank label is shown as is.
        if (order.shippingAmount > 0 || order.shippingAmountLabel.isNotBlank()) {
            val shipping = if (order.shippingAmount > 0) formatSum(order.shippingAmount) else order.shippingAmountLabel
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_delivery), shipping)
                .also { binding.buttonRow.addView(it) }
        }

        if (order.riseOnFloor > 0) {
            OrderCostsItemView(context)
                .setTitleAndSum(context.getString(R.string.order_costs_stage), formatSum(order.riseOnFloor.toDouble()))
                .also { binding.buttonRow.addView(it) }
        }
    }

    private var expanded = false

    /**
     * Uses the same precedence as the spent row, taking accruedAmount from loyalty if present and
     * loyaltyAccrualPoints otherwise. Both groups are only ever shown here, never hidden.
     */
    private fun setLoyalty(order: OrderDetail) {
        if (order.fishkaAccrualPoints > 0) {
            binding.captionText.text = "+${formatSum(order.fishkaAccrualPoints)}"
            binding.contentGroup.setVisibleOrGone(true)
        }
        val loyalty = order.loyalty
        if (loyalty != null) {
            if (loyalty.accruedAmount > 0) {
                binding.subtitleText.text = "+${formatSum(loyalty.accruedAmount)}"
                binding.footerGroup.setVisibleOrGone(true)
            }
        } else {
            if (order.loyaltyAccrualPoints > 0) {
                binding.subtitleText.text = "+${formatSum(order.loyaltyAccrualPoints)}"
                binding.footerGroup.setVisibleOrGone(true)
            }
        }
    }

    /**
     * The toggle listener exists only after this call, so the breakdown cannot be expanded before
     * data arrives.
     */
    fun setData(order: OrderDetail) {
        binding.loadingGroup.setGone()
        addCostRows(order)
        binding.labelThree.text = context.getString(R.string.grn_currency, CustomFormatter.formatNumber(order.total))
        setLoyalty(order)

        // Toggles the cost breakdown and flips the arrow icon
        binding.overlay.setOnDebouncedClickListener {
            // The first click, with expanded false, mirrors the icon vertically and shows
            // buttonRow, and the next click restores both.
            if (expanded) {
                binding.icon.scaleY = 1f
                binding.buttonRow.setGone()
            } else {
                binding.icon.scaleY = -1f
                binding.buttonRow.setVisible()
            }
            expanded = !expanded
        }
    }
}
