/*
 * FrameLayout wrapper that inflates its layout and sets text on its label. It does not extend
 * BaseButton, so it has none of the click handling the button views use.
 */
package allo.ua.ui.promo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CircleTextViewBinding

class CircleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: CircleTextViewBinding? = null

    init {
        binding = CircleTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String) {
        binding?.label?.text = text
    }
}
