/*
 * Draws the swipe-revealed actions behind a basket row: a leading delete button, a trailing
 * favorite button, a title and a badge. The caller first binds an item with bindActions or
 * setDeleteOnly, because without one the button width and thresholds stay zero. It then feeds
 * negative swipe progress, as a fraction of this view's width, to setProgress or
 * setDeleteProgress. Up to the translation limit the buttons slide in from the edge; past it they
 * grow in width. setDeleteProgress reads the stick and delete thresholds that
 * getLimitToStickAndDelete caches in fields.
 */
package allo.ua.ui.basket.view

import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.basket_cart.ServicesProduct
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import basket.ItemType
import app.ui.binding.ConstraintGroupBinding
import extensions.dpToPx
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import kotlin.math.abs
import kotlin.math.pow

class BasketDeleteFavoriteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var service: ServicesProduct? = null
    private var product: ProductAkaItem? = null
    private var binding = ConstraintGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * In pixels, each button's resting width and also the distance one button sits off the edge
     * while hidden.
     */
    private val buttonWidth = 92.dpToPx()
    private val buttonOffset = 92.dpToPx()

    private var translationLimit = 0f
    private var stickThreshold = 0f
    private var deleteThreshold = 0f

    init {
        // No-op handlers stay on both buttons until bindActions or setDeleteOnly replaces them.
        binding.leadingImageView.setOnDebouncedClickListener { }
        binding.trailingImageView.setOnDebouncedClickListener { }
        resetButtonPositions()
    }

    fun bindActions(product: ProductAkaItem, deleteListener: () -> Unit, favoriteListener: () -> Unit) {
        this.product = product
        binding.leadingImageView.setOnDebouncedClickListener(action = { deleteListener() })
        binding.trailingImageView.setOnDebouncedClickListener(action = { favoriteListener() })
        // Services hide the first group and show only the delete button.
        binding.firstGroup.setVisibleOrGone(product.itemType != ItemType.SERVICE)
    }

    fun setDeleteOnly(product: ProductAkaItem, deleteListener: () -> Unit) {
        this.product = product
        this.service = product.service
        binding.leadingImageView.setOnDebouncedClickListener(action = { deleteListener() })
        // The trailing button keeps whatever click handler it had before, which is the no-op one
        // on a fresh view.
        binding.firstGroup.setVisibleOrGone(false)
    }

    private fun resetButtonPositions() {
        // Hidden state: the leading button sits one offset to the right and the trailing one two
        // offsets to the right.
        binding.leadingImageView.translationX = buttonOffset.toFloat()
        binding.trailingImageView.translationX = (buttonOffset * 2).toFloat()
    }

    fun setEndButtonState(offset: Float) {
        if (offset == 0f) {
            resetButtonPositions()
        } else {
            binding.run {
                leadingImageView.translationX = 0f
                trailingImageView.translationX = 0f
                titleTextView.translationX = 0f
                trailingImageView.translationX = 0f
                badgeImageView.translationX = 0f
                badgeTextView.translationX = 0f
            }
        }

        // Width is restored because setSizes or setDeleteProgress may have stretched the buttons.
        if (binding.trailingImageView.width != buttonWidth) setViewWidth(buttonWidth, binding.trailingImageView)
        if (binding.leadingImageView.width != buttonWidth) setViewWidth(buttonWidth, binding.leadingImageView)
    }

    fun setProgress(progress: Float) {
        setTranslationsAndSizes(progress)
    }

    private fun updateButtonTranslations(offset: Float, limit: Float) {
        if (offset > 0) return
        // Maps the progress onto the offset and clamps it at 0. With buttonOffset 276px and a
        // limit of -0.4, an offset of -0.2 gives 276 - 276·0.5 = 138. Trailing items move twice as
        // far, so they arrive in step.
        val newOffset = (buttonOffset - buttonOffset * abs(offset / limit)).let { if (it < 0f) 0f else it }
        binding.run {
            leadingImageView.translationX = newOffset
            trailingImageView.translationX = newOffset
            titleTextView.translationX = newOffset
            trailingImageView.translationX = newOffset * 2
            badgeImageView.translationX = newOffset * 2
            badgeTextView.translationX = newOffset * 2
            if (trailingImageView.width != buttonWidth) setViewWidth(buttonWidth, trailingImageView)
            if (leadingImageView.width != buttonWidth) setViewWidth(buttonWidth, leadingImageView)
        }
    }

    private fun getTranslationLimit(): Float {
        val buttonWidth = getButtonWidth()
        // Negative fraction of the view the buttons need. For example, 552px of buttons in a
        // 1080px view gives -0.511. If width is 0 while buttons are bound, the result is negative
        // infinity, and the cache check in getLimitToStickAndDelete then forces it to be
        // recomputed.
        return if (buttonWidth == 0 && width == 0) 0f else (buttonWidth / width.toFloat()) * -1
    }

    private fun setViewWidth(value: Int, imageView: View) {
        imageView.layoutParams = imageView.layoutParams.apply { width = value }
    }

    private fun setIconsAlpha(progressFloat: Float) {
        // easeIn is fully opaque from |progress| 0.5 on. A service item fades in twice as fast,
        // and its badge is left untouched.
        var newAlpha = easeIn(abs(progressFloat))
        if (binding.trailingImageView.alpha != 1f) binding.trailingImageView.alpha = 1f

        if (product?.itemType == ItemType.SERVICE) {
            newAlpha *= 2
        }
        if (product?.itemType != ItemType.SERVICE) {
            binding.badgeImageView.alpha = newAlpha
            binding.badgeTextView.alpha = newAlpha
        }
        binding.trailingImageView.alpha = newAlpha
        binding.titleTextView.alpha = newAlpha
    }

    private fun setSizes(progressFloat: Float) {
        // A swipe of -0.6 over 1080px gives each of the two buttons 324px, while a lone service
        // button gets the full 648px.
        var w = (width * abs(progressFloat)).toInt() / 2
        if (product?.itemType != ItemType.SERVICE) {
            setViewWidth(w, binding.trailingImageView)
        } else {
            w *= 2
        }
        setViewWidth(w, binding.leadingImageView)
        // Once the buttons grow, every slide offset is zeroed so they sit flush against the edge.
        if (binding.leadingImageView.translationX != 0f) {
            binding.leadingImageView.translationX = 0f
            binding.trailingImageView.translationX = 0f
            binding.titleTextView.translationX = 0f
        }
        if (binding.trailingImageView.translationX != 0f) {
            binding.trailingImageView.translationX = 0f
            binding.badgeImageView.translationX = 0f
            binding.badgeTextView.translationX = 0f
        }
    }

    fun getButtonWidth(): Int {
        // One button for services and two otherwise. The result is 0 until an item is bound.
        if (product == null && service == null) return 0
        return if (product?.itemType == ItemType.SERVICE) buttonWidth else buttonWidth * 2
    }

    private fun setTranslationsAndSizes(progressFloat: Float) {
        setIconsAlpha(progressFloat)
        val limit = getTranslationLimit()
        // Both values are negative, so a progress at or below the limit means the swipe has passed
        // the point where the buttons fit, and they grow instead of sliding.
        if (progressFloat <= limit)
            setSizes(progressFloat)
        else
            updateButtonTranslations(progressFloat, limit)
    }

    // Thresholds are cached and recomputed while they are zero or not finite.
    fun getLimitToStickAndDelete(): Pair<Float, Float> {
        if (product == null && service == null) return 0f to 0f
        // The cache check covers only translationLimit and stickThreshold, while deleteThreshold
        // is recomputed together with them.
        if (translationLimit != 0f && translationLimit.isFinite() && !translationLimit.isNaN() && stickThreshold != 0f && stickThreshold.isFinite() && !stickThreshold.isNaN()) {
            return translationLimit to stickThreshold
        }
        translationLimit = abs(getTranslationLimit())
        stickThreshold = translationLimit.let {
            // The stick point is at least 0.66, or else halfway from the limit to 1. A limit of
            // 0.511 gives 0.66 and a delete point of 0.66 + 0.34/3 ≈ 0.773. A limit of 0.8 gives
            // 0.9 and about 0.933.
            if (it <= 0.66f) 0.66f else (1 - it) / 2 + it
        }
        deleteThreshold = stickThreshold.let {
            val remainingSpace = 1f - it
            val oneThirdOfRemaining = remainingSpace / 3
            it + oneThirdOfRemaining
        }
        return translationLimit to stickThreshold
    }

    fun setDeleteProgress(progress: Float) {
        // A full swipe animates the delete button from its current width to the whole view over
        // 200 ms.
        if (progress == 1f) {
            val animator = ValueAnimator.ofInt(binding.leadingImageView.width, width).apply {
                duration = 200
                binding.leadingImageView.translationX = 0f
                binding.trailingImageView.translationX = 0f
                binding.titleTextView.translationX = 0f
                setIconsAlpha(1f)
                addUpdateListener { animator -> updateDeleteBackground(this@BasketDeleteFavoriteView, binding, animator) }
            }
            animator.start()
        } else {
            if (product?.itemType == ItemType.SERVICE) {
                setTranslationsAndSizes(progress)
            } else {
                val absProgress = abs(progress)
                val targetWidth: Int
                val alpha: Float
                if (absProgress <= deleteThreshold) {
                    // Between the stick and delete points the delete button widens and the
                    // favorite button fades out. With stick 0.66, delete 0.773, width 1080 and
                    // |progress| 0.72, normalized is about 0.53, the width is about 356 + 479·0.53
                    // ≈ 610px and the favorite alpha is about 0.47. Below the stick point the
                    // value is coerced to 0.
                    val normalized = ((absProgress - stickThreshold) / (deleteThreshold - stickThreshold)).let { it.coerceIn(0f, 1f) }
                    val halfWidth = (width * stickThreshold) / 2
                    targetWidth = (halfWidth + (width * deleteThreshold - halfWidth) * normalized).toInt()
                    alpha = normalized
                } else {
                    alpha = 1f
                    // Past the delete point the delete button follows the finger and the favorite
                    // button is fully hidden.
                    targetWidth = (width * absProgress).toInt()
                }
                binding.trailingImageView.alpha = 1f - alpha
                setViewWidth(targetWidth, binding.leadingImageView)
            }
        }
    }

    private fun updateDeleteBackground(layout: BasketDeleteFavoriteView, binding: ConstraintGroupBinding, animator: ValueAnimator) {
        layout.setViewWidth(animator.animatedValue as Int, binding.leadingImageView)
    }

    private fun easeIn(progress: Float): Float {
        return when {
            // Quadratic ease-in-out that reaches 1 at 0.5: 0.125 gives 0.125, 0.25 gives 0.5, and
            // 0.375 gives 0.875.
            progress <= 0.25f -> (progress / 0.25f).pow(2) / 2
            progress <= 0.5f -> 1f - ((0.5f - progress) / 0.25f).pow(2) / 2
            else -> 1f
        }
    }
}
