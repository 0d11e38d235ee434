/*
 * A TextView that animates its height between a collapsed state and an expanded state. The
 * collapsed state is limited to the maxLines it had at construction, and the expanded state has no
 * line limit. expand() measures the text twice, with and without the limit, and animates between
 * the two heights while recording the first. collapse() animates back to that recorded height and
 * restores the limit when it ends. The collapsed and animating flags let only one animation run at
 * a time. Listeners are told when either direction starts.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView : AppCompatTextView {

    private var animationDuration: Long
    /**
     * Set to true when an animation starts and back to false only in its end callback. While true,
     * expand() and collapse() return false.
     */
    private var animating: Boolean = false
    /**
     * Recorded by expand() as the height under the original line limit and used by collapse() as
     * its target. It is always set by then, because collapse() needs a finished expand().
     */
    private var collapsedHeight: Int = 0
    /**
     * Captured after super init, so a maxLines from XML counts. TextView reports -1 when the limit
     * is not line-based, and a negative value blocks both animations.
     */
    private val collapsedMaxLines: Int
    private var collapsed: Boolean = true
    private val listeners = mutableListOf<ExpandCollapseListener>()

    var expandInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    var collapseInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0)
        // The animation duration is in milliseconds, 750 by default.
        animationDuration = attributes.getInt(R.styleable.ExpandableTextView_expandableAnimationDuration, 750).toLong()
        attributes.recycle()
        collapsedMaxLines = maxLines
    }

    private fun notifyExpandStart() {
        listeners.forEach {
            it.onExpandStart(this)
        }
    }

    private fun notifyCollapseStart() {
        listeners.forEach {
            it.onCollapseStart(this)
        }
    }

    fun isCollapsed(): Boolean = collapsed

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun collapse(): Boolean {
        // Returns false, and starts nothing, if the state is already collapsed or an animation is
        // still running.
        if (collapsed || animating || collapsedMaxLines < 0) {
            return false
        }
        // A negative collapsedMaxLines also refuses the call. Listeners hear about the collapse
        // before the animator is created.
        notifyCollapseStart()
        // Animates from the current height back to the height recorded by expand(). At the end
        // the original line limit and wrap-content height are restored.
        val animator = ValueAnimator.ofInt(measuredHeight, collapsedHeight)
        animating = true
        // Each frame sets an exact height through setHeight, which pins both the minimum and
        // maximum height. The end callback returns the layout height to WRAP_CONTENT.
        animator.addUpdateListener { valueAnimator -> setHeight(valueAnimator.getAnimatedValue() as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                collapsed = true
                animating = false
                // The line limit comes back only when the shrinking ends, so the text is not cut
                // while the view is still tall.
                maxLines = collapsedMaxLines
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        })
        animator.setInterpolator(collapseInterpolator)
        animator.setDuration(animationDuration).start()
        return true
    }

    fun expand(): Boolean {
        return if (collapsed && !animating && collapsedMaxLines >= 0) {
            notifyExpandStart()
            // The first pass measures at the current width with unbounded height while the limit
            // still holds, and gives the collapsed height.
            measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
            collapsedHeight = measuredHeight
            animating = true
            // Lifting the limit before the second pass makes measuredHeight the full text height.
            // For example, 3 lines at 60 px collapsed and 10 lines at 200 px animate from 60 to
            // 200.
            maxLines = Integer.MAX_VALUE
            measure(makeMeasureSpec(measuredWidth, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
            val animator = ValueAnimator.ofInt(collapsedHeight, measuredHeight)
            animator.addUpdateListener {
                setHeight(it.animatedValue as Int)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears the exact height pinned by setHeight during the animation, so later
                    // text changes can resize the view.
                    maxHeight = Integer.MAX_VALUE
                    minHeight = 0
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    collapsed = false
                    animating = false
                }
            })
            animator.setInterpolator(expandInterpolator)
            animator.setDuration(animationDuration).start()
            true
        } else {
            false
        }
    }

    fun toggle(): Boolean {
        // Passes on the chosen call's result, so false means no animation started.
        return if (isCollapsed()) expand() else collapse()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxLinesMeasureSpec: Int
        // Only the collapsed, idle state is forced to 0. With a limit of 0, the first measure in
        // expand() therefore records 0 as collapsedHeight, and the second measure, taken while
        // animating, uses the normal spec.
        if (collapsedMaxLines == 0 && collapsed && !animating) {
            // with zero max lines the view takes no height until it is toggled
            maxLinesMeasureSpec = makeMeasureSpec(0, EXACTLY)
        } else {
            maxLinesMeasureSpec = heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, maxLinesMeasureSpec)
    }

    /**
     * Sets both directions to the same interpolator.
     */
    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    /**
     * Both callbacks fire when an animation starts, never when it ends.
     */
    interface ExpandCollapseListener {
        fun onExpandStart(textView: ExpandableTextView)
        fun onCollapseStart(textView: ExpandableTextView)
    }
}
