/*
 * Inflates its own layout into this BaseButton subclass and exposes the layout's image button.
 * Unlike the other filter buttons here, it attaches no click listener itself.
 */
package allo.ua.ui.promo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import databinding.ButtonFilterBigBinding

class ButtonFilterBig@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {

    /**
     * Null only until init runs; after inflation the layout is attached to this view.
     */
    var binding: ButtonFilterBigBinding? = null

    init {
        binding = ButtonFilterBigBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getButton(): AppCompatImageView? = binding?.button
}
