/*
 * Shows a single label inside this frame layout, with setters that fill it either with one of two
 * basket section titles from string resources or with any given text.
 */
package allo.ua.ui.basket.view

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameLabelBinding

class BasketTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: FrameLabelBinding = FrameLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setGoodSetTitle() {
        setText(context.getString(R.string.basket_good_set))
    }

    fun setAdditionalServicesTitle() {
        setText(context.getString(R.string.basket_additional_services))
    }

    /**
     * Both title setters route through here, and the binding is public, so callers may also reach
     * the label directly.
     */
    fun setText(text: String) {
        binding.labelText.text = text
    }
}
