/*
 * Inflates a banner-item layout into the button and forwards debounced taps on its main area to
 * the callback stored by BaseButton. showBadge and hideBadge show or hide the count text and dot
 * together, and tint the trailing icon to match each state.
 */
package allo.ua.ui.promo.views

import allo.ua.R
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BannerItemBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class ButtonFilterSmallNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    val button: ConstraintLayout get() = binding.buttonMain
    var binding: BannerItemBinding

    init {
        binding = BannerItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The lambda reads onClickListener at tap time, so a callback set with setClickListener
        // after construction is still the one invoked.
        button.setOnDebouncedClickListener(1000) { onClickListener.invoke() }
    }

    fun hideBadge() {
        binding.numberText.setGone()
        binding.dot.setGone()
        binding.trailingIcon.setColorFilter(ContextCompat.getColor(context, R.color.lightGrey), PorterDuff.Mode.SRC_IN)
    }

    fun showBadge(count: Int) {
        // The count is shown as given with no cap or zero check, so showBadge(0) still makes the
        // badge visible with "0".
        binding.numberText.text = count.toString()
        binding.numberText.setVisible()
        binding.dot.setVisible()
        binding.trailingIcon.setColorFilter(ContextCompat.getColor(context, R.color.orderStatusReady), PorterDuff.Mode.SRC_IN)
    }
}
