/*
 * Label view with an icon and text on a tinted container. In init it gives itself full-width,
 * wrap-content layout params with a bottom margin taken from a dimension resource. Text can be set
 * plainly or passed through HtmlFormatter.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ImageTextBinding2
import htmltext.HtmlFormatter

class SpecialLabelView @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding = ImageTextBinding2.inflate(LayoutInflater.from(context), this, true)

    fun setColor(resource: Int) {
        binding.contentLayout.background.setTint(resource)
    }

    fun setIcon(res: Int) {
        binding.icon.setImageResource(res)
    }

    fun setText(text: String) {
        with(binding.label) {
            this.text = text
        }
    }

    fun setHtmlText(text: String) {
        with(binding.label) {
            // The label itself is handed to HtmlFormatter along with the raw HTML, and the return
            // value is not used.
            HtmlFormatter().toSpannable(text, this)
        }
    }

    fun setTextColor(resource: Int) {
        binding.label.setTextColor(ContextCompat.getColor(context, resource))
    }

    init {
        // If a parent adds this view with its own layout params, those replace these, margin
        // included.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            // getDimension returns pixels as a float, and toInt drops the fraction.
            it.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.special_label_view_margins).toInt())
        }
    }

    fun resetConstraints() {
        with(binding.icon) {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // 0 is the parent's id in constraint attributes
                topToTop = 0
                // With both top and bottom tied to the parent, the icon is centred vertically.
                bottomToBottom = 0
                // Needed so the changed constraints take effect on the next layout pass.
                requestLayout()
            }
        }
    }
}
