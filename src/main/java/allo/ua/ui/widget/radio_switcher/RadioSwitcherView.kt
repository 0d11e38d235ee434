/*
 * A two-state switch built from DualViewBinding. firstView is the track, and its background tint
 * shows the state. secondView is the knob, and it slides horizontally. A debounced click on the
 * track flips checked, passes the new value to the listener and animates the tint and knob
 * together over 300 ms. setData sets the state without calling the listener or animating. It
 * applies the tint and knob offset after the next global layout pass, because the offset needs
 * measured widths.
 */
package allo.ua.ui.widget.radio_switcher

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import app.ui.binding.DualViewBinding

import extensions.setOnDebouncedClickListener

class RadioSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: DualViewBinding
    /**
     * With the default, clicks before setListener only animate.
     */
    private var listener: (Boolean) -> Unit = DefaultSwitchListener

    private var offColor= "#E9E9EA"
    private var onColor = "#34C759"

    private var offTint = android.graphics.Color.parseColor(offColor)
    private var onTint = android.graphics.Color.parseColor(onColor)

    private var checked = false

    init {
        binding = DualViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.firstView.setOnDebouncedClickListener {
            checked = !checked
            // The listener gets the new value before the animation starts.
            listener.invoke(checked)
            animateSwitch()
        }
    }

    private fun animateSwitch() {
        // checked is already flipped, so the animation runs from the old state's color to the new
        // one.
        val fromColor = if (checked) offTint else onTint
        val toColor = if (checked) onTint else offTint

        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                binding.firstView.backgroundTintList = ColorStateList.valueOf(color)
            }
        }

        // Leaves equal margins on both sides of the knob. Example: with a 51 px track, a 27 px
        // knob and a 2 px left margin, the distance is 51 − 27 − 4 = 20.
        val distance = binding.firstView.width.toFloat() - binding.secondView.width.toFloat() - 2f * (binding.secondView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        val translationX = if (checked) distance else 0f

        // Given only a target value, the animator starts from the knob's current translationX, so
        // a quick second click starts from mid-slide.
        val translationAnimator = ObjectAnimator.ofFloat(binding.secondView, "translationX", translationX)

        val animatorSet = AnimatorSet().apply {
            playTogether(colorAnimator, translationAnimator)
            duration = 300
        }

        animatorSet.start()
    }

    fun setData(isOn: Boolean) {
        this.checked = isOn
        // Each call registers a new listener, and each listener removes itself after its first
        // run.
        observeLayout()
    }

    private fun observeLayout() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so it applies the state only once.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val tint = if (checked) onTint else offTint
                binding.firstView.backgroundTintList = ColorStateList.valueOf(tint)

                val distance = binding.firstView.width.toFloat() - binding.secondView.width.toFloat() - 2f * (binding.secondView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                // The knob jumps straight to its position with no animation.
                binding.secondView.translationX = if (checked) distance else 0f
            }
        })
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    private object DefaultSwitchListener : (Boolean) -> Unit {
        override fun invoke(isOn: Boolean) {
            // Ничего не делаем
        }
    }
}
