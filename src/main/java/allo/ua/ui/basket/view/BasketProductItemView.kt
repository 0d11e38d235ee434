/*
 * Renders one basket row for a product, kit or service item and reports quantity changes,
 * deletions and favorite toggles through a single update callback that takes the item and a
 * MediaAction. setItemData first hides every optional view, then picks a binder by item type: kits
 * reuse the product binder, while services bind the quantity counter to a copy of the item. A
 * BasketSwipeController is created on first bind, is rebound on each bind, and sees touch events
 * before the children do. A background Timer ticks a countdown that is started on bind and on
 * attach, and cancelled on detach.
 */
package allo.ua.ui.basket.view

import app.media.action.MediaAction
import allo.ua.R
import app.view.MainView
import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.gift.GiftsProductModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.CustomFormatter
import allo.ua.utils.ImageLoaderHelper
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BasketItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import extensions.deepCopy
import extensions.findActivity
import extensions.hideView
import extensions.setGone
import extensions.setInvisible
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible
import app.gift2.GiftChooseDialog
import app.gift2.GiftSourceType
import app.logging.Logger
import basket.ItemType
import app.popup.ProductActionPopup
import swipe.BasketSwipeController
import swipe.SwipeState
import java.util.Timer
import java.util.concurrent.TimeUnit

class BasketProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout at construction; setBinding can replace it, but
     * listeners set up in init stay on the views of the original binding.
     */
    private var binding = BasketItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The three callbacks default to no-ops, so user actions before the setters are called do
     * nothing rather than fail.
     */
    private var clickListener: () -> Unit = {}
    private var updateListener: (item: ProductAkaItem, action: MediaAction) -> Unit =
        { item, action -> }
    private var swipeBlockListener: (state: SwipeState) -> Unit = {}

    private var item: ProductAkaItem? = null

    private val defaultPriceColor = ContextCompat.getColor(context, R.color.black)
    private val oldPriceColor = ContextCompat.getColor(context, R.color.dimGray)
    private val unavailablePriceColor = ContextCompat.getColor(context, R.color.boulder)

    /**
     * Above this many days left, the deadline text is hidden entirely; from one day up to this
     * limit, the day count is shown instead of a live countdown.
     */
    private val maxTimerDays = 10
    /**
     * Holds at most one running countdown; every path that starts, skips or ends a countdown
     * cancels the previous timer first.
     */
    private var timer: Timer? = null
    private var swipeController: BasketSwipeController? = null

    init {
        // Row taps go through the debounced listener, so quick repeated taps call clickListener
        // only once.
        binding.contentLayout.setOnDebouncedClickListener { clickListener.invoke() }
    }

    /**
     * Called from the timer thread, so the text change is posted to the view's UI thread rather
     * than set directly.
     */
    private fun postTimerText(timerText: String) {
        binding.extraText.post {
            binding.extraText.text = context.getString(R.string.basket_custom_delete_date, timerText)
        }
    }

    /**
     * Every label view is hidden first, so flags cleared since the last bind don't leave a stale
     * label showing.
     */
    private fun updateLabels(item: ProductAkaItem) {
        with(binding) {
            ratingText.setGone()
            reviewCountText.setGone()
            ratingStarsText.setGone()
            deliveryText.setGone()
            discountText.setGone()
            pickupText.setGone()

            item.labels?.let { labels ->
                labels.productLabels?.let {
                    // A flag counts only when it equals 1, and the discount label shows only for
                    // kits. With isDiscount 1 and discountAmount 15 on a kit it reads "-15%"; a
                    // missing amount gives "-0%".
                    if (it.isDiscount == 1) {
                        if (item.itemType == ItemType.KIT) {
                            discountText.setVisible()
                            discountText.text = "-${item.labels?.productLabels?.discountAmount ?: 0}%"
                        }
                    }

                    if (it.isUsed == 1) {
                        reviewCountText.setVisible()
                    }

                    if (it.isRefurbished == 1) {
                        ratingStarsText.setVisible()
                    }

                    if (it.isMarkdown == 1) {
                        pickupText.setVisible()
                    }
                }
            }

            // deliveryText shows only when getIsInStock() returns exactly 3, regardless of the
            // product label flags.
            if (item.getIsInStock() == 3) {
                deliveryText.setVisible()
            }

            if (item.isProductOfTheDay) {
                ratingText.setVisible()
            }
        }
    }

    private fun bindCounter(item: ProductAkaItem) {
        with(binding) {
            // Only plain products get an editable field here; callers may change isEnabled again
            // after this through setPlusEnabled.
            quantityInput.isEnabled =
                item.itemType == ItemType.PRODUCT
            quantityInput.setText(item.qty.toString())

            // Losing focus commits the typed value, so a quantity is applied even when the user
            // leaves the field without pressing Done.
            quantityInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        quantityInput.clearFocus()
                        applyQtyInput(quantityInput.text?.toString()?.toIntOrNull(), item)
                    }
                }

            // Returning false lets the IME carry on with its default Done handling after the value
            // is applied.
            quantityInput.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    quantityInput.clearFocus()
                    val qty = quantityInput.text?.toString()?.toIntOrNull()
                    applyQtyInput(qty, item)
                }
                return@setOnEditorActionListener false
            }

            // closeImage acts as the minus button. At quantity 1 it doesn't go below 1; instead it
            // closes the swipe controller, and only when the content isn't shifted sideways.
            closeImage.setOnDebouncedClickListener(debounceDelay = 200L) {
                when (val itemQty = item.qty) {
                    1 -> if (contentLayout.translationX == 0f) swipeController?.close()
                    else -> {
                        val newQty = itemQty!!.minus(1)
                        // From 3 the new quantity is 2: prevQty becomes 3 and Refresh is sent. The
                        // field is reset to item.qty in both branches, so it shows the stored
                        // quantity.
                        if (newQty < 1) updateListener(item, MediaAction.Delete)
                        else {
                            item.prevQty = item.qty
                            item.qty = newQty
                            updateListener(item, MediaAction.Refresh)
                        }
                        quantityInput.setText(item.qty.toString())
                    }
                }
            }

            // thumbnailImage acts as the plus button. prevQty keeps the old value, so the update
            // listener can compare the old and new quantity.
            thumbnailImage.setOnDebouncedClickListener(debounceDelay = 150L) {
                item.prevQty = item.qty
                item.qty = item.qty!!.plus(1)
                quantityInput.setText(item.qty.toString())
                updateListener(item, MediaAction.Refresh)
            }
        }
    }

    private fun startCountdown(item: ProductAkaItem) {
        // The deadline is computed once. With timeLeft 1h 2m 3s it is now + 3,723,000 ms, and it
        // is stored in timestampEnd, so later binds or reattaches count down to the same moment
        // rather than restarting from timeLeft.
        val targetMilliseconds = item.timestampEnd ?: (System.currentTimeMillis() +
                TimeUnit.HOURS.toMillis(item.timeLeft!!.hours.toLong()) +
                TimeUnit.MINUTES.toMillis(item.timeLeft!!.minutes.toLong()) +
                TimeUnit.SECONDS.toMillis(item.timeLeft!!.seconds.toLong()))
        item.timestampEnd = targetMilliseconds

        // An expired deadline hides the text and starts no timer.
        if (targetMilliseconds <= System.currentTimeMillis()) {
            binding.extraText.setGone()
            timer?.cancel()
            timer = null
            return
        }

        timer?.cancel()
        // kotlin.concurrent.timer runs the block on a background Timer thread, first at once and
        // then every second.
        timer = kotlin.concurrent.timer(initialDelay = 0L, period = 1000L) {
            val millUntilFinished = targetMilliseconds - System.currentTimeMillis()
            if (millUntilFinished <= 0L) {
                // cancel() here stops this timer from inside its own task; the hide is posted
                // because this code is not on the UI thread.
                cancel()
                binding.extraText.post { binding.extraText.setGone() }
                return@timer
            }

            // Hours are not wrapped. 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,723 % 60
            // = 3 seconds, formatted as "01:02:03".
            val hours = TimeUnit.MILLISECONDS.toHours(millUntilFinished)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millUntilFinished) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millUntilFinished) % 60

            val timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            postTimerText(timeText)
        }
    }

    private fun initSwipeController() {
        // Both callbacks read the current fields when they run, so a later setListener,
        // setSwipeBlockListener or new item takes effect without rebuilding the controller.
        swipeController = BasketSwipeController(
            deleteListener = { item?.let { updateListener.invoke(it, MediaAction.Delete) } },
            swipeBlockListener = { swipeBlockListener.invoke(it) }
        )
    }

    /**
     * Empty, non-numeric or zero input puts the stored quantity back in the field and sends
     * nothing; an unchanged quantity is ignored too, so focus loss after Done doesn't send a
     * second Refresh.
     */
    private fun applyQtyInput(inputQty: Int?, item: ProductAkaItem) {
        if (inputQty == null || inputQty == 0) {
            binding.quantityInput.setText(item.qty.toString())
            return
        }

        if (inputQty == item.qty) return

        item.prevQty = item.qty
        item.qty = inputQty
        updateListener(item, MediaAction.Refresh)
    }

    private fun setProductData(d: ProductAkaItem) {
        // The controller's old views are cleared before binding the current ones; the trailing
        // lambda forwards its click to clickListener.
        swipeController?.clearViews()
        if (swipeController == null) initSwipeController()
        swipeController?.bind(
            background = binding.contentLayout,
            deleteFavorite = binding.deleteFavoriteView,
            rippleView = binding.leftFrame,
        ) { clickListener.invoke() }
        this.item = d
        // Plus and minus are re-enabled on every product bind, because a previous kit or service
        // bind may have disabled them.
        setPlusEnabled(true)
        setMinusEnabled(true)
        with(binding) {
            if (d.productKit != null || !d.servicesActive.isNullOrEmpty()) {
                bottomDivider.setVisible()
            }

            productImage.setOnDebouncedClickListener(debounceDelay = 200L) {
                val productActionPopup = ProductActionPopup(
                    anchor = productImage,
                    model = d,
                    listener = { updateListener.invoke(d, it) }
                )
                productActionPopup.show()
            }

            // The resized image path is stored back on the model, not just passed to Glide.
            d.img = ImageLoaderHelper.insertCacheSizePath(d.img, "300x300")

            Glide.with(context)
                .load(d.img)
                .override(300, 300)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .error(null as Drawable?)
                .into(photoImage)

            updateLabels(d)

            titleText.text = d.name
            sellerText.text = context.getString(
                R.string.basket_item_location_left_sale,
                d.seller?.sellerName.orEmpty()
            )
            sellerText.setVisible()

            // The old price is made invisible when it is 0.0, which keeps its space in the layout.
            // The price color is black with no old price, dimGray with one, and boulder whenever
            // the item is unavailable.
            oldPriceText.setVisibleOrInvisible(d.oldPrice != 0.0)
            oldPriceText.text = CustomFormatter.formatStrikethroughPrice(
                CustomFormatter.formatNumber(d.oldPrice), 10
            )
            var finalPriceColor = if (d.oldPrice == 0.0) defaultPriceColor else oldPriceColor
            when {
                d.isAvailable -> {
                    photoImage.alpha = 1f
                    priceText.setVisible()
                    firstGroup.setVisible()
                }

                else -> {
                    photoImage.alpha = 0.3f
                    firstGroup.setGone()
                    oldPriceText.setInvisible()
                    priceText.setVisibleOrGone(d.price != 0.0)
                    finalPriceColor = unavailablePriceColor
                }
            }

            priceText.text = CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber(d.price), 13)
            priceText.setTextColor(finalPriceColor)
            updateTimer(d)

            // A missing loyalty amount counts as 0, so the bonus block shows only for a positive
            // amount on an in-stock item.
            if ((d.loyaltyAccrueBonus?.loyaltyAmount ?: 0) > 0 && d.isInStock()) {
                secondGroup.setVisible()
                bonusText.text = context.getString(
                    R.string.basket_loyalty_program_bonus,
                    d.loyaltyAccrueBonus?.loyaltyAmount
                )
            } else
                secondGroup.setGone()

            // The gifts block is bound only when the child product has gifts. Both gift callbacks
            // look up the hosting activity and do nothing if it isn't the expected type.
            val needHideGift = d.childProduct?.gifts.isNullOrEmpty()
            giftsBlock.setVisibleOrGone(!needHideGift)
            if (!needHideGift)
                giftsBlock.bind(
                    model = GiftsProductModel(d.childProduct.gifts),
                    type = GiftSourceType.BASKET,
                    basket = d.giftNotification,
                    listenerOpenProduct = { item ->
                        context.findActivity()
                            ?.let { it as? MainView }
                            ?.openProduct(item, null)
                    },
                    listenerSelectGift = {
                        context.findActivity()
                            ?.let { it as? MainActivity }
                            ?.apply {
                                // The dialog transaction is added to the back stack under the
                                // dialog's TAG, so the Back button dismisses the dialog.
                                val transaction = supportFragmentManager.beginTransaction()
                                GiftChooseDialog.forBasket(
                                    model = d,
                                    productListener = { item ->
                                        (context.findActivity() as MainView)
                                            .openProduct(item, null)
                                    },
                                    giftListener = {}
                                ).show(transaction.addToBackStack(GiftChooseDialog.TAG), "")
                            }
                    }
                )

            informersView.setVisibleOrGone(!d.notifications.isNullOrEmpty())
            if (!d.notifications.isNullOrEmpty())
                // The !! follows the null-or-empty check just above it.
                informersView.setData(d.notifications!!)

            // The counter is bound after the price and labels, so its enabled state reflects the
            // item type last.
            bindCounter(item = d)

            binding.deleteFavoriteView.bindActions(
                product = d,
                deleteListener = { updateListener.invoke(d, MediaAction.Delete) },
                favoriteListener = { updateListener.invoke(d, MediaAction.Favorite) },
            )

            footerSeparator.setGone()
        }
    }

    /**
     * A kit binds as a product, then shows its top divider and disables plus, so its quantity can
     * only go down.
     */
    private fun setKitData(item: ProductAkaItem) {
        setProductData(item)
        binding.topDivider.setVisible()
        setPlusEnabled(false)
    }

    private fun setServiceData(d: ProductAkaItem) {
        // The item is stored before the null check, so reattaching still refreshes the timer even
        // when no service is present.
        item = d
        val service = d.service ?: return
        if (swipeController == null) initSwipeController()
        Logger.info("---applyShapeStyle setServiceData name: ${service.name}")
        with(binding) {
            // This local context, taken from the photo view, shadows the view's context inside
            // this block.
            val context = photoImage.context
            topDivider.setVisibleOrGone(service.showTopAnchor)
            bottomDivider.setVisibleOrGone(service.showBottomAnchor)

            updateTimer(d)

            Glide.with(context)
                .load(ImageLoaderHelper.insertCacheSizePath(service.img, "300x300"))
                .override(300, 300)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .error(null as Drawable?)
                .into(photoImage)

            titleText.text = service.name

            sellerText.setInvisible()
            photoImage.alpha = 1f
            priceText.setVisible()

            priceText.setTextColor(defaultPriceColor)
            priceText.text = CustomFormatter.formatPriceWithSize(CustomFormatter.formatNumber(service.price.toDouble()), 13)
            oldPriceText.setInvisible()
            firstGroup.setVisible()

            // Plus is enabled only while the service quantity is below its product's quantity:
            // with a product at 2 and a service at 2, it is disabled.
            setPlusEnabled(service.qty < d.qty!!)

            // The counter edits a deep copy that carries the service's quantity and ids, so
            // quantity updates name the service and leave the product model's qty alone. If the
            // copy returns null, a blank item is used instead.
            val item = (d.deepCopy() ?: ProductAkaItem()).apply {
                qty = service.qty
                itemId = service.itemId
                id = service.id
            }
            bindCounter(item = item)

            quantityInput.setText(service.qty.toString())
            productImage.setOnDebouncedClickListener(debounceDelay = 150L) {
                swipeController?.close()
            }

            binding.deleteFavoriteView.setDeleteOnly(product = d) { updateListener.invoke(d, MediaAction.Delete) }

            swipeController?.clearViews()
            if (swipeController != null) {
                // Services bind leftFrame as both the background and the ripple view, and their
                // row click does nothing.
                swipeController?.bind(
                    background = leftFrame,
                    deleteFavorite = deleteFavoriteView,
                    rippleView = leftFrame
                ) {}
            }

            footerSeparator.setVisibleOrGone(service.showBottomDivider)
        }
    }

    /**
     * Services never show a timer. Otherwise, with timeLeft.days at 3 the plural day text is shown
     * with no timer running, at 11 the text is hidden, and at 0 the live countdown starts.
     */
    private fun updateTimer(item: ProductAkaItem) {
        with(binding) {
            when {
                item.isAvailable && item.timeLeft != null && item.itemType != ItemType.SERVICE -> {
                    extraText.setVisible()
                    when {
                        item.timeLeft!!.days > maxTimerDays -> {
                            extraText.setGone()
                            timer?.cancel()
                            timer = null
                        }

                        item.timeLeft!!.days != 0 -> {
                            val days = item.timeLeft!!.days
                            val daysText = context.resources.getQuantityString(
                                R.plurals.day, days, days
                            )
                            extraText.text =
                                context.getString(R.string.basket_custom_delete_date, daysText)
                            timer?.cancel()
                            timer = null
                        }

                        else -> startCountdown(item = item)
                    }
                }

                else -> {
                    extraText.setGone()
                    timer?.cancel()
                    timer = null
                }
            }
        }
    }

    /**
     * The timer thread is stopped whenever the view leaves the window, so no posts outlive the
     * row.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    /**
     * Reattaching rebuilds the timer from the current item; startCountdown reuses the stored
     * timestampEnd.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        item?.let {
            timer?.cancel()
            timer = null
            updateTimer(it)
        }
    }

    /**
     * The swipe controller sees each event first; when it reports it handled the event, the event
     * is intercepted and children get no further touches for that gesture.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && swipeController?.onTouch(event) == true) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }

    fun getBinding(): BasketItemBinding = binding

    fun setBinding(value: BasketItemBinding) {
        binding = value
    }

    /**
     * Every optional block is hidden before binding, so views shown for a previous item of a
     * different type stay hidden. Item types other than the three handled are left with these
     * views hidden and nothing bound.
     */
    fun setItemData(model: ProductAkaItem) {
        with(binding) {
            bottomDivider.hideView()
            topDivider.hideView()
            giftsBlock.hideView()
            informersView.hideView()
            firstGroup.hideView()
            discountText.hideView()
            deliveryText.hideView()
            ratingText.hideView()
            reviewCountText.hideView()
            ratingStarsText.hideView()
            pickupText.hideView()
            secondGroup.hideView()
            extraText.hideView()
        }
        when (model.itemType) {
            ItemType.PRODUCT -> setProductData(model)
            ItemType.KIT -> setKitData(model)
            ItemType.SERVICE -> setServiceData(model)
            else -> Unit
        }
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    fun setListener(updateListener: (item: ProductAkaItem, action: MediaAction) -> Unit) {
        this.updateListener = updateListener
    }

    fun setSwipeBlockListener(swipeBlockListener: (state: SwipeState) -> Unit) {
        this.swipeBlockListener = swipeBlockListener
    }

    /**
     * Minus state is shown through badgeImage's alpha, while the click is enabled on closeImage.
     */
    private fun setMinusEnabled(enabled: Boolean) {
        with(binding) {
            closeImage.isEnabled = enabled
            badgeImage.alpha = if (enabled) ENABLED else DISABLED
        }
    }

    /**
     * Disabling plus also locks the quantity field, so the quantity can't be raised by typing
     * either.
     */
    private fun setPlusEnabled(enabled: Boolean) {
        with(binding) {
            thumbnailImage.isEnabled = enabled
            thumbnailImage.alpha = if (enabled) ENABLED else DISABLED
            quantityInput.isEnabled = enabled
        }
    }

    companion object {
        /**
         * Alpha values for enabled and disabled quantity controls.
         */
        private const val ENABLED = 1f
        private const val DISABLED = 0.3f
    }
}
