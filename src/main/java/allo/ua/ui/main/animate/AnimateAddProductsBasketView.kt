/*
 * Shows a full-screen overlay that stacks product thumbnails at the top centre, scales each one in
 * on a staggered delay, then flies the last one along a curve toward the bottom-right corner while
 * shrinking it. start must be called first: it stores the navigation view and, after the next
 * layout pass, creates one image view per path and begins the scale-in chain. As each scale-in
 * ends, the view two steps back is hidden. The last one also hides its predecessor and starts the
 * flight. When the flight ends, release detaches every thumbnail and the overlay itself, then
 * pulses the basket tab.
 */
package allo.ua.ui.main.animate

import app.navigation.BasketType
import allo.ua.utils.ImageLoaderHelper
import allo.ua.utils.bottomNavBar.BottomNavigationView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import extensions.dpToPx
import extensions.setGone
import extensions.setVisible
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * AnimateAddProductsBasketView
 *
 * An overlay view that scales in product thumbnails one after another, flies the
 * last one towards the bottom-nav basket icon, then notifies the basket tab.
 *
 * The [BottomNavigationView] is held through a [WeakReference] that is cleared in [release].
 */
class AnimateAddProductsBasketView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    // ── Config ────────────────────────────────────────────────────────────────
    private val imageSizeDp = 170
    /**
     * Size in pixels, used both for each thumbnail's layout params and for the flight end point.
     */
    private val imageSize: Int = imageSizeDp.dpToPx()
    private val scaleDuration = 400L
    private val flyDuration = 600L
    /**
     * Image i starts scaling at i * 250 ms. With three images, the last starts at 500 ms and
     * finishes its 400 ms scale-in at 900 ms, then flies.
     */
    private val stepDelay = 250L

    // ── State ─────────────────────────────────────────────────────────────────
    private val imagesView: LinkedList<AppCompatImageView> = LinkedList()
    private var basketNavRef: WeakReference<BottomNavigationView>? = null

    /**
     * The same Drawable instance becomes the background of every thumbnail that addImage creates.
     */
    private val basketBackground: Drawable? =
        ContextCompat.getDrawable(context, theme2.uifoundation.R.drawable.round_white_cornet_25_dr_bg)

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Starts the product-image animation.
     */
    fun start(imagesStart: List<String>, bottomNavigationView: BottomNavigationView) {
        // The overlay fills its parent, so width and height in flyToBasket span the whole area.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Held weakly so this view does not keep the navigation view alive.
        basketNavRef = WeakReference(bottomNavigationView)

        // Posting defers the work until after layout, so addImage can read a measured height. If
        // height is still 0, the top margin falls back to 64 dp.
        post {
            imagesStart.forEach { imagePath -> addImage(imagePath) }
            startScaleIn()
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun startScaleIn() {
        // Index i sets both the delay and which earlier views hideOldViews hides. An empty list
        // schedules nothing, so flyToBasket and release never run.
        imagesView.forEachIndexed { i, imageView ->
            imageView.scaleX = 0f
            imageView.scaleY = 0f
            // Thumbnails start invisible-sized and semi-transparent, and animateScaleIn brings
            // both to full.
            imageView.alpha = 0.7f
            imageView.setVisible()
            imageView.postDelayed({ animateScaleIn(imageView, this, i) }, i * stepDelay)
        }
    }

    private fun animateScaleIn(imageView: AppCompatImageView, owner: AnimateAddProductsBasketView, i: Int) {
        imageView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(scaleDuration)
            .withEndAction {
                // Runs once per image, when that image's own scale-in ends.
                hideOldViews(i, owner, imageView)
            }
            .start()
    }

    private fun hideOldViews(i: Int, owner: AnimateAddProductsBasketView, imageView: AppCompatImageView) {
        // Only the last image flies. With four images (0–3), the end of 2 hides 0, and the end of
        // 3 hides 2 and 1, then flies 3. With one image there is nothing to hide, and it flies
        // directly.
        if (i == owner.imagesView.lastIndex) {
            (i - 1).takeIf { it >= 0 }?.let { owner.imagesView[it].setGone() }
            owner.flyToBasket(imageView)
        }
        (i - 2).takeIf { it >= 0 }?.let { owner.imagesView[it].setGone() }
    }

    private fun flyToBasket(view: AppCompatImageView) {
        val parentWidth = width
        val parentHeight = height
        val startX = view.x
        val startY = view.y
        // For a 1080×1920 px overlay at density 3 (imageSize 510 px, 32 dp = 96 px), endX = 1080 −
        // 255 − 96 = 729 and endY = 1920 − 255 − 96 = 1569.
        val endX = parentWidth - (imageSize.toFloat() / 2f) - 32.dpToPx()
        val endY = parentHeight - (imageSize.toFloat() / 2f) - 32.dpToPx()

        val path = Path().apply {
            moveTo(startX, startY)
            // Shifting the control point 200 px right of the midpoint bows the curve to the right.
            val controlX = (startX + endX) / 2f + 200
            val controlY = (startY + endY) / 2f
            quadTo(controlX, controlY, endX, endY)
        }

        // A two-property ObjectAnimator moves X and Y together along the path. The scale animators
        // shrink the view to 0 over the same 600 ms.
        val translateAnim = ObjectAnimator.ofFloat(view, View.X, View.Y, path)
        val scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)

        AnimatorSet().apply {
            duration = flyDuration
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(translateAnim, scaleXAnim, scaleYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    // Cleanup and the tab pulse happen only after the flight finishes.
                    release()
                }
            })
            start()
        }
    }

    private fun addImage(imagePath: String) {
        // Sets the top margin to a quarter of the height minus a quarter of the image. For
        // example, height 2000 and imageSize 510 give 500 − 127 = 373 with integer division.
        val top = if (height != 0) (height / 2) / 2 - imageSize / 4 else 64.dpToPx()
        val view = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(imageSize, imageSize).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = top
            }
            elevation = 10f
            background = basketBackground
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The view stays hidden until startScaleIn makes it visible.
            visibility = View.GONE
            invalidate()
        }

        // The path goes through ImageLoaderHelper.insertCacheSizePath with size 300x300. A null
        // placeholder leaves the view empty until the image loads.
        Glide.with(context)
            .load(ImageLoaderHelper.insertCacheSizePath(imagePath, "300x300"))
            .placeholder(null)
            .into(view)

        // List order follows imagesStart, which decides which image is last and flies.
        imagesView.add(view)

        // Detach from any previous parent before adding
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
    }

    /**
     * Removes the thumbnails, then the overlay, and only then pulses the tab.
     */
    private fun release() {
        // Remove image views from parent
        imagesView.forEach { imageView ->
            (imageView.parent as? ViewGroup)?.removeView(imageView)
        }
        imagesView.clear()

        // Remove self from parent
        (parent as? ViewGroup)?.removeView(this)

        // Pulse the basket tab
        basketNavRef?.get()?.pulseTab(BasketType.BASKET)
        // Clearing the reference leaves this view holding no navigation view after it has
        // finished.
        basketNavRef?.clear()
    }
}
