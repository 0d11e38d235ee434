/*
 * Fills an order's status card with a spaced order number, a state label, status colours, a price
 * or loading area and the progress bar. The content group is visible from creation and is hidden
 * on the first setData. Tapping the arrow copies the raw order id to the clipboard, and the
 * overlay tap is left to the caller through setClickRouteListener.
 */
package allo.ua.ui.orders.detail.views.status

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.order.OrderDetail
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.OrderDetailBinding3
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import app.callbacks.FragmentNavigator
import app.orderstatus.OrderStatusStyles
import app.route.RouteType

class OrderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = OrderDetailBinding3.inflate(LayoutInflater.from(context), this, true)

    init {
        setVisible(binding.contentGroup)
    }

    fun setClickRouteListener(listener: () -> Unit) {
        binding.overlayView.setOnDebouncedClickListener {
            listener.invoke()
        }
    }

    fun setData(order: OrderDetail) {
        setGone(binding.contentGroup)
        setOrderNumber(order.stringID)

        binding.arrowImage.setOnDebouncedClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The unformatted id is copied, not the spaced text shown on screen.
            val clip = ClipData.newPlainText("", order.stringID)
            clipboard.setPrimaryClip(clip)
            if (context is FragmentNavigator) {
                (context as MainView).showCustomToast(
                    context.getString(R.string.orderDetail_numberCopy),
                    R.drawable.ic_doc_copy_icon, -1, 1000
                )
            }
        }
        setState(order.state)
        // The pair's first colour fills the card and its second colours the status text.
        val colorMap = OrderStatusStyles.getStatusColors(order.codeState, context)
        binding.cardView.setCardBackgroundColor(colorMap.first)
        binding.statusText.apply {
            setTextColor(colorMap.second)
        }

        val status = OrderStatusStyles.getStatusText(order, context)
        // Only the USUAL route type shows the price text; any other type shows the loading group
        // in its place.
        if (status.first == RouteType.USUAL) {
            binding.priceText.text = status.second
            setVisible(binding.priceText)
            setGone(binding.loadingGroup)
        } else {
            setVisible(binding.loadingGroup)
            setGone(binding.priceText)
        }
        // Passes the same order on so the progress bar's width and gradient match the status shown
        // here.
        binding.progressView.setData(order)
    }

    fun setOrderNumber(number: String) {
        // Each run of up to 3 digits, or of up to 3 non-digits, gets a trailing space, and the
        // final trim drops the last one. For example "12345678" becomes "123 456 78", and "AB1234"
        // becomes "AB 123 4".
        val result = number.trim()
            .replace(Regex("(\\d{1,3}|[^\\d]{1,3})"), "$1 ")
            .trim()
        binding.dateText.text = "\u2116 $result"
    }

    fun setState(state: String) {
        binding.statusText.text = state
    }
}
