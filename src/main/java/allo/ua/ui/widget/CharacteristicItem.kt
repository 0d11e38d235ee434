/*
 * A characteristic row with a subtitle, an optional divider, an optional count badge and an
 * optional HTML extra text that callers can make clickable. XML attributes set the divider and the
 * subtitle once, at construction. The public setters then write straight into the binding's views.
 */
package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.ui.binding.ProductItemBinding
import allo.ua.R

class CharacteristicItem : ConstraintLayout {

    private val binding: ProductItemBinding

    private val attributeSet: AttributeSet?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.attributeSet = attrs
        // The binding must exist before applyAttributes runs, because that method calls setters
        // that write into the binding's views.
        binding = ProductItemBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes()
    }

    private fun applyAttributes() {
        attributeSet ?: return
        // Index 1 is the divider flag and is true when absent. Index 0 is the text: its string
        // resource if it names one, else its literal string, else empty.
        with(context.obtainStyledAttributes(attributeSet, R.styleable.CharacteristicItem, 0, 0)) {
            try {
                setDividerVisible(this.getBoolean(1, true))
                val textResId = this.getResourceId(0, 0)
                setText(if (textResId != 0) this@CharacteristicItem.resources.getString(textResId) else (this.getString(0) ?: ""))
            } finally {
                this.recycle()
            }
        }
    }

    /**
     * Flags 0 parse the HTML in legacy mode. The view is made visible here, and nothing in this
     * class hides it again.
     */
    fun setAdditionalText(text: String) {
        binding.textViewPaid.text = HtmlCompat.fromHtml(text, 0)
        binding.textViewPaid.isVisible = true
    }

    fun setAdditionalTextClickListener(listener: (View) -> Unit) {
        binding.textViewPaid.setOnClickListener { listener(it) }
    }

    /**
     * Zero hides the badge. Any other value, negative included, is shown as its decimal text; for
     * example, setCount(12) shows "12".
     */
    fun setCount(count: Int) {
        if (count != 0) {
            binding.install.text = count.toString()
            binding.install.isVisible = true
        } else {
            binding.install.isVisible = false
        }
    }

    fun setDividerVisible(show: Boolean) {
        if (show) {
            binding.setViewAlignment.visibility = View.VISIBLE
        } else {
            binding.setViewAlignment.visibility = View.GONE
        }
    }

    /**
     * Resolves the resource and delegates to the String overload.
     */
    fun setText(@StringRes textId: Int) {
        setText(context.getString(textId))
    }

    fun setText(text: String) {
        binding.setSubtitle.text = text
    }

    /**
     * Accepts null, which TextView shows as empty text.
     */
    fun setText(text: CharSequence?) {
        binding.setSubtitle.text = text
    }
}
