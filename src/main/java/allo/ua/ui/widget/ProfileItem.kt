/*
 * Profile row view that inflates its layout into itself, then reads optional XML attributes for
 * the label, icon and ripple background. After construction, callers update the label, a count
 * badge, a title count and a click handler through public setters. All of these setters act on the
 * same binding and do nothing if it is null.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemOrderInfoBinding
import extensions.setOnDebouncedClickListener

class ProfileItem @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding: ItemOrderInfoBinding? = null

    init {
        binding = ItemOrderInfoBinding.inflate(LayoutInflater.from(context), this, true)

        // Runs after inflation because the setters it calls write into the binding's views.
        applyAttributes()
    }

    private fun applyAttributes() {
        attributes?.let {
            // The typed array is recycled in finally, so it is released even if a lookup throws.
            context.obtainStyledAttributes(it, R.styleable.ProfileItem, 0, 0).apply {
                try {
                    val textId = getResourceId(R.styleable.ProfileItem_profileItemText, 0)
                    // A non-zero resource id means the attribute referenced a string resource;
                    // otherwise the literal value is used, or an empty label when the attribute is
                    // absent.
                    val text = if (textId != 0) {
                        resources.getString(textId)
                    } else {
                        getString(R.styleable.ProfileItem_profileItemText) ?: ""
                    }
                    // -1 marks a missing icon or ripple, so those setters run only when the
                    // attribute is present.
                    val icon = getResourceId(R.styleable.ProfileItem_profileItemIcon, -1)
                    val ripple = getResourceId(R.styleable.ProfileItem_profileItemRipple, -1)

                    setText(text)

                    if (icon != -1) {
                        setIcon(icon)
                    }

                    if (ripple != -1) {
                        setRipple(ripple)
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setText(text: String) {
        binding?.labelText?.text = text
    }

    fun setText(res: Int) {
        context.getString(res).also {
            setText(it)
        }
    }

    fun setIcon(icon: Int?) {
        icon?.let {
            binding?.firstImage?.setImageResource(it)
        }
    }

    /**
     * Zero hides the whole info block; any other value, e.g. 3, shows "3" and shows iconImage only
     * when showCountInTitle is true.
     */
    fun updateCount(count: Int, showCountInTitle: Boolean = false) {
        if (count != 0) {
            binding?.valueText?.text = count.toString()
            if (showCountInTitle) {
                binding?.iconImage?.visibility = View.VISIBLE
            } else {
                binding?.iconImage?.visibility = View.GONE
            }
            binding?.infoLayout?.visibility = View.VISIBLE
        } else {
            binding?.infoLayout?.visibility = View.GONE
        }
    }

    /**
     * Follows the same zero-hides rule as updateCount, but writes to titleText instead.
     */
    fun setCount(count: Int) {
        if (count != 0) {
            binding?.titleText?.text = count.toString()
            binding?.titleText?.visibility = View.VISIBLE
        } else {
            binding?.titleText?.visibility = View.GONE
        }
    }

    fun setRipple(resource: Int) {
        binding?.container?.setBackgroundResource(resource)
    }

    fun setClickListener(onClickListener: OnClickListener) {
        // The debounced wrapper forwards the click with the container as the clicked view.
        binding?.container?.setOnDebouncedClickListener { onClickListener.onClick(binding?.container) }
    }
}
