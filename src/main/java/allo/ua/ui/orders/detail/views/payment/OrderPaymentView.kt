/*
 * Shows an order's payment status, with a loading shimmer until setData first runs. setData picks
 * one of three layouts: payable with a live countdown, "pending_payment" without payment, or paid
 * with an optional receipt section. The countdown runs on a java.util.Timer thread that ticks
 * every second and posts its text to the UI thread through the hosting Activity. The shared timer
 * field is cancelled on each setData call and on detach, and the click listeners can be set in any
 * order.
 */
package allo.ua.ui.orders.detail.views.payment

import allo.ua.R
import allo.ua.data.models.order.OrderDetail
import allo.ua.utils.DateUtils
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.OrderStatusBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import java.util.Timer
import java.util.TimerTask

class OrderPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: OrderStatusBinding = OrderStatusBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        binding.shimmerView.setVisible()
    }

    /**
     * Only the canPayOrder branch of setData leaves a running timer here.
     */
    private var timer: Timer? = null

    /**
     * Ticks run off the main thread, so the text is posted through the Activity; if the context is
     * not an Activity, the tick changes nothing.
     */
    private fun showCountdown(value: String, context: Context) {
        (context as? Activity)?.runOnUiThread {
            setCountdownText(value, context)
        }
    }

    private fun setCountdownText(value: String, context: Context) {
        binding.footerText.text = context.getString(R.string.order_status_payment_tips, value)
    }

    private fun startCountdown(order: OrderDetail, context: Context) {
        // The deadline is the creation time plus three hours; an order created at 10:00:00 expires
        // at 13:00:00.
        val expirationTimeMillis = DateUtils.parseDate(order.createdAt).time + 3 * 3600 * 1000
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (expirationTimeMillis <= currentTimeMillis) {
                        // This stops only the TimerTask; the Timer in the field stays until
                        // setData or detach cancels it.
                        cancel()
                        showCountdown("00:00:00", context)
                    } else {
                        val remainingMillis = expirationTimeMillis - currentTimeMillis
                        // With 7,507,000 ms left, this gives hours 2, minutes 5 and seconds 7,
                        // which formats as "02:05:07".
                        val hours = remainingMillis / (1000 * 60 * 60) % 24
                        val minutes = remainingMillis / (1000 * 60) % 60
                        val seconds = remainingMillis / 1000 % 60
                        val timeString =
                            String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        showCountdown(timeString, context)
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Stops the ticks once the view leaves the window, so nothing keeps writing into a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    fun setClickPayListener(listener: () -> Unit) {
        binding.secondIcon.setOnDebouncedClickListener { listener() }
    }

    fun setClickShowBillListener(listener: () -> Unit) {
        binding.thirdIcon.setOnDebouncedClickListener { listener() }
    }

    fun setData(order: OrderDetail) {
        binding.shimmerView.setGone()

        val binding = this.binding
        // Any earlier countdown is stopped before a possible restart, so two timers never write
        // the same footer.
        timer?.cancel()

        if (order.canPayOrder) {
            binding.statusGroup.setVisible()
            binding.detailsGroup.setGone()
            binding.footerGroup.setVisible()

            binding.amountView.text = context.getString(R.string.order_status_payment)
            binding.amountView.setTextColor(ContextCompat.getColor(context, R.color.newYellowCategory))

            startCountdown(order, context)
        } else if (order.codeState == "pending_payment") {
            binding.statusGroup.setGone()
            binding.footerGroup.setGone()
            binding.detailsGroup.setGone()

            binding.amountView.text = context.getString(R.string.order_status_payment)
            binding.amountView.setTextColor(ContextCompat.getColor(context, R.color.newYellowCategory))

            // The timer was already cancelled above; clearing the reference leaves detach nothing
            // to cancel.
            timer = null
        } else {
            binding.statusGroup.setGone()
            binding.footerGroup.setGone()
            // The receipt section shows only when eCheck contains non-whitespace text.
            binding.detailsGroup.setVisibleOrGone(order.eCheck.isNotBlank())

            binding.amountView.text = context.getString(R.string.order_status_payment_success)
            binding.amountView.setTextColor(ContextCompat.getColor(context, R.color.newGrayActionStrong))

            timer = null
        }
    }
}
