/*
 * Renders one promotion card with an HTML-parsed title, a blurred cover image, a type label with
 * an optional icon and badge background, an optional countdown, and one of several footer layouts
 * chosen from the promotion's gifts, discount and product images. bind stores the promotion. It
 * then calls updateTimerVisibility, which sets countdownTimer's target and starts a one-second
 * Flowable that runs tickTimer on the main thread. That subscription lives in disposables. It is
 * cleared when a countdown restarts, when the timer stops running and on detach.
 * onAttachedToWindow starts it again from the stored promotion.
 */
package allo.ua.ui.promo.promo_list.promo_item

import allo.ua.R
import allo.ua.data.models.promo.PromotionModel
import allo.ua.data.models.promo.proxy.PromoListProxy
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.PromoGiftCardBinding
import com.bumptech.glide.load.DataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import extensions.dpToPx
import extensions.formatTwoDigits
import extensions.parseDateToMillis
import extensions.createBackground
import extensions.setBackgroundColorRes
import extensions.setGone
import extensions.setInvisible
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.promo2.ProductPromoMapper
import app.promo2.ProductPromoMapper.ProductIcon
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import utils.BlurHelper
import utils.CountdownTimer
import java.util.concurrent.TimeUnit

class PromoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0,
) : FrameLayout(context, attrs, def) {

    lateinit var binding: PromoGiftCardBinding

    private var onItemClick: (PromoListProxy) -> Unit = {}

    /**
     * Resolved only on the first blur, since both blur paths in loadBlurredImage read it.
     */
    private val overlayColor by lazy {
        ContextCompat.getColor(context, R.color.promo_item_view_res)
    }
    private val labelResolver = ProductPromoMapper()
    private val disposables = CompositeDisposable()

    /**
     * Inset applied on every side of each product thumbnail in loadImage.
     */
    private val spacingPx = 2.dpToPx()
    /**
     * Kept so that updateTimerVisibility can rebuild the countdown from onAttachedToWindow, not
     * only from bind.
     */
    private var promotion: PromotionModel? = null

    /**
     * Starts with a target of 0. Nothing ticks until updateTimerVisibility assigns targetTime and
     * calls startCountdown.
     */
    private val countdownTimer =
        CountdownTimer(0, doOnCompletion = {}) // This will be updated when promotion is set

    init {
        binding = PromoGiftCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Must stay below the init block. Property initializers run in declaration order, so reading
     * binding before it is inflated would throw for the lateinit. The captured padding is restored
     * in bind whenever an icon is shown.
     */
    private val subtitleStartPadding = binding.subtitleText.paddingLeft

    /**
     * On success the drawable is wrapped in an InsetDrawable and set by hand. Returning true tells
     * Glide the listener handled it, so Glide's own target update and the crossfade are skipped.
     * On failure, returning false leaves handling to Glide.
     */
    private fun loadImage(url: String, imageView: ImageView) {
        imageView.setVisible()
        Glide.with(imageView.context)
            .load(url)
            .placeholder(R.drawable.bg_promo_loading_shadow)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val insetDrawable = InsetDrawable(resource, spacingPx)
                    imageView.setImageDrawable(insetDrawable)
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(imageView)
    }

    /**
     * Uses clear rather than dispose so the same CompositeDisposable still accepts the next
     * subscription from startCountdown.
     */
    private fun disposeTimer() {
        disposables.clear()
    }

    private fun updateDaysTimer() {
        val days = countdownTimer.days()
        // Passes the day count both as the plural quantity and as the format argument. A count of
        // 3 picks the plural form for 3 and fills in 3.
        val daysText = resources.getQuantityString(R.plurals.days_plural, days.toInt(), days)
        setTimer(daysText)
    }

    private fun updateHoursTimer() {
        setTimer("${countdownTimer.hours().formatTwoDigits()}:${countdownTimer.minutes().formatTwoDigits()}:${countdownTimer.seconds().formatTwoDigits()}")
    }

    /**
     * Sets a fixed baseline before bind picks a footer branch, so groups shown by an earlier bind
     * of this view do not linger. The timer group is not touched here.
     */
    private fun resetVisibility() {
        hideProductThumbs()
        binding.primaryGroup.setVisible()
        binding.badgeImage.setGone()
        binding.tertiaryGroup.setGone()
        binding.secondaryGroup.setGone()
        binding.separatorView.setGone()
    }

    /**
     * On success it returns false, so Glide still sets the image with the crossfade, and the blur
     * is applied over it. On failure it shows a fallback logo, still blurs it, and returns true so
     * Glide does nothing further.
     */
    private fun loadBlurredImage(model: PromotionModel, view: AppCompatImageView) {
        Glide.with(context)
            .load(model.image)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    BlurHelper.applyBlur(binding.overlayView, view, overlayColor)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    view.setImageResource(R.drawable.logo_menu_1)
                    BlurHelper.applyBlur(binding.overlayView, view, overlayColor)
                    return true
                }
            })
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(view)
    }

    /**
     * Fills the first min(list.size, maxCount) thumbnails. For example, 7 URLs with maxCount 4
     * fill photoOne to photoFour, and photoFive stays gone. The top row is shown only if at least
     * one image loads. maxCount must not exceed the five views returned by hideProductThumbs.
     */
    private fun loadProductImages(list: List<String>, maxCount: Int) {
        val images = hideProductThumbs()
        val itemCount = minOf(list.size, maxCount)
        if (itemCount != 0)
            binding.topView.setVisible()

        for (i in 0 until itemCount) {
            loadImage(list[i], images[i])
        }
    }

    /**
     * A null promotion or timerVisible false hides the timer group. A timerType of "start" counts
     * down to dateStart with the "begins" caption. Any other value counts down to dateEnd.
     */
    private fun updateTimerVisibility() {
        promotion?.let { promo ->
            if (promo.timerVisible) {
                binding.quinaryGroup.setVisible()

                val captionRes = if (promo.timerType == "start") {
                    R.string.action_promo_begins_in
                } else {
                    R.string.promotion_ends_in
                }
                binding.captionText.text = context.getString(captionRes)
                val millis = (
                    if (promo.timerType == "start") {
                        promo.dateStart
                    } else {
                        promo.dateEnd
                    }
                ).parseDateToMillis()
                countdownTimer.targetTime = millis
                startCountdown()
            } else {
                binding.quinaryGroup.setGone()
            }
        } ?: run {
            binding.quinaryGroup.setGone()
        }
    }

    /**
     * Returns the five thumbnails in fixed order, so index i in loadProductImages maps to the
     * (i+1)th photo view.
     */
    private fun hideProductThumbs(): List<ShapeableImageView> {
        binding.topView.setGone()
        val images = listOf(
            binding.photoOne,
            binding.photoTwo,
            binding.photoThree,
            binding.photoFour,
            binding.photoFive
        )
        images.forEach {
            it.setGone()
        }
        return images
    }

    /**
     * Under one day it shows hours, minutes and seconds, for example 0 days and 3 hours. From one
     * day up it shows the day count. Once the timer stops running, the subscription is cleared and
     * the whole timer group is hidden.
     */
    private fun tickTimer() {
        countdownTimer.refresh()

        if (countdownTimer.days() < 1) {
            updateHoursTimer()
        } else {
            updateDaysTimer()
        }
        if (!countdownTimer.isRunning()) {
            disposeTimer()
            binding.quinaryGroup.setGone()
        }
    }

    /**
     * Clears any earlier subscription first. Both bind and onAttachedToWindow lead here, and
     * without the clear each call would add another interval. The immediate tickTimer fills the
     * text without waiting for the first second. Ticks are observed on the main thread because
     * tickTimer updates views, and onBackpressureLatest keeps only the newest pending tick.
     */
    private fun startCountdown() {
        disposeTimer()
        tickTimer()
        disposables.add(
            Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tickTimer() },
        )
    }

    private fun setTimer(timer: String) {
        binding.footnoteText.text = timer
    }

    private fun setTitle(title: String) {
        binding.counterText.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Adds 5dp horizontal margins and 4dp elevation to the card. The casts require the card's
     * parent to use margin layout params and topImage's parent to be a ConstraintLayout. The "H"
     * ratio derives height from width: for example, 348px wide gives about 344px tall.
     */
    fun applyCardStyle() {
        with(binding.cardView) {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = 5.dpToPx()
            layoutParams.marginEnd = 5.dpToPx()
            this.layoutParams = layoutParams
            cardElevation = 4.dpToPx().toFloat()
        }

        with(binding.topImage) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "H,1:0.98850574712644"
            this.layoutParams = layoutParams
        }

    }

    /**
     * A promotion-less proxy returns immediately, so the view keeps whatever an earlier bind
     * showed. Clicks are debounced and pass the whole proxy to the listener.
     */
    fun bind(
        proxy: PromoListProxy,
        listenerClick: (PromoListProxy) -> Unit,
    ) {
        val promo = proxy.promo ?: return
        promotion = promo
        onItemClick = listenerClick

        binding.contentView.setOnDebouncedClickListener {
            listenerClick(proxy)
        }

        binding.counterText.text =
            HtmlCompat.fromHtml(promo.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.topImage.setVisible()
        loadBlurredImage(promo, binding.topImage)

        // first is the subtitle string, second the icon drawable or 0 for none, and third the
        // badge background spec.
        val icon = labelResolver.getIconSpec(promo.typeID)
        binding.subtitleText.text = context.getString(icon.first)

        // Without an icon the subtitle takes a fixed 9dp start padding. With one, it gets back the
        // padding captured at inflation, so rebinding switches cleanly between the two.
        if (icon.second == 0) {
            binding.iconImage.setGone()
            binding.subtitleText.setPadding(
                9.dpToPx(), binding.subtitleText.paddingTop,
                binding.subtitleText.paddingRight, binding.subtitleText.paddingBottom
            )
        } else {
            binding.iconImage.setVisible()
            binding.subtitleText.setPadding(
                subtitleStartPadding, binding.subtitleText.paddingTop,
                binding.subtitleText.paddingRight, binding.subtitleText.paddingBottom
            )
            binding.iconImage.setImageResource(icon.second)
        }

        // With only an else branch this block always runs. It first clears the background and tint
        // so a previous badge does not persist. On N and above, an icon that is neither Color nor
        // Drawable leaves the badge without a background.
        when (val icon = icon.third) {
            else -> {
                binding.badgeView.background = null
                binding.badgeView.backgroundTintList = null

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (icon is ProductIcon.Color) {
                        binding.badgeView.setBackgroundResource(R.drawable.promo_label_back)
                        binding.badgeView.setBackgroundColorRes(icon.colorRes)
                    } else if (icon is ProductIcon.Drawable) {
                        binding.badgeView.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                icon.drawableRes
                            )
                        )
                    }
                }else{
                    binding.badgeView.setBackground(
                        icon.createBackground(
                            binding.badgeView.context
                        )
                    )
                }
            }
        }

        // resetVisibility does not touch the timer group, so the visibility set here survives it.
        updateTimerVisibility()
        resetVisibility()

        // Type 8 or no product images shows the blurred image in badgeImage instead of the top
        // layout. topImage is made invisible rather than gone, so it still holds its space.
        // Otherwise the choice goes in order: gifts first, then a discount of the form "-30%" for
        // maxDiscount 30, then thumbnails only.
        if (promo.typeID == 8 || promo.productImages.isEmpty()) {

            binding.topImage.setInvisible()
            binding.badgeImage.setVisible()
            binding.primaryGroup.setGone()
            loadBlurredImage(promo, binding.badgeImage)

        } else if (promo.giftImages.isNotEmpty()) {

            binding.footerView.setVisible()
            binding.tertiaryGroup.setGone()
            binding.secondaryGroup.setVisible()
            binding.separatorView.setVisibleOrGone(promo.productImages.isNotEmpty())
            binding.giftView.setData(promo.giftImages.toMutableList())

            loadProductImages(promo.productImages, 4)

        } else if (promo.maxDiscount > 0) {

            binding.footerView.setVisible()
            binding.secondaryGroup.setGone()
            binding.tertiaryGroup.setVisible()
            val discount = "-" + promo.maxDiscount + "%"
            binding.priceText.text = discount

            binding.separatorView.setVisibleOrGone(promo.productImages.isNotEmpty())

            loadProductImages(promo.productImages, 4)

        } else if (promo.productImages.isNotEmpty()) {

            binding.footerView.setVisible()
            binding.tertiaryGroup.setGone()
            binding.secondaryGroup.setGone()
            binding.separatorView.setGone()

            // With no footer groups shown, five thumbnails fit instead of four.
            loadProductImages(promo.productImages, 5)

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching clears the subscription, so reattaching rebuilds the countdown from the stored
        // promotion.
        updateTimerVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    fun showSkeleton() {
        // Neither bind nor resetVisibility changes quaternaryGroup.
        binding.quaternaryGroup.setVisible()
    }
}
