/*
 * Shows a list of orders as a RecyclerView with a QR entry first, shimmer placeholders while
 * loading, an optional trailing loader row, and order cards that can run a payment countdown. init
 * and resetItems seed models with one wrapper flagged isSelected, the QR slot, and pass
 * skeletonCount more to addSkeletons. getItemViewType picks a row type from state and the
 * isSelected and isLoader flags, and onCreateViewHolder inflates the binding for that type. Each
 * OrderViewHolder owns a java.util.Timer that ticks on a background thread and posts text to the
 * UI thread. The timer is cancelled on rebind and in onViewRecycled.
 */
package app.order.list

import app.ui.list.StateListAdapter
import allo.ua.R
import allo.ua.data.models.common.WrapperModel
import allo.ua.data.models.order.Order
import allo.ua.utils.CustomFormatter
import allo.ua.utils.DateUtils
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductDetailBinding2
import app.ui.binding.ProgressBarBinding
import app.ui.binding.ShimmerDetailBinding
import app.ui.binding.ShimmerPlaceholderBinding6
import app.ui.binding.ViewTextBinding
import extensions.setBackgroundColorRes
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import app.logging.Logger
import app.orderstatus.OrderStatusStyles
import java.util.Timer
import java.util.TimerTask

/**
 * onClick serves both the whole card and taps on its nested items, payClick serves the pay button,
 * onClickQrCode serves the QR row, and skeletonCount sets how many placeholders are added after
 * the QR slot.
 */
class OrderAdapter(
    private val onClick: (Int, WrapperModel<Order>) -> Unit,
    private val payClick: (Int, Order) -> Unit,
    private val onClickQrCode: () -> Unit,
    private val skeletonCount: Int
) : StateListAdapter<WrapperModel<Order>>() {
    inner class OrderViewHolder(
        private val binding: ProductDetailBinding2
    ) : StateViewHolder<WrapperModel<Order>>(binding.root) {
        /**
         * Holds the countdown currently writing into this holder's views, or null when the bound
         * order cannot be paid.
         */
        private var timer: Timer? = null
        override fun bind(
            model: WrapperModel<Order>,
            itemPosition: Int,
            onItemClicked: (Int, WrapperModel<Order>) -> Unit
        ) {
            val context = binding.root.context
            val item = model.item
            // splits the order number into space-separated groups
            val clearedId = with(item.stringID.trim()) {
                // Each run of up to three digits or up to three non-digits is followed by a space,
                // so "12345678" becomes "123 456 78" and "AB12" becomes "AB 12".
                replace("(\\d{1,3}|[^\\d]{1,3})".toRegex(), "$1 ").trim()
            }
            binding.priceText.text = "№ $clearedId"
            binding.oldPriceText.text = item.orderStatus
            setStatusView(context, item)
            binding.frame.setOnDebouncedClickListener {
                onClick.invoke(itemPosition, model)
            }
            // A new ItemAdapter is built on each bind, and a tap on any nested item opens the
            // whole order rather than that item.
            if (!item.items.isNullOrEmpty()) {
                binding.recycler.setVisible()
                val itemAdapter =
                    ItemAdapter(onItemClick = { _, _ -> onClick.invoke(itemPosition, model) })
                binding.recycler.adapter = itemAdapter
                // Forwards taps on the nested list's background to the card's frame, so both end
                // in the same debounced onClick.
                binding.recycler.setOnDebouncedClickListener { binding.frame.performClick() }
                binding.recycler.layoutManager =
                    WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                itemAdapter.setItems(item.items)
            } else
                binding.recycler.setGone()
            binding.primaryText.text = DateUtils.formatDate(
                DateUtils.parseDate(item.dateAndTimeOfCreate),
                DateUtils.Formats.ddMMMM_yyyy
            )
            binding.buttonLabel.text =
                context.getString(R.string.to_pay_s, CustomFormatter.formatNumber(item.totalPrice))
            // закрываем предыдущий таймер
            timer?.cancel()
            // Only payable orders show the pay group and start a countdown, and the old timer has
            // already been cancelled just above.
            if (item.isCanPayOrder()) {
                binding.groupA.setVisible()
                binding.title.setOnDebouncedClickListener {
                    payClick.invoke(itemPosition, item)
                }
                startTimer(item, context)
            } else {
                // After the cancel above, clearing the field means cancelTimer has nothing left to
                // stop for an unpayable order.
                timer = null
                binding.groupA.setGone()
            }
            val deliveryDate = item.deliveryDate
            // The delivery date is hidden when it is null or blank, and also once codeState is one
            // of the three delivered states.
            if (!deliveryDate.isNullOrBlank() &&
                item.codeState != "delivered" &&
                item.codeState != "delivered_partner" &&
                item.codeState != "delivered_to_np"
            ) {
                binding.caption.text = item.deliveryDate
                binding.groupB.setVisible()
            } else {
                binding.groupB.setGone()
            }
            // Closed and canceled orders use the secondary text colour on both text views and show
            // the subcaption; every other state uses the primary colour.
            val color = if (item.codeState == "close" || item.codeState == "canceled") {
                ContextCompat.getColor(context, R.color.text_secondary)
            } else {
                ContextCompat.getColor(context, R.color.primary_c)
            }
            binding.secondaryText.setTextColor(color)
            binding.footerText.setTextColor(color)
            if (item.codeState == "close" || item.codeState == "canceled") {
                binding.subcaption.setVisible()
            } else {
                binding.subcaption.setGone()
            }
        }

        private fun setStatusView(context: Context, item: Order) {
            // The pair's first colour fills the card background and the second colours the status
            // text.
            val statusColors = OrderStatusStyles.getStatusColors(item.codeState, context)
            binding.card.setCardBackgroundColor(statusColors.first)
            binding.oldPriceText.setTextColor(statusColors.second)
        }

        private fun startTimer(item: Order, context: Context) {
            // countdown ends three hours after the order was created
            val timeOfDisplay =
                DateUtils.parseDate(item.dateAndTimeOfCreate).time + 3 * 60 * 60 * 1000
            // A delay of 0 with a period of 1000 makes the first tick run at once and then every
            // second, on the Timer's own thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val curMillis = System.currentTimeMillis()
                    // Once the deadline passes, the timer stops itself and shows 00:00:00 one last
                    // time.
                    if (timeOfDisplay <= curMillis) {
                        // This cancels the local timer this task belongs to, not whatever the
                        // field holds by then.
                        timer.cancel()
                        postTimerText("00:00:00", context)
                    } else {
                        // Created at 10:00:00 and now 11:15:30 gives a deadline of 13:00:00 and
                        // diff 6270000 ms, so h=1, m=104%60=44, s=6270%60=30, shown as "01:44:30".
                        val diff = timeOfDisplay - curMillis
                        val h = (diff / (1000 * 60 * 60) % 24)
                        val m = (diff / (1000 * 60) % 60)
                        val s = (diff / 1000 % 60)
                        postTimerText("%02d:%02d:%02d".format(h, m, s), context)

                    }
                }
            }, 0, 1000)
            // The field is set only after scheduling, so a later rebind or recycle can cancel this
            // exact timer.
            this.timer = timer
        }


        /**
         * Called by the adapter when the view is recycled, so a countdown does not outlive its
         * row.
         */
        fun cancelTimer() {
            timer?.cancel()
            timer = null
        }

        /**
         * Views may only be touched on the main thread, so the text goes through runOnUiThread; if
         * the context is not an Activity, the safe cast gives null and nothing is posted.
         */
        private fun postTimerText(text: String, context: Context) {
            (context as? Activity)?.runOnUiThread {
                setTimerText(this, context, text)
            }
        }

        private fun setTimerText(
            orderViewHolder: OrderViewHolder,
            context: Context,
            timeString: String
        ) {
            // The remaining time, or 00:00:00, fills the placeholder of the
            // until_the_order_is_cancelled_s string.
            orderViewHolder.binding.rating.text =
                context.getString(R.string.until_the_order_is_cancelled_s, timeString)
        }
    }

    /**
     * Placeholder rows need no data, so bind leaves the inflated shimmer layout as it is.
     */
    inner class SkeletonViewHolder(
        private val binding: ShimmerPlaceholderBinding6
    ) : StateViewHolder<WrapperModel<Order>>(binding.root) {
        override fun bind(
            model: WrapperModel<Order>,
            itemPosition: Int,
            onItemClicked: (Int, WrapperModel<Order>) -> Unit
        ) {
        }
    }

    inner class QrCodeViewHolder(
        private val binding: ViewTextBinding
    ) : StateViewHolder<WrapperModel<Order>>(binding.root) {
        override fun bind(
            model: WrapperModel<Order>,
            itemPosition: Int,
            onItemClicked: (Int, WrapperModel<Order>) -> Unit
        ) {
            // The QR row ignores its model and position and only forwards the tap.
            binding.textView.setOnDebouncedClickListener {
                onClickQrCode.invoke()
            }
        }
    }

    init {
        // The isSelected flag marks this entry as the QR slot, which is why it must come first,
        // before the skeletons.
        models.add(WrapperModel(Order()).apply { isSelected = true })
        addSkeletons(WrapperModel(Order()), skeletonCount)
    }

    /**
     * In the "sceleton" state the QR slot maps to QR_SKELETON_TYPE and every other row to
     * SKELETON_TYPE; otherwise isLoader is checked before isSelected, and a plain order maps to
     * ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int =
        if (state == "sceleton") {
            if (models[position].isSelected) {
                QR_SKELETON_TYPE
            } else {
                SKELETON_TYPE
            }
        } else if (models[position].isLoader) {
            LOADER_TYPE
        } else if (models[position].isSelected) {
            QR_TYPE
        } else
            ITEM_TYPE

    fun showLoader() {
        // The loader is an empty Order wrapper flagged isLoader, appended so it shows as the last
        // row.
        models.add(WrapperModel(Order()).apply { isLoader = true })
        notifyItemInserted(itemCount - 1)
    }

    fun clearItems() {
        // This also removes the QR slot; resetItems is the path that puts it back.
        this.models.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StateViewHolder<WrapperModel<Order>>, position: Int) {
        // OrderViewHolder does not use the passed listener and calls the adapter's onClick
        // directly.
        holder.bind(models[position], position, onClick)
    }

    override fun onViewRecycled(holder: StateViewHolder<WrapperModel<Order>>) {
        super.onViewRecycled(holder)
        (holder as? OrderViewHolder)?.cancelTimer()
    }

    /**
     * SKELETON_TYPE has no branch of its own here, so ordinary placeholders fall through to the
     * ShimmerDetailBinding layout in the else case.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StateViewHolder<WrapperModel<Order>> =
        when (viewType) {
            ITEM_TYPE -> {
                val binding = ProductDetailBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OrderViewHolder(binding)
            }

            QR_SKELETON_TYPE -> {
                val binding =
                    ShimmerPlaceholderBinding6.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SkeletonViewHolder(binding)
            }

            QR_TYPE -> {
                val binding =
                    ViewTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                QrCodeViewHolder(binding)
            }

            LOADER_TYPE -> {
                val binding =
                    ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The loader row gets the gray_70 background.
                binding.root.setBackgroundColorRes(R.color.gray_70)
                SimpleViewHolder<WrapperModel<Order>>(binding.root)
            }

            else ->
                ShimmerDetailBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .root
                    .run { SimpleViewHolder<WrapperModel<Order>>(this) }
        }

    fun hideLoader() {
        try {
            // On an empty list last() throws, and the exception is caught and logged below.
            if (models.last().isLoader) {
                val lastPosition = itemCount - 1
                models.removeAt(lastPosition)
                notifyItemRemoved(lastPosition)
            } else {
                // If the loader is not last, the first loader found anywhere is removed, and the
                // whole list is refreshed since its position is not tracked.
                models.find { it.isLoader }
                    ?.let { item ->
                        models.remove(item)
                        notifyDataSetChanged()
                    }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    fun resetItems() {
        // Rebuilds the same starting rows as init: the QR slot followed by skeletonCount
        // placeholders.
        models.clear()
        addInitialItems()
    }

    private fun addInitialItems() {
        models.add(WrapperModel(Order()).apply { isSelected = true })
        addSkeletons(WrapperModel(Order()), skeletonCount)
    }

    /**
     * The view-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val ITEM_TYPE = 0
        const val SKELETON_TYPE = 1
        const val LOADER_TYPE = 2
        const val QR_TYPE = 3
        const val QR_SKELETON_TYPE = 4
    }
}
