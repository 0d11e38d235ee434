/*
 * Animates a snapshot of a tapped item sliding into the kit area of a related-products layout, and
 * sliding back out. showSelectedKit copies the item into an image view added to the binding root
 * and slides it from the item's x to the kit anchor. It also moves the kit's left view out of
 * place and animates the spacer height while cross-fading the content and secondary groups.
 * hideSelectedKit reuses the stored snapshot, start x and heights to run the slide and height
 * animations in reverse, and removes the snapshot when done. Hide does nothing until show has
 * stored a snapshot, and a second show replaces the stored reference.
 */
package app.kit

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.drawToBitmap
import app.ui.binding.RelatedProductsBinding
import extensions.dpToPx
import extensions.setGroupAlpha
import kotlin.math.abs

class KitSelectionAnimator {
    /**
     * The slide and height animations take 700 ms and the snapshot fade takes 50 ms, so the fade
     * can be timed to end together with the slide.
     */
    private val durationMs = 700L
    private val fadeDurationMs = 50L
    /**
     * Snapshot added to root by showSelectedKit; null before the first show and again after the
     * hide slide ends.
     */
    private var animatedView: View? = null
    /**
     * Item x relative to root, saved so hide can slide the snapshot back to it.
     */
    private var startX = 0F
    private var leftViewWidth = 0F
    /**
     * Captured in show and passed in swapped order by hide, so the spacer animation runs in
     * reverse.
     */
    private var startHeight = 0
    private var endHeight = 0

    fun showSelectedKit(
        itemView: View,
        binding: RelatedProductsBinding,
        endAction: (() -> Unit)? = null
    ) {
        val root = binding.root
        val viewPosition = IntArray(2)
        itemView.getLocationOnScreen(viewPosition)
        val x = viewPosition[0].toFloat()

        val kitHolderPosition = IntArray(2)
        binding.relatedKit.getAnchorView().getLocationOnScreen(kitHolderPosition)
        val kitX = kitHolderPosition[0].toFloat()
        val kitY = kitHolderPosition[1].toFloat()

        val parentPosition = IntArray(2)
        root.getLocationOnScreen(parentPosition)

        // Screen coordinates are converted to root's frame because the snapshot is placed inside
        // root; the target x is shifted left by half of 11 dp.
        startX = x - parentPosition[0]
        val resultY = kitY - parentPosition[1]
        val resultX = kitX - parentPosition[0] - 11.dpToPx() / 2

        animatedView = itemView.createSnapshot()
        val bitmap = animatedView!!
        // Raised elevation draws the snapshot above root's other children.
        bitmap.translationZ = 5F
        bitmap.x = startX
        bitmap.y = resultY

        root.addView(bitmap)
        binding.apply {
            // Translating by minus its right edge puts the left view's right edge at its parent's
            // left edge.
            leftViewWidth = relatedKit.getLeftView().right.toFloat()
            relatedKit.getLeftView().translationX = -leftViewWidth
        }
        bitmap.animate()
            .x(resultX)
            .setDuration(durationMs)
            .withEndAction {
                endAction?.invoke()
            }
            .start()
        // endHeight reduces to relatedKit.bottom: root 600 and kit bottom 400 give heightDown 200
        // and endHeight 400, so the spacer goes 600 to 400.
        startHeight = root.height
        val heightDown = (root.height - binding.relatedKit.bottom)
        endHeight = root.height - heightDown

        animateHeight(binding.spacerView, startHeight, endHeight, binding)

        // Passing 1 fades the snapshot from 1 to 0, starting after 650 ms, so it vanishes as the
        // slide ends.
        animateAlpha(1F)
    }

    fun hideSelectedKit(binding: RelatedProductsBinding, endAction: (() -> Unit)?) {
        val bitmap = animatedView ?: return
        // Show left the snapshot faded out, so it is made visible again before sliding back.
        animatedView!!.alpha = 1F
        bitmap.animate()
            .x(startX)
            .setDuration(durationMs)
            .withEndAction {
                removeViewAfterAnimation(binding, bitmap, this, endAction)
            }
            .start()

        animateHeight(binding.spacerView, endHeight, startHeight, binding)

        // Passing 0 fades the snapshot from 0 to 1 over the first 50 ms with no delay.
        animateAlpha(0F)
    }

    private fun removeViewAfterAnimation(
        binding: RelatedProductsBinding,
        bitmap: View,
        component: KitSelectionAnimator,
        endAction: (() -> Unit)?
    ) {
        binding.root.removeView(bitmap)
        // Clearing the reference makes a later hide a no-op until show runs again.
        component.animatedView = null
        endAction?.invoke()
    }

    private fun animateHeight(
        view: View,
        startHeight: Int,
        endHeight: Int,
        binding: RelatedProductsBinding,
        endAction: (() -> Unit)? = null
    ) {
        val scaleAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        // Kept at least 1, so equal heights do not divide zero by zero.
        val diffHeight = abs(startHeight - endHeight).coerceAtLeast(1)
        // True whenever the height shrinks, whichever public method called; it picks the per-frame
        // alpha formula and the final alphas in the end listener.
        val isHideAnimation = startHeight > endHeight

        scaleAnimator.addUpdateListener { animation ->
            updateHeightFrame(view, isHideAnimation, startHeight, diffHeight, binding, animation)
        }
        scaleAnimator.duration = durationMs
        scaleAnimator.addListener(AnimationEndListener(binding, endAction, isHideAnimation))
        scaleAnimator.start()
    }

    private fun updateHeightFrame(
        view: View,
        isHideAnimation: Boolean,
        startHeight: Int,
        diffHeight: Int,
        binding: RelatedProductsBinding,
        animation: ValueAnimator
    ) {
        var alpha = 0F
        val updatedHeight = animation.animatedValue as Int
        val layoutParams = view.layoutParams
        // Reassigning the params requests a new layout, so each frame's height takes effect.
        layoutParams.height = updatedHeight
        view.layoutParams = layoutParams
        // Shrinking 600 to 400 (diff 200) at height 500 gives 1 − 100/200 = 0.5 and ends at 0;
        // growing 400 to 600 at 500 gives 100/200 = 0.5 and ends at 1.
        alpha = when (isHideAnimation) {
            true -> 1 - (startHeight - updatedHeight).toFloat() / diffHeight
            else -> (updatedHeight - startHeight).toFloat() / diffHeight
        }
        binding.contentGroup.setGroupAlpha(alpha)
        // Secondary group and kit always get the complement, so the two sides cross-fade.
        binding.secondaryGroup.setGroupAlpha(1 - alpha)
        binding.relatedKit.setViewAlpha(1 - alpha)
    }

    private fun animateAlpha(
        alpha: Float,
    ) {
        val view = animatedView ?: return
        // Target is the opposite end: 0 fades to 1, any other value fades to 0.
        val updatedAlpha = when (alpha == 0F) {
            true -> 1F
            else -> 0F
        }
        // Only a start value of exactly 1 is delayed, by 700 − 50 = 650 ms.
        val startDelay = when (alpha == 1F){
            true -> durationMs - fadeDurationMs
            else -> 0L
        }
        ValueAnimator.ofFloat(alpha, updatedAlpha).apply {
            duration = fadeDurationMs
            setStartDelay(startDelay)
            addUpdateListener {
                applyAnimatedAlpha(view,it)
            }
        }.start()
    }
    private fun applyAnimatedAlpha(view: View,animation: ValueAnimator){
        val partialAlpha = animation.animatedValue as Float
        view.alpha = partialAlpha
    }

    private fun View.createSnapshot(): View {
        // The item must already be laid out for drawToBitmap to succeed.
        val bitmap = this.drawToBitmap()
        return AppCompatImageView(this.context).apply {
            setImageBitmap(bitmap)
            // The snapshot takes the item's current width and height.
            layoutParams = FrameLayout.LayoutParams(this@createSnapshot.width, this@createSnapshot.height)
        }
    }

    /**
     * Snaps all three alphas to the exact end values of the height animation, then runs endAction.
     */
    private class AnimationEndListener(
        private val binding: RelatedProductsBinding,
        private val endAction: (() -> Unit)?,
        private val isHideAnimation: Boolean
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // A shrink leaves content hidden and the secondary group and kit shown; a grow leaves
            // the reverse, matching each formula's end value.
            when (isHideAnimation) {
                true -> {
                    binding.contentGroup.setGroupAlpha(0F)
                    binding.secondaryGroup.setGroupAlpha(1F)
                    binding.relatedKit.setViewAlpha(1F)
                }
                else-> {
                    binding.contentGroup.setGroupAlpha(1F)
                    binding.secondaryGroup.setGroupAlpha(0F)
                    binding.relatedKit.setViewAlpha(0F)
                }
            }
            endAction?.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

    }
}
