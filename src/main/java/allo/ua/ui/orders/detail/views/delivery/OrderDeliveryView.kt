/*
 * Shows an order's delivery block, starting as a shimmer placeholder that setData replaces with
 * either an expected delivery date or, for a reserved order, the reservation deadline text.
 */
package allo.ua.ui.orders.detail.views.delivery

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerLoadingBinding
import extensions.setGone
import extensions.setVisible

class OrderDeliveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.shimmerLayout.setVisible()
    }

    fun setData(order: OrderDetail) {
        binding.shimmerLayout.setGone()
        binding.footerText.setVisible()

        // A null reservation date selects the plain delivery case; if the delivery date is also
        // blank, the title keeps its previous text while the footer is still made visible.
        if (order.reserveOrderUntil == null) {
            // Order is not reserved, show the delivery date if present
            if (!order.deliveryDate.isNullOrBlank()) {
                binding.titleText.text = order.deliveryDate
                binding.footerText.text = context.getString(R.string.txt_expected_delivery_text)
            }
            return
        }

        // Order is reserved
        binding.subtitleText.text = context.getString(R.string.txt_delivery_title)
        // A non-empty extend-reserve message wins; otherwise the reservation date is formatted
        // into the availability string.
        binding.titleText.text = order.extendReserveInformer.takeIf { !it.isNullOrEmpty() }
            ?: context.getString(R.string.txt_can_delivery_available_till, order.reserveOrderUntil)
        binding.footerText.text = context.getString(R.string.txt_delivery_info)
    }
}
