/*
 * Draws a tappable banner-style button whose icon, title and background switch between two colours
 * and drawables while a finger is on it. The touch listener on the background view only tracks
 * pressed state and never consumes events. Because of that, the debounced click on the background
 * still fires and is forwarded to the inner button. The caller's action is attached to that inner
 * button through setClick, which resets the pressed look after running it. The icon and title
 * setters return the view so they can be chained.
 */
package allo.ua.ui.orders.detail.views.info

import allo.ua.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.PromoBannerBinding
import extensions.setOnDebouncedClickListener

class OrderBlueButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PromoBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last applied visual state so setButtonPressed can skip redundant recolouring.
     */
    private var pressed = false

    private val normalColor = ContextCompat.getColor(context, R.color.colorAccentActive)
    private val pressedColor = ContextCompat.getColor(context, R.color.main_color)

    private val normalBackground = ContextCompat.getDrawable(context, R.drawable.bg_white_12_items_s)
    private val pressedBackground = ContextCompat.getDrawable(context, R.drawable.bg_white_12_items_overlay)

    init {
        setupTouchHandling()
    }

    private fun setupTouchHandling() {
        binding.background.setOnTouchListener { v, event ->
            val rect = Rect()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setButtonPressed(true)

                MotionEvent.ACTION_UP -> setButtonPressed(false)

                // While the finger drags, the pressed look follows whether the pointer lies inside
                // the background's hit rectangle, so sliding off restores the normal colours.
                MotionEvent.ACTION_MOVE -> {
                    binding.background.getHitRect(rect)
                    setButtonPressed(rect.contains(event.x.toInt(), event.y.toInt()))
                }

                else -> setButtonPressed(false)
            }
            // Returning false leaves the gesture unconsumed so the click listener below still
            // receives it.
            false
        }

        binding.background.setOnDebouncedClickListener {
            binding.button.performClick()
        }
    }

    private fun setButtonPressed(isPressed: Boolean) {
        if (this.pressed == isPressed) return
        this.pressed = isPressed

        if (isPressed) {
            binding.icon.setColorFilter(pressedColor, PorterDuff.Mode.SRC_IN)
            binding.titleText.setTextColor(pressedColor)
            binding.background.background = pressedBackground
        } else {
            binding.icon.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
            binding.titleText.setTextColor(normalColor)
            binding.background.background = normalBackground
        }
    }

    // Public API

    fun setIcon(@DrawableRes icon: Int) = apply {
        binding.icon.setImageResource(icon)
    }

    fun setTitle(title: String) = apply {
        binding.titleText.text = title
    }

    fun setClick(clickListener: () -> Unit) {
        binding.button.setOnDebouncedClickListener {
            clickListener()
            // The pressed look is cleared here after the action runs.
            setButtonPressed(false)
        }
    }
}
