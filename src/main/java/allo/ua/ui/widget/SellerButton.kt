/*
 * Button-like view wrapping a framed text layout; the binding is created when the view is
 * constructed, so the text and click setters use it directly without null checks.
 */
package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FrameTextBinding

class SellerButton @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding = FrameTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.messageText.text = text
    }

    fun setText(text: CharSequence?) {
        binding.messageText.text = text
    }

    /**
     * Resolves the string resource, then passes it to the String overload.
     */
    fun setText(res: Int) {
        context.getString(res).also {
            setText(it)
        }
    }

    /**
     * Sets a plain listener on the container, with no debounce, unlike ProfileItem and
     * SettingsItem.
     */
    fun setClickListener(clickListener: OnClickListener) {
        binding.container.setOnClickListener(clickListener)
    }
}
