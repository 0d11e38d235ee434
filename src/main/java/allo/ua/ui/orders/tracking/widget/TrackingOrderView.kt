/*
 * Fills an order card from an Order: a spaced order number, status, expected delivery date, up to
 * three item thumbnails and a state-specific status badge. The card click goes to the pay handler
 * for payable orders and to the get-order handler for delivered ones. Any other order goes to the
 * order handler. Payable orders also get a live three-hour payment countdown. A java.util.Timer
 * drives it on a background thread and posts text to the UI through the hosting Activity. setData
 * stops any earlier countdown before rebinding. Detach cancels the timer and reattach restarts it
 * from the remembered order.
 */
package allo.ua.ui.orders.tracking.widget

import allo.ua.R
import allo.ua.data.models.order.Order
import allo.ua.utils.DateUtils
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.ui.binding.TrackingItemBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import java.util.Timer
import java.util.TimerTask

class TrackingOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: TrackingItemBinding

    /**
     * Null when no countdown runs; setData and onDetachedFromWindow both reset it.
     */
    private var countdownTimer: Timer? = null
    /**
     * Outlives detach so onAttachedToWindow can restart the countdown for the same order.
     */
    private var countdownOrder: Order? = null
    /**
     * Handlers start as no-ops; click lambdas read these fields when tapped, so setClickListeners
     * may be called before or after setData.
     */
    private var onOrderClick: (Order) -> Unit = NoOpOrderClick
    private var onPayClick: (Order) -> Unit = NoOpPayClick
    private var onGetOrderClick: (Order) -> Unit = NoOpGetOrderClick

    init {
        binding = TrackingItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickListeners(
        clickOrder: (Order) -> Unit,
        clickPay: (Order) -> Unit,
        clickGetOrder: (Order) -> Unit
    ) {
        onOrderClick = clickOrder
        onPayClick = clickPay
        onGetOrderClick = clickGetOrder
    }

    /**
     * Safe to call repeatedly on a reused view: the old countdown is cancelled first, or its timer
     * would keep writing the previous order's time into this card.
     */
    fun setData(model: Order) {
        countdownTimer?.cancel()
        countdownTimer = null
        countdownOrder = null
        // Splits the order number into blocks separated by spaces
        model.stringID?.trim()?.replace("(\\d{1,3}|[^\\d]{1,3})".toRegex(), "$1 ")?.trim()?.let {
            binding.itemTrackingItemName.text = "№ $it"
        }
        binding.itemTrackingSeller.text = model.orderStatus

        // The expected date is shown only when a date exists and the order is in none of the three
        // delivered states.
        if (!model.deliveryDate.isNullOrEmpty() && model.codeState != "delivered"
            && model.codeState != "delivered_partner" && model.codeState != "delivered_to_np"
        ) {
            // Keeps the text between the first and second commas, lower-cased, e.g. "Mon, 12 June,
            // 10:00" becomes "12 june"; with no comma, both substring calls keep the whole string.
            val formatted = model.deliveryDate
                .substringAfter(',').trim()
                .substringBefore(',').lowercase()
            if (formatted.isNotBlank()) {
                binding.itemTrackingDate.text = context.getString(R.string.expected_delivery, formatted)
                binding.itemTrackingDate.setVisible()
            } else {
                binding.itemTrackingDate.setGone()
            }
        } else {
            binding.itemTrackingDate.setGone()
        }

        binding.itemTrackingPlaceHolder.setData(model)
        // Default target; the payable and delivered branches below set a different listener.
        binding.background.setOnDebouncedClickListener { onOrderClick(model) }

        loadItemImages(model)
        countdownTimer?.cancel()
        // Hidden by default; only the payable branch shows the countdown group.
        binding.itemTrackingGroup.setGone()

        when {
            // Checked first, so a payable order gets the pay handler and countdown even when its
            // state is also a delivered one.
            model.isCanPayOrder -> {
                binding.background.setOnDebouncedClickListener { onPayClick(model) }
                binding.itemTrackingGroup.setVisible()
                binding.itemTrackingDate2.setVisible()
                binding.itemTrackingDate2.setBackgroundResource(R.drawable.status_red_shape)
                binding.itemTrackingDate2.setText(R.string.yopay_payment)
                startCountdown(model, context)
            }

            model.codeState == "delivered" || model.codeState == "delivered_partner" || model.codeState == "delivered_to_np" -> {
                binding.background.setOnDebouncedClickListener { onGetOrderClick(model) }
                binding.itemTrackingDate2.setVisible()
                binding.itemTrackingDate2.setBackgroundResource(R.drawable.status_bg_shape)
                binding.itemTrackingDate2.setText(R.string.order_status_delivered)
            }

            else -> binding.itemTrackingDate2.setGone()
        }
    }

    /**
     * Hides the extra thumbnail views first so a reused card does not keep images from the
     * previous order; with no items only the logo drawable shows.
     */
    private fun loadItemImages(model: Order) {
        binding.itemTrackingIAvatar.setGone()
        binding.itemTrackingImgPhotoAdd.setGone()

        val items = model.items
        if (items.isNullOrEmpty()) {
            binding.itemTrackingImgLogo.setImageResource(R.drawable.logo)
            return
        }

        val images = items.map { it.thumbnail }
        if (images.isEmpty()) {
            binding.itemTrackingImgLogo.setImageResource(R.drawable.logo)
            return
        }

        loadImage(images[0], binding.itemTrackingImgLogo)
        // Items past the third are ignored; with exactly two, only the avatar view is shown beside
        // the logo.
        when {
            images.size > 2 -> {
                binding.itemTrackingIAvatar.setVisible()
                binding.itemTrackingImgPhotoAdd.setVisible()
                loadImage(images[1], binding.itemTrackingIAvatar)
                loadImage(images[2], binding.itemTrackingImgPhotoAdd)
            }

            images.size > 1 -> {
                binding.itemTrackingIAvatar.setVisible()
                loadImage(images[1], binding.itemTrackingIAvatar)
            }
        }
    }

    /**
     * Restarts a countdown cancelled by detach, e.g. after scrolling back into view; the null
     * check avoids a second timer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownTimer == null) {
            countdownOrder?.let { startCountdown(it, context) }
        }
    }

    /**
     * Stops the timer's background thread; countdownOrder is kept for reattach.
     */
    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDetachedFromWindow()
    }

    // Counts down the three hours after the order was created
    private fun startCountdown(order: Order, context: Context) {
        countdownOrder = order
        // Deadline is the creation time plus 10,800,000 ms.
        val endTime = DateUtils.parseDate(order.dateAndTimeOfCreate).time + 3 * 60 * 60 * 1000
        // The task runs immediately and then every 1000 ms on the timer's own thread, not the UI
        // thread.
        countdownTimer = Timer(false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val current = System.currentTimeMillis()
                    if (endTime <= current) {
                        // Stops the timer once the deadline has passed, then shows zeros and hides
                        // the timer group.
                        this@apply.cancel()
                        setCountdownText("00:00:00", context)
                        (context as? Activity)?.runOnUiThread { binding.itemTrackingGroup.setGone() }
                        return
                    }
                    val remaining = endTime - current
                    // E.g. 5,025,000 ms remaining gives 1 hour, 83 % 60 = 23 minutes and 5025 % 60
                    // = 45 seconds, shown as "01:23:45".
                    val hours = (remaining / 3600000) % 24
                    val minutes = (remaining / 60000) % 60
                    val seconds = (remaining / 1000) % 60
                    val countdownText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    setCountdownText(countdownText, context)
                }
            }, 0, 1000)
        }
    }

    /**
     * TimerTask.run is off the UI thread, so text is posted through the Activity; if the context
     * is not an Activity, nothing is posted.
     */
    private fun setCountdownText(text: String, context: Context) {
        (context as? Activity)?.runOnUiThread {
            binding.itemTrackingTotal.text = context.getString(R.string.expected_pay_to, text)
        }
    }

    private fun loadImage(url: String, view: ImageView) {
        // The no_photo drawable shows while the URL loads.
        Glide.with(binding.root.context).load(url).placeholder(R.drawable.no_photo).into(view)
    }
}
