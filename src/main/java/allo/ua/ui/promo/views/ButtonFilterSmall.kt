/*
 * Compact filter button whose image button forwards taps to the inherited onClickListener and
 * whose counter follows setCount.
 */
package allo.ua.ui.promo.views

import extensions.visibleIf
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import databinding.ButtonFilterSmallBinding

class ButtonFilterSmall @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    var binding: ButtonFilterSmallBinding? = null

    init {
        binding = ButtonFilterSmallBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.content?.button?.setOnClickListener {
            onClickListener()
        }
    }

    fun setCount(count: Int) {
        binding?.content?.counter?.setText(count.toString())
        // Passes count > 0 to visibleIf, so 0 or a negative count such as -2 is treated as no
        // count. The text is still updated first. Unlike ButtonFilterMiddle, the counter is not
        // hidden at init.
        binding?.content?.counter?.visibleIf(count > 0)
    }
    fun getButton(): AppCompatImageView? = binding?.content?.button
}
