package allo.ua.ui.promo.views.gift

import allo.ua.R
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.corner.RoundedCornerContainer
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import extensions.dpToPx
import com.bumptech.glide.Glide

/**
 * A rounded corner container that displays promo gift images with animated slide transitions.
 *
 * This view automatically cycles through a list of image URLs with a smooth slide animation.
 * The animation starts when the view is attached to a window.
 *
 * Features:
 * - Rounded corners (inherits from RoundedCornerContainer)
 * - Automatic image slide animation every 2 seconds
 * - Smooth transitions with 400ms duration
 * - Lifecycle-aware (starts on attach, stops on detach)
 * - Image URL processing via ImageLoaderHelper
 *
 * @param context The context used to initialize the view
 * @param attrs The attribute set containing XML attributes
 * @param defStyle The default style resource ID to apply to this view
 */
class PromoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedCornerContainer(context, attrs, defStyle) {

    /**
     * Pixel radius, applied to all four corners in init.
     */
    private val cornerRadius = 12.dpToPx().toFloat()

    // Image views for the slider (dual image approach for smooth transitions)
    private var firstImage: AppCompatImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    private var secondImage: AppCompatImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Hidden until a slide moves it in from the right edge.
        visibility = GONE
    }

    /**
     * Main looper, so the posted runnable touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null

    /**
     * Holds URLs rewritten with the "100x100" cache path, matching the 100x100 override in
     * loadImage.
     */
    private var imageUrls: List<String> = mutableListOf()
    private var currentIndex = 0
    private var autoScrolling = false

    // Animation properties
    private val animationDuration = 400L
    private val slideInterval = 2000L

    init {
        setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        addView(firstImage)
        addView(secondImage)
    }

    /**
     * Loads image into target view with a 100x100 size override
     */
    private fun loadImage(targetView: ImageView, imageUrl: String?) {
        Glide.with(targetView)
            .load(imageUrl)
            .override(100, 100)
            .placeholder(R.drawable.placeholder)
            .into(targetView)
    }

    /**
     * Shows specific image with slide animation
     */
    private fun showImage(index: Int) {
        // Loads into secondImage, which sits off-screen until animateSlide moves it in.
        val trimmedUrl = imageUrls[index]
        loadImage(secondImage, trimmedUrl)
        animateSlide()
    }

    /**
     * Animates horizontal slide between two ImageViews
     */
    private fun animateSlide() {
        val width = this.width.toFloat()
        // Width is 0 before layout; the slide is skipped then.
        if (width <= 0) return

        // Place second image to the right edge
        secondImage.translationX = width
        secondImage.visibility = VISIBLE

        // Create animations
        val firstImageOut = ObjectAnimator.ofFloat(firstImage, "translationX", 0f, -width)
        // Both views move one full width together: with width 300, first goes 0 to -300 while
        // second goes 300 to 0.
        val secondImageIn = ObjectAnimator.ofFloat(secondImage, "translationX", width, 0f)

        // Create animator set
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(firstImageOut, secondImageIn)
        animatorSet.duration = animationDuration
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Hide first image after animation
                firstImage.visibility = GONE
                firstImage.translationX = 0f
                secondImage.translationX = 0f

                // Swap roles: second becomes first for next animation
                val tmp = firstImage
                firstImage = secondImage
                secondImage = tmp
            }
        })

        animatorSet.start()
    }

    /**
     * Starts automatic scrolling if conditions are met
     */
    private fun startAutoScroll() {
        // Keeps a second runnable chain from starting, since both setData and onAttachedToWindow
        // call this.
        if (autoScrolling) return
        autoScrolling = true

        // Load initial image immediately
        loadImage(firstImage, imageUrls[currentIndex])

        autoScrollRunnable = object : Runnable {
            override fun run() {
                if (imageUrls.isEmpty()) return

                // Wraps around: with 3 URLs the indices run 1, 2, 0, 1.
                val nextIndex = (currentIndex + 1) % imageUrls.size
                showImage(nextIndex)
                currentIndex = nextIndex

                // Reschedules itself; only removeCallbacks in stopAutoScroll ends the chain.
                handler.postDelayed(this, slideInterval)
            }
        }
        // First slide comes after 2000 ms, so the initial image stays up for one full interval.
        handler.postDelayed(autoScrollRunnable!!, slideInterval)
    }

    /**
     * Stops automatic scrolling
     */
    private fun stopAutoScroll() {
        // Cancels only the pending post; a slide already animating runs to its end.
        autoScrollRunnable?.let { handler.removeCallbacks(it) }
        autoScrolling = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Start auto-scroll when view is attached to window
        if (imageUrls.size > 1) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stop auto-scroll when view is detached from window
        stopAutoScroll()
    }

    /**
     * Sets data and manages automatic scrolling with slide animation
     * @param imageUrls List of image URLs to display in slider
     */
    fun setData(imageUrls: MutableList<String>) {
        // Stops the old chain before the list is replaced.
        stopAutoScroll()
        this.imageUrls = imageUrls.map { url ->
            ImageLoaderHelper.insertCacheSizePath(url, "100x100")
        }.toList()
        currentIndex = 0

        // If no images, do nothing
        if (imageUrls.isEmpty()) {
            return
        }

        // If only one image, show it without animation
        if (imageUrls.size == 1) {
            loadImage(firstImage, this.imageUrls.first())
            stopAutoScroll()
            return
        }

        // If multiple images, start the slide animation
        startAutoScroll()
    }
}
