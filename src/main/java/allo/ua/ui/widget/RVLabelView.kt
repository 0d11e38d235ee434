/*
 * Single-text label view that inflates its layout into itself; setText fills the text, and
 * setColor tints the text view's background drawable.
 */
package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.SingleTextBinding

class RVLabelView @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding: SingleTextBinding? = null

    init {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Takes a color resource id and resolves it against this view's context; nothing changes if
     * the text view has no background.
     */
    fun setColor(resource: Int) {
        binding?.titleText?.background?.setTint(ContextCompat.getColor(context, resource))
    }

    fun setText(text: String) {
        binding?.titleText?.text = text
    }
}
