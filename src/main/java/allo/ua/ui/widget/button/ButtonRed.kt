/*
 * Builds a red call-to-action button that starts disabled and switches its background and title
 * colour between enabled and disabled resources. Clicks on the inner view go through a debounced
 * listener to whatever lambda was set last, which defaults to a no-op.
 */
package allo.ua.ui.widget.button

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.SimpleFrameBinding
import extensions.setOnDebouncedClickListener

class ButtonRed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding = SimpleFrameBinding.inflate(LayoutInflater.from(getContext()), this, true)
    private var enabledBackground = R.drawable.bg_button_red_red
    private var disabledBackground = R.drawable.bg_common_grey8
    private var enabledTextColor = R.color.white
    private var disabledTextColor = R.color.greyText

    init {
        // Invokes the clickListener property at click time, so a later setClickListener call still
        // takes effect.
        binding.textViewAlignment2.setOnDebouncedClickListener {
            clickListener()
        }
        setButtonEnabled(false)
    }

    /**
     * Only stores the drawable; it appears after the next setButtonEnabled(true).
     */
    fun setActiveColor(res: Int) {
        enabledBackground = res
    }
    private object EmptyClickAction : () -> Unit {
        override fun invoke() {}
    }

    private var clickListener: () -> Unit = EmptyClickAction
    fun setButtonEnabled(enable: Boolean) {
        // Enables the inner view that carries the click listener, alongside the colour change.
        binding.textViewAlignment2.isEnabled = enable
        val background = if (enable) enabledBackground else disabledBackground
        val textColor = if (enable) enabledTextColor else disabledTextColor
        binding.textViewAlignment.setBackgroundResource(background)
        binding.textViewTitle.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    fun setText(text: String) {
        binding.textViewTitle.text = text
    }
}
