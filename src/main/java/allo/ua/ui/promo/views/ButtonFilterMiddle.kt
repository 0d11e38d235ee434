/*
 * Filter button with a title, an image button and a counter. Taps on the image button are
 * forwarded to the inherited onClickListener. The counter starts hidden, and setCount shows it
 * only for nonzero values.
 */
package allo.ua.ui.promo.views

import extensions.gone
import extensions.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import databinding.ButtonFilterMiddleBinding

class ButtonFilterMiddle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    var binding: ButtonFilterMiddleBinding? = null

    init {
        binding = ButtonFilterMiddleBinding.inflate(LayoutInflater.from(context), this, true)
        // Only the image button is wired, so taps elsewhere in the layout do nothing here.
        binding?.content?.button?.setOnClickListener { onClickListener() }
        hideCount()
    }

    fun hideCount() {
        binding?.content?.counter?.gone()
    }

    fun getButton(): AppCompatImageView? = binding?.content?.button

    fun setText(text:String) {
        binding?.content?.text?.title?.text = text
    }

    fun setCount(count: Int) {
        binding?.content?.counter?.setText(count.toString())
        // A zero count hides the counter even though its text is still updated to "0". A negative
        // count such as -1 is shown.
        if(count == 0) {
            hideCount()
        } else {
            binding?.content?.counter?.visible()
        }
    }
}
