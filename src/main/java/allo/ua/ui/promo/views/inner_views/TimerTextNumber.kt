/*
 * Builds one timer cell: a value text and a unit text in an inflated layout. When inflated from
 * XML with the first TimerTextNumber styleable attribute set to true, both texts take the timer
 * text colour.
 */
package allo.ua.ui.promo.views.inner_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.TimerTextNumberBinding
import allo.ua.R

class TimerTextNumber
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var binding: TimerTextNumberBinding? =
        TimerTextNumberBinding.inflate(LayoutInflater.from(context), this, true)

    private var attributes = attrs

    // Runs after binding and attributes are initialised, following declaration order, so
    // applyTextColors finds the binding.
    init {
        applyStyleAttributes()
    }

    private fun applyStyleAttributes() {
        attributes?.let {
            val array = context.obtainStyledAttributes(
                it, R.styleable.TimerTextNumber, 0, 0
            )
            array.apply {
                try {
                    if (this.getBoolean(
                            0, false
                        )
                    ) {
                        applyTextColors()
                    }
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading fails.
                    recycle()
                }
            }
        }
    }

    fun applyTextColors() {
        binding?.valueText?.setTextColor(ContextCompat.getColor(context, R.color.timer_text_number_set_text_color))
        binding?.unitText?.setTextColor(ContextCompat.getColor(context, R.color.timer_text_number_set_text_color))
    }

    fun setTime(number: Number) {
        // Pads to two digits: 7 gives "07" and 123 stays "123". number must be integral, since
        // %02d throws for Float or Double.
        val formatNumber = String.format("%02d", number)
        setTime(formatNumber)
    }

    fun setTime(numberText: String) {
        binding?.valueText?.text = numberText
    }

    fun setTypeValue(text: String) {
        binding?.unitText?.text = text
    }
}
