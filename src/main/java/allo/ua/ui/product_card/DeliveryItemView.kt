package allo.ua.ui.product_card

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.binding.CardBinding2

/**
 * Custom view that renders a single delivery information block on the PDP.
 *
 * After the layout is ready we reposition the informer icon so it
 * sits just to the right of the last line of text.
 */
class DeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: CardBinding2 = CardBinding2.inflate(LayoutInflater.from(context), this, true)
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var pendingRunnable: Runnable? = null

    /**
     * Hides the CTA button.
     */
    fun hideButton() {
        binding.titleText.visibility = GONE
    }

    /**
     * Sets the click listener for the CTA button.
     */
    fun setButtonListener(listener: OnClickListener) {
        binding.titleText.setOnClickListener { v: View -> listener.onClick(v) }
    }

    /**
     * Updates the title.
     */
    fun setTitle(title: String) {
        binding.textThird.text = title
    }

    /**
     * Assigns the CTA button label.
     */
    fun setButtonText(buttonText: String) {
        binding.titleText.text = buttonText
    }

    /**
     * Updates the primary icon.
     */
    fun setIcon(@DrawableRes iconResId: Int) {
        binding.imageFirst.setImageResource(iconResId)
    }

    /**
     * Shows the secondary icon and attaches the click handler to root/icon.
     */
    fun setInformerListener(listener: OnClickListener) {
        binding.imageSecond.setOnClickListener { v: View -> listener.onClick(v) }
        // The whole card triggers the informer, not only the icon.
        binding.root.setOnClickListener { v: View -> listener.onClick(v) }
        binding.imageSecond.visibility = VISIBLE
    }

    /**
     * Displays the shipping method entry.
     */
    fun setShippingMethod(method: String) {
        binding.textFirst.text = method
    }

    /**
     * Displays the shipping price row and marks it visible.
     */
    fun setShippingPrice(price: String) {
        binding.textSecond.text = price
        binding.textSecond.visibility = VISIBLE
    }

    /**
     * When this view is attached to the window, align the informer icon with the
     * end of the last line of the first TextView and react to layout changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val displayMetrics = resources.displayMetrics
        // Width in dp. Example: 1080 px at density 3.0 gives 360.
        val screenWidth = displayMetrics.widthPixels / displayMetrics.density
        val shippingMethodView = binding.textFirst

        // Responsive max width depending on the screen width in dp
        val newMaxWidth = when {
            screenWidth < 360 -> resources.getDimension(R.dimen.delivery_textfirst_max_width_360)
            screenWidth in 360.0..480.0 -> resources.getDimension(R.dimen.delivery_textfirst_max_width_360)
            screenWidth in 480.0..600.0 -> resources.getDimension(R.dimen.delivery_textfirst_max_width_480)
            else -> resources.getDimension(R.dimen.delivery_textfirst_max_width_default)
        }
        // Set before the layout pass so the listener below measures the constrained lines.
        shippingMethodView.maxWidth = newMaxWidth.toInt()

        // Registered on every attach. The listener removes itself on its first call, so
        // positioning runs once per attach.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.textFirst.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Position the icon after a short delay.
                pendingRunnable = InformerPositioner(this@DeliveryItemView)
                binding.textFirst.postDelayed(pendingRunnable, 100)
            }
        }
        binding.textFirst.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Cleanup to avoid posted actions executing after the view is torn down.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing a listener that already removed itself does nothing. Both calls are guarded
        // only because the fields start out null.
        if (layoutListener != null) {
            binding.textFirst.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        if (pendingRunnable != null) {
            binding.textFirst.removeCallbacks(pendingRunnable)
        }
    }

    /**
     * Runnable that measures the TextView layout and places the informer icon
     * right after the final glyph.
     */
    private class InformerPositioner(private val itemView: DeliveryItemView) : Runnable {
        override fun run() {
            val textView: TextView = itemView.binding.textFirst
            val layout = textView.layout
            // The layout is null until the text has been measured. In that case the icon keeps its
            // current position.
            if (layout == null) {
                return
            }

            // Position the icon just after the last rendered glyph.
            val lastLineIndex = layout.lineCount - 1
            val endOfTextOffset = layout.getLineEnd(lastLineIndex)

            // The value of informer_dot_view_padding_top is used here as the horizontal gap after
            // the text.
            val gapAfterText = itemView.resources.getDimension(R.dimen.informer_dot_view_padding_top)
            val endOfTextXPosition = layout.getPrimaryHorizontal(endOfTextOffset)
            // Example: text at x 48, last glyph ending at 120, gap 4 places the icon at x 172.
            itemView.binding.imageSecond.x = textView.x + endOfTextXPosition + gapAfterText
        }
    }
}
