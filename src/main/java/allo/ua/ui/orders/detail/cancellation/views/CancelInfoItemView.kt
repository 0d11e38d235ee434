/*
 * A FrameLayout that inflates IconLabelBinding into itself and lets callers set only the label
 * text.
 */
package allo.ua.ui.orders.detail.cancellation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.IconLabelBinding

class CancelInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = IconLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the text changes; the icon keeps whatever the layout defines.
     */
    fun setData(text: String) {
        binding.textView.text = text
    }
}
