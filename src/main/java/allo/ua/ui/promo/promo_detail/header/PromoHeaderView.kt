/*
 * Fills a promo detail header that is inflated into this FrameLayout: a title, a backdrop image
 * with blur, a type label with icon and background, an optional countdown and a description that
 * collapses to three lines with an inline link to expand it. setInfo is the entry point. It stores
 * the model, starts the timer through bindTimer, and leaves description sizing to a one-shot
 * pre-draw listener, because line counts need a finished layout. A once-per-second Flowable calls
 * updateCounters on the main thread, and its subscription sits in a CompositeDisposable. That set
 * is cleared on rebind, on detach and when the CountdownTimer invokes its callback.
 */
package allo.ua.ui.promo.promo_detail.header

import allo.ua.R
import allo.ua.data.models.promo.PromoDetailModel
import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ProductCardBinding8
import app.ui.sheet.TextSheetFragment
import extensions.dpToPx
import extensions.findActivity
import extensions.parseDateToMillis
import extensions.setBackgroundColorRes
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import app.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.promo2.ProductPromoMapper
import app.promo2.ProductPromoMapper.ProductIcon
import calrator.CalraTorBottomSheet
import utils.CountdownTimer
import utils.BlurHelper

/**
 * Promo header view showing image, timer counters and description of a promo.
 */
class PromoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout during construction.
     */
    var binding: ProductCardBinding8 = ProductCardBinding8.inflate(LayoutInflater.from(context), this, true)

    private val labelResolver = ProductPromoMapper()
    private val disposables = CompositeDisposable()
    /**
     * Starts with a target of 0 until bindTimer assigns the real one; its callback stops ticking
     * and hides the timer group.
     */
    private val countdownTimer = CountdownTimer(0L) { disposeTimer(); binding.group.setGone() }
    /**
     * Kept across setInfo calls, so once the user expands the text, later rebinds skip the
     * truncation pass.
     */
    private var descriptionExpanded = false
    /**
     * Raw HTML source, which updateDescription parses again each time it switches state.
     */
    private var descriptionFull: String = ""
    private var promo: PromoDetailModel? = null
    /**
     * Lazy, so the color resource is only resolved when the first blur is applied.
     */
    private val overlayColor by lazy { ContextCompat.getColor(context, R.color.tt_surface_base_translucent_3) }

    /** Dispose timer subscriptions. */
    private fun disposeTimer() = disposables.clear()

    /** Populate the header with promo details. */
    fun setInfo(model: PromoDetailModel) {
        promo = model

        bindTimer(model)

        binding.captionText.text = HtmlCompat.fromHtml(model.title, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // onResourceReady returns true, so Glide does not set the drawable itself; the listener
        // sets it and then blurs again from the loaded image. onLoadFailed returns false and
        // leaves failure handling to Glide.
        Glide.with(context)
            .load(model.image)
            .placeholder(R.drawable.default_color_image)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding.imageView.setImageDrawable(resource)
                    BlurHelper.applyBlur(binding.imagePhoto, binding.imageView, overlayColor)
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean = false
            })
            .into(binding.imageView)
        // Blurs at once too, so the backdrop matches the placeholder before loading completes.
        BlurHelper.applyBlur(binding.imagePhoto, binding.imageView, overlayColor)

        // An icon id of 0 means no icon. The icon view is hidden and the label gets a 9dp left
        // padding, while its other paddings stay as they were.
        val (title, icon, backgroundColor) = labelResolver.getIconSpec(model.typeID)
        binding.textPrice.text = context.getString(title)
        if (icon == 0) {
            binding.imageSpecial.setGone()
            binding.textPrice.setPadding(
                9.dpToPx(), binding.textPrice.paddingTop,
                binding.textPrice.paddingRight, binding.textPrice.paddingBottom
            )
        } else binding.imageSpecial.setImageResource(icon)

        when (backgroundColor) {
            is ProductIcon.Color -> binding.imageSale.setBackgroundColorRes(backgroundColor.colorRes)
            is ProductIcon.Drawable -> binding.imageSale.background = ContextCompat.getDrawable(context, backgroundColor.drawableRes)
        }

        descriptionFull = model.description
        // Opens the conditions text sheet on the back stack. It does so only when the host
        // activity resolves to MainActivity, and does nothing otherwise.
        binding.textTitle2.setOnDebouncedClickListener{
            (context.findActivity() as? MainActivity)?.let { mainActivity ->
                mainActivity.supportFragmentManager?.beginTransaction()
                    ?.addToBackStack(null)?.let { transaction ->
                        TextSheetFragment.newInstance(model.conditions).show(transaction, "")
                    }
            }
        }

        // A blank description hides the view, but the expansion pass below still runs.
        if (model.description.isNotBlank()) {
            binding.textView.text = model.description
            binding.textView.setVisible()
        } else {
            binding.textView.setGone()
        }

        if (descriptionExpanded) {
            updateDescription(true)
        } else {
            // The listener removes itself on its first call, so it runs once, at a point where the
            // text view has a layout and lineCount is meaningful.
            binding.textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.textView.viewTreeObserver.removeOnPreDrawListener(this)
                    updateExpansionState()
                    return true
                }
            })
        }
    }

    /** Update description with toggle link for three-line truncation. */
    private fun updateDescription(expanded: Boolean) {
        val textView = binding.textView
        // Expanded state: full HTML, no line cap, and the conditions link is visible.
        if (expanded) {
            descriptionExpanded = true
            textView.text = HtmlCompat.fromHtml(descriptionFull, HtmlCompat.FROM_HTML_MODE_LEGACY)
            textView.maxLines = Int.MAX_VALUE
            binding.textTitle2.setVisible()
            return
        }

        descriptionExpanded = false
        binding.textTitle2.setGone()
        // Caps the text at three lines, then measures in a post. If the layout is still null, the
        // text stays capped without a link.
        textView.maxLines = 3
        val fullSpanned = HtmlCompat.fromHtml(descriptionFull, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = fullSpanned
        textView.post {
            val layout = textView.layout ?: return@post
            // Text that fits in three lines is shown whole, and the conditions link stays visible.
            if (layout.lineCount <= 3) {
                textView.text = fullSpanned
                binding.textTitle2.setVisible()
                return@post
            }

            // getLineEnd(2) is the character offset just after the third line. Cutting 5 more
            // characters makes room for the ellipsis and link. For example, an end of 120 keeps
            // characters 0 to 114, trimmed, followed by "..." and the more text.
            val endIndex = layout.getLineEnd(2)
            val trimmed = fullSpanned.subSequence(0, endIndex - 5).trim()
            val moreText = " " + textView.context.getString(R.string.promo_description_more)
            val linkColor = ContextCompat.getColor(textView.context, R.color.blue100)

            val builder = SpannableStringBuilder()
                .append(trimmed)
                .append("...")

            // The start is captured before appending, so both spans cover only the appended more
            // text.
            val start = builder.length
            builder.append(moreText).setSpan(
                ForegroundColorSpan(linkColor),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.setSpan(ExpandSpan(this, linkColor), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = builder
        }
    }

    /** Decide if description should be expanded based on line count. */
    private fun updateExpansionState() {
        // A null layout counts as 0 lines, which picks the expanded state.
        if ((binding.textView.layout?.lineCount ?: 0) <= 3) {
            updateDescription(true)
        } else {
            updateDescription(false)
        }
    }

    /** Setup the countdown timer values. */
    private fun bindTimer(model: PromoDetailModel) {
        // The group is hidden and the method returns before the target or any subscription is
        // touched.
        if (!model.timerVisible) {
            binding.group.setGone()
            return
        }
        binding.group.setVisible()
        // The value "start" counts down to dateStart; any other timerType uses dateEnd.
        val (targetTime, resString, fallbackDate) = if (model.timerType == "start")
            Triple(model.dateStart.parseDateToMillis(), R.string.promo_start_on, model.dateStart)
        else
            Triple(model.dateEnd.parseDateToMillis(), R.string.promo_end_on, model.dateEnd)

        // Shortens a "dd.MM.yyyy HH:mm:ss" value to "dd.MM.yyyy". If parsing fails or yields null,
        // it falls back to dropping the text after the last space.
        val date = try {
            val input = java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            val output = java.text.SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val parsed = input.parse(fallbackDate)
            parsed?.let { output.format(it) } ?: fallbackDate.substringBeforeLast(" ")
        } catch (e: Exception) {
            fallbackDate.substringBeforeLast(" ")
        }
        val formatted = context.getString(resString, date)
        binding.textReviews.text = formatted

        // The new target is set and old ticks are cleared before the first refresh, so a rebind
        // never leaves two intervals running and the counters show correct values without waiting
        // a second.
        countdownTimer.targetTime = targetTime
        disposeTimer()

        updateCounters()

        // Ticks are emitted on an io thread and handled on the main thread; onBackpressureLatest
        // drops stale ticks when the UI falls behind.
        val disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCounters()
            }
        disposables.add(disposable)
    }

    /** Update all timer counters UI. */
    private fun updateCounters() {
        // Refreshes first, so the four getters read the same snapshot.
        countdownTimer.refresh()

        val days = countdownTimer.days()
        binding.textRating.text = days.toString()
        // The Long count is narrowed to Int only to pick the plural form of the unit label.
        binding.textDiscount.text = resources.getQuantityString(
            R.plurals.promo_timer_days,
            days.toInt()
        )

        val hours = countdownTimer.hours()
        binding.textTitle.text = hours.toString()
        binding.textBrand.text = resources.getQuantityString(
            R.plurals.promo_timer_hours,
            hours.toInt()
        )

        val minutes = countdownTimer.minutes()
        binding.textSeller.text = minutes.toString()
        binding.textStock.text = resources.getQuantityString(
            R.plurals.promo_timer_minutes,
            minutes.toInt()
        )

        // Seconds get a number but no plural label.
        val seconds = countdownTimer.seconds()
        binding.textBadge.text = seconds.toString()

    }

    /**
     * Only calls super; a view that is detached and then reattached does not restart ticking until
     * setInfo runs again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the interval so it does not keep updating a detached view.
        disposeTimer()
    }

    /**
     * Holds a strong reference to the header and calls updateDescription(true) back on it when the
     * link is tapped.
     */
    private class ExpandSpan(private val header: PromoHeaderView, private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            header.updateDescription(true)
        }

        /**
         * Removes the default underline and applies the same color as the ForegroundColorSpan, so
         * the link looks like plain colored text.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = color
        }
    }
}
