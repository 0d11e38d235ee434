/*
 * Shows gift thumbnails in a rounded card and cycles them by sliding the current image out to the
 * left while the next slides in from the right. bindModel resets the card: it sets corner radii
 * and margins, turns each gift image path into a 100x100 cache URL, and then shows one image or
 * starts the timed loop. Two stacked image views swap roles after every slide, so nextImage is
 * always the hidden one that gets loaded. A Handler on the main thread drives the loop; it stops
 * when the view is detached and resumes on attach when there is more than one URL.
 */
package allo.ua.ui.gift.label

import allo.ua.R
import allo.ua.data.models.gift.GiftsProductModel
import allo.ua.utils.ImageLoaderHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.RoundedCardBinding
import extensions.dpToPx
import com.bumptech.glide.Glide

class GiftLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: RoundedCardBinding

    private val animationDuration = 400L
    private val slideInterval = 2000L

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    /**
     * Set while a loop runnable is posted, so startAutoScroll never posts a second one; only
     * stopAutoScroll clears it.
     */
    private var scrolling = false
    private var imageUrls = mutableListOf<String>()
    private var currentIndex = 0
    private val cornerRadiusLarge = 11.dpToPx()
    private val cornerRadiusSmall = 8.dpToPx()
    /**
     * Stays GONE except during a slide; at the end of each animation it is swapped with mainImage.
     */
    private var nextImage: AppCompatImageView
    private var mainImage: AppCompatImageView

    init {
        binding = RoundedCardBinding.inflate(LayoutInflater.from(context), this, true)

        mainImage = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        }
        nextImage = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }
        binding.layout.addView(mainImage)
        // Added after mainImage, so it draws on top while sliding in.
        binding.layout.addView(nextImage)
    }

    private fun slideToNext() {
        val width = binding.layout.width.toFloat()
        // Before the first layout the width is 0, so no slide runs; the URL is still loaded into
        // the hidden nextImage and the runnable still advances currentIndex.
        if (width <= 0f) return
        nextImage.apply {
            translationX = width
            visibility = View.VISIBLE
        }

        // For a width of 300px, mainImage moves from 0 to -300 while nextImage moves from 300 to
        // 0, both over 400 ms.
        val slideOut = ObjectAnimator.ofFloat(mainImage, "translationX", 0f, -width)
        val slideIn = ObjectAnimator.ofFloat(nextImage, "translationX", width, 0f)

        AnimatorSet().apply {
            playTogether(slideOut, slideIn)
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Resets the slid-out view so the next slideToNext can place it off the right
                    // edge again.
                    mainImage.apply {
                        visibility = View.GONE
                        translationX = 0f
                    }
                    nextImage.translationX = 0f
                    // the image that slid in becomes the main one for the next slide
                    val temp = mainImage
                    mainImage = nextImage
                    nextImage = temp
                }
            })
            start()
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        // The 100x100 decode size matches the "100x100" cache path that bindModel inserts into
        // each URL.
        Glide.with(imageView).load(url).override(100,100).placeholder(R.drawable.frame_gift_placeholder).into(imageView)
    }

    private fun showImage(index: Int) {
        val url = imageUrls[index]
        loadImage(nextImage, url)
        slideToNext()
    }

    private fun startAutoScroll() {
        if (scrolling) return
        scrolling = true
        // Needs a non-empty imageUrls; both callers reach here only when there are at least two
        // URLs.
        loadImage(mainImage, imageUrls[currentIndex])

        val runnable = object : Runnable {
            override fun run() {
                if (imageUrls.isEmpty()) return
                // Wraps around: with 3 URLs and currentIndex 2, this gives (2 + 1) % 3 = 0.
                val nextIndex = (currentIndex + 1) % imageUrls.size
                showImage(nextIndex)
                currentIndex = nextIndex
                // Reposts itself every 2000 ms until stopAutoScroll removes it.
                handler.postDelayed(this, slideInterval)
            }
        }
        autoScrollRunnable = runnable
        // The first slide happens one interval after start; until then mainImage shows the current
        // URL.
        handler.postDelayed(runnable, slideInterval)
    }

    private fun stopAutoScroll() {
        autoScrollRunnable?.let { handler.removeCallbacks(it) }
        scrolling = false
    }

    fun bindModel(model: GiftsProductModel?, isLarge: Boolean) {
        // Stops any running loop first; a null model returns here and leaves the earlier URLs and
        // images unchanged.
        stopAutoScroll()
        model ?: return
        val radius = if (isLarge) cornerRadiusLarge else cornerRadiusSmall
        binding.cardView.radius = radius.toFloat()
        // For example, a 33px radius gives an inner radius of 29.7; below Android S the padding is
        // then (29.7 * 0.35).toInt() = 10px on the top and sides.
        val smaller = radius * 0.90f
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.S) {
            val padding = (smaller * 0.35).toInt()
            (binding.layout.layoutParams as? MarginLayoutParams)?.setMargins(padding, padding, padding, 0)
        }else {
            (binding.layout.layoutParams as? MarginLayoutParams)?.setMargins( 0, 0, 0, 0)
        }
        // Only the top two corners are rounded.
        binding.container.setCornerRadii(smaller, smaller, 0f, 0f)

        val gifts = model.gifts.map {
            ImageLoaderHelper.insertCacheSizePath(it.img, "100x100")
        }
        imageUrls.clear()
        imageUrls.addAll(gifts)
        currentIndex = 0
        when {
            imageUrls.isEmpty() -> return
            imageUrls.size == 1 -> {
                loadImage(mainImage, imageUrls.single())
                stopAutoScroll()
            }
            else -> startAutoScroll()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the loop from the saved currentIndex and reloads that image into mainImage.
        if (imageUrls.size > 1) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
}
