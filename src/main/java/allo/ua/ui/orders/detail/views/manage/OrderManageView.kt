/*
 * Shows or hides a panel for managing an order's reserve and connects its two debounced actions to
 * callbacks from the caller. bind decides visibility from the order's extend flag and its state
 * code, so it must run before the panel shows anything meaningful.
 */
package allo.ua.ui.orders.detail.views.manage

import allo.ua.data.models.order.OrderDetail
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ShimmerLayoutBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone

class OrderManageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val binding = ShimmerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        order: OrderDetail,
        openContinueReserve: () -> Unit,
        openCancellation: (order: OrderDetail) -> Unit,
    ) {
        // firstGroup is hidden on every bind, whatever the order holds.
        binding.firstGroup.setGone()

        // The panel appears when either the flag is set or the state code is in the list below;
        // for example, canExtendReserve false with codeState "shipped" shows the root but hides
        // secondGroup.
        val isExtendable = order.canExtendReserve || order.codeState.isStateReservable()
        binding.root.setVisibleOrGone(isExtendable)
        binding.secondGroup.setVisibleOrGone(order.canExtendReserve)

        binding.titleText.setOnDebouncedClickListener { openContinueReserve() }
        // Captures the order passed to this bind call; each later bind replaces both listeners.
        binding.subtitleText.setOnDebouncedClickListener { openCancellation(order) }
    }

    /**
     * Exact, case-sensitive comparison; a null code matches nothing and yields false.
     */
    private fun String?.isStateReservable() =
        this == "pending"
                || this == "accepted"
                || this == "processing"
                || this == "order_acquiring_payed"
                || this == "pending_payment"
                || this == "billed"
                || this == "assembling"
                || this == "formed_ttn"
                || this == "shipped"
                || this == "transit"
                || this == "delivered"
                || this == "delivered_partner"
                || this == "delivered_to_np"
}
