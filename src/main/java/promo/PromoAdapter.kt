/*
 * Binds promotional product cards, creating a product card holder for view type 0 and a shimmer
 * placeholder for any other type. A full bind fills the image, name, discount label, prices,
 * favourite icon, buy buttons and social-proof block. It shows a countdown only on the first item
 * while the promo is running, and starts an endlessly rotating rainbow border. Partial rebinds
 * arrive as Variant payloads and refresh only one group of views. The host reacts through the
 * assignable callback lambdas, and must set promoDetail before binding for the timer logic to see
 * it.
 */
package promo

import adapters.ProductAdapter
import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.promo.PromoDetailModel
import allo.ua.utils.CustomFormatter
import allo.ua.utils.LogUtil
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.productlist.Variant
import app.ui.binding.ProductCardBinding10
import app.ui.binding.ShimmerBinding4
import com.bumptech.glide.Glide
import extensions.gone
import extensions.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PromoAdapter : ProductAdapter(3) {

    /**
     * DATE_FORMAT must match the text in promoDetail.dateEnd, or isExpired treats the promo as
     * ended. INTERPOLATION_DURATION is in milliseconds, so the border makes one full turn every 10
     * s. RAINBOM is a corner radius in dp that is later multiplied by density.
     */
    private companion object {
        private const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"
        private const val ZERO_POSITION = 0
        private const val INTERPOLATION_DURATION = 10000L
        private const val RAINBOM = 24
    }

    /**
     * The callbacks default to no-ops, so events that fire before the host assigns them are
     * dropped without error.
     */
    var onPrimaryClick: ((Int, Product) -> Unit) = { _, _ -> }
    var onCartClick: ((Int, Product) -> Unit) = { _, _ -> }
    var onTimerEnd: (() -> Unit) = {}
    var onProductSelected: ((Product) -> Unit) = {}
    var onBasketAction: ((Product, Int?) -> Unit) = { _, _ -> }
    /**
     * promoDetail is only read during bindProduct, so changing it has no effect on cards that are
     * already bound until they are fully rebound.
     */
    var promoDetail: PromoDetailModel? = null
    /**
     * Sends the VariantThree payload to every item. This refreshes only the image, name and
     * social-proof block, and does not re-evaluate the timer or restart the border.
     */
    fun refreshAllContent() {
        notifyItemRangeChanged(0, itemCount, Variant.VariantThree)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapter.ProductViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ProductCardBinding10
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                PromoProductViewHolder(binding)
            }

            else -> {
                val binding = ShimmerBinding4
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                ProductPlaceholderViewHolder(binding.root)

            }

        }
    }

    /**
     * Being inner gives the holder direct access to the adapter's callbacks and to promoDetail.
     */
    inner class PromoProductViewHolder(private val binding: ProductCardBinding10) :
        ProductAdapter.ProductViewHolder(binding.root) {

        private val context = binding.root.context

        /**
         * Keeping the running animator lets a rebind of a recycled holder cancel it, instead of
         * piling up another infinite animator on the same card.
         */
        private var gradientAnimator: ValueAnimator? = null

        override fun bindProduct(
            model: Product,
            position: Int,
            listener: (Int, Product) -> Unit
        ) {
            Glide.with(context)
                .load(model.thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .into(binding.photoView)

            binding.textOne.text = model.name

            bindDiscount(model)
            bindPrices(model)

            // The timer appears only when all of these hold: the card is at position 0, the promo
            // has not expired, timerVisible is true and timerType is "finish". Every other branch
            // sets GONE explicitly, because a recycled holder may still show a timer from an
            // earlier bind.
            if (position == ZERO_POSITION && !isExpired(promoDetail?.dateEnd)) {

                if (promoDetail?.timerVisible == true) {
                    if (promoDetail?.timerType == "finish") {
                        startTimer()
                    } else {
                        binding.promoTimer.visibility = View.GONE
                    }
                } else {
                    binding.promoTimer.visibility = View.GONE
                }
            } else {
                binding.promoTimer.visibility = View.GONE
            }

            setFavouriteIcon(binding.iconView, binding.root.context, model.isFavourite)

            // The click captures the position passed to this bind, not the holder's current
            // adapter position.
            binding.frame.setOnClickListener {
                handlePrimaryClick(
                    adapter = this@PromoAdapter,
                    position = position,
                    model = model,
                    view = it
                )
            }

            // Button code 3 only reports the product as selected. Any other code reports a basket
            // action with that code, first turning the button red unless the type id is
            // "differentsellers" or "flexible_gift_card".
            binding.buyButtons.setClickListener { int ->
                if (int == 3) {
                    onProductSelected(model)
                } else {
                    if (model.typeId != "differentsellers" &&
                        model.typeId != "flexible_gift_card"
                    ) {
                        binding.buyButtons.setButtonRed(true)
                    }

                    onBasketAction(model, int)
                }
            }
            // The buttons are reset before the presenter is set, so state from a previously bound
            // product does not carry over.
            binding.buyButtons.reset()

            binding.buyButtons.setPresenter(model)

            binding.divider.setOnClickListener {
                handleCartClick(
                    adapter = this@PromoAdapter,
                    position = position,
                    model = model,
                    view = it
                )
            }

            // The color choice follows the buttons' own view type here, while the VariantOne
            // payload chooses it by model.isInBasket.
            if (binding.buyButtons.viewType == 3) {
                binding.buyButtons.setButtonWhite(model.loader)
            } else {
                binding.buyButtons.setButtonRed(model.loader)
            }

            // The social-proof block is shown only when there is at least one item; otherwise it
            // is hidden.
            if (model.calraTor != null && model.calraTor.socialProofsItems.isNotEmpty()) {
                binding.calraTor.visible()
                binding.calraTor.setInfoProductDay(model.calraTor.socialProofsItems!!)
            } else {
                binding.calraTor.gone()
            }
            // Every full bind replaces the border drawable and restarts the rotation from zero.
            startRainbowAnimation()
        }

        /**
         * Payloads are applied in order, and any payload that is not a Variant is ignored.
         * VariantOne refreshes the buy buttons, VariantTwo the favourite icon, and VariantThree
         * the image, name and social-proof block.
         */
        override fun bindPayloads(model: Product, payloads: List<Any>) {
            payloads.forEach { payload ->
                when (payload) {
                    is Variant.VariantOne -> {
                        binding.buyButtons.setPresenter(model)
                        if (model.isInBasket) {
                            binding.buyButtons.setButtonWhite(model.loader)
                        } else {
                            binding.buyButtons.setButtonRed(model.loader)
                        }
                    }
                    is Variant.VariantTwo -> {
                        setFavouriteIcon(binding.iconView, binding.root.context, model.isFavourite)
                    }
                    is Variant.VariantThree -> {
                        Glide.with(context)
                            .load(model.thumbnailUrl)
                            .placeholder(R.drawable.placeholder)
                            .into(binding.photoView)
                        binding.textOne.text = model.name
                        if (model.calraTor != null && model.calraTor.socialProofsItems!!.isNotEmpty()) {
                            binding.calraTor.visible()
                            binding.calraTor.setInfoProductDay(model.calraTor.socialProofsItems!!)
                        } else {
                            binding.calraTor.gone()
                        }
                    }
                }
            }
        }

        /**
         * Left empty; for this holder, all full binding happens in bindProduct.
         */
        override fun bind(
            model: Product,
            position: Int,
            listener: (Int, Product) -> Unit
        ) {

        }

        private fun handlePrimaryClick(
            adapter: PromoAdapter,
            position: Int,
            model: Product,
            view: View
        ) {
            adapter.onPrimaryClick(position, model)
        }

        /**
         * The adapter's favourite toggle runs before onCartClick, so the callback is invoked after
         * the toggle.
         */
        private fun handleCartClick(
            adapter: PromoAdapter,
            position: Int,
            model: Product,
            view: View
        ) {
            adapter.toggleFavouriteAt(position)
            adapter.onCartClick(position, model)
        }

        /**
         * Cancels any previous animator, installs a fresh gradient drawable as the background,
         * then animates progress from 0 to 1 linearly over 10 s and restarts it forever. At 5 s,
         * progress is 0.5 and the gradient is turned 180 degrees.
         */
        fun startRainbowAnimation() {
            stopAnimator()
            val colors = context.resources.getIntArray(R.array.rainbow_colors)

            val density = context.resources.displayMetrics.density
            // With density 3, the 24 dp radius becomes 72 px.
            val radius = RAINBOM * density

            val drawable = GradientBorderDrawable(colors, density, radius)
            binding.firstView.background = drawable

            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = INTERPOLATION_DURATION
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener {
                    updateGradient(drawable, it)
                }
            }

            gradientAnimator = animator
            animator.start()
        }

        private fun stopAnimator() {
            gradientAnimator?.cancel()
            gradientAnimator = null
        }

        /**
         * The cast holds because the animator is created with ofFloat.
         */
        private fun updateGradient(drawable: GradientBorderDrawable, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            drawable.setProgress(value)

        }

        /**
         * The discount label shows only when labels exist and isDiscount is above zero;
         * ZERO_POSITION serves here simply as zero.
         */
        private fun bindDiscount(product: Product) {
            val context = binding.root.context

            val label = product.labels?.productLabels
            if (label != null) {
                if (label.isDiscount > ZERO_POSITION) {
                    binding.titleText.text =
                        context.getString(R.string.lb_feature_discount, label.discountAmount)
                    binding.titleText.visible()
                } else {
                    binding.titleText.gone()
                }
            } else {
                binding.titleText.gone()
            }
        }

        /**
         * Appends the currency sign to the price with an absolute size span, so only the sign is
         * resized. TextUtils.concat keeps that span in the combined text.
         */
        private fun setPriceText(view: TextView?, text: String) {
            val sign = context.getString(R.string.grn)

            val ssBuilder = SpannableString(sign)
            val sizePx =
                context.resources.getDimensionPixelSize(allo.ua.R.dimen._27sdp)
            val sizeSpannable = AbsoluteSizeSpan(sizePx)
            ssBuilder.setSpan(
                sizeSpannable,
                0,
                sign.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            view?.text = TextUtils.concat(text, ssBuilder)
        }

        /**
         * A positive oldPrice marks a sale: the current price turns red, and the old price is
         * shown with its own currency label. Without one, the price is black and the old-price
         * views are hidden.
         */
        private fun bindPrices(product: Product) {
            val context = binding.root.context

            // A price of zero or less clears the price views.
            if (product.price > 0.0) {
                if (product.oldPrice > 0) {
                    binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.red_sale))
                    setPriceText(binding.textTwo, CustomFormatter.getPriceWithoutTenth(product.price))
                    binding.textThree.text = CustomFormatter.getPriceWithoutTenth(product.oldPrice)
                    binding.textFour.text = context.getString(R.string.grn)
                    binding.textThree.visibility = View.VISIBLE
                    binding.textFour.visibility = View.VISIBLE
                } else {
                    binding.textTwo.setTextColor(ContextCompat.getColor(context, R.color.black))
                    setPriceText(binding.textTwo, CustomFormatter.getPriceWithoutTenth(product.price))

                    binding.textThree.visibility = View.GONE
                    binding.textFour.visibility = View.GONE
                }
            } else {
                binding.textTwo.text = ""
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE
            }
        }

        // true, если дату не удалось разобрать или она уже наступила
        private fun isExpired(dateEnd: String?): Boolean {
            // Formats with the device's default locale.
            val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            return try {
                val date = format.parse(dateEnd)
                val currentDate = Calendar.getInstance().time


                // A date equal to the current moment already counts as expired, because only a
                // current time strictly before the end passes.
                date == null || !currentDate.before(date)

            } catch (e: Exception) {
                // Any exception yields true, so a malformed or missing end date hides the timer.
                LogUtil.logMessage("PromoBlockAdapter, error: ${e.message}")
                true
            }

        }

        /**
         * When the countdown finishes, this card's border animation stops before onTimerEnd
         * notifies the host.
         */
        private fun startTimer() {
            promoDetail?.let {
                binding.promoTimer.setDate(promoDetail?.dateEnd)
                binding.promoTimer.setEndListener {
                    stopAnimator()
                    onTimerEnd()
                }
                binding.promoTimer.visibility = View.VISIBLE
            }
        }

        /**
         * The icon is loaded through Glide with no placeholder, and only the favourite flag
         * decides which drawable is used.
         */
        private fun setFavouriteIcon(itemView: ImageView?, context: Context, isFavourite: Boolean) {
            val icon = if (isFavourite) {
                R.drawable.ic_favorite_product_filled
            } else R.drawable.ic_favorite_product
            Glide.with(context)
                .load(icon)
                .placeholder(null)
                .into(itemView!!)
        }
    }

}
