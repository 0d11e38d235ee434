package allo.ua.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductDetailBinding
import styles.ItemStyleables
import extensions.setOnDebouncedClickListener

class SettingsItem @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * This initializer runs before init, so binding exists when applyAttributes reads the
     * attributes.
     */
    private var binding = ProductDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        attributes?.let {
            context.obtainStyledAttributes(it, ItemStyleables.settingsItemAttrs, 0, 0).apply {
                try {
                    val textId = getResourceId(7, 0)
                    // A string resource reference wins over a literal; if the attribute is absent,
                    // the title is empty.
                    val text = if (textId != 0) {
                        resources.getString(textId)
                    } else {
                        getString(7) ?: ""
                    }

                    val hideArrow = getBoolean(0, false)
                    val showCheck = getBoolean(2, false)
                    val showLine = getBoolean(8, false)
                    val hideLine = getBoolean(1, false)
                    val showActionIcon = getBoolean(3, false)
                    // 0 means unset for both background and text color; the setters ignore 0.
                    val backgroundResource = getResourceId(4, 0)
                    // A fully transparent color is also 0, so it can never be applied from XML.
                    val textColor = getInt(6, 0)

                    setText(text)
                    setArrowVisibility(hideArrow)
                    setCheckVisibility(showCheck)
                    setTopDividerVisibility(showLine)
                    setBottomDividerVisibility(hideLine)
                    setLockVisibility(showActionIcon)
                    setBackground(backgroundResource)
                    setTextColor(textColor)

                } finally {
                    // Runs in finally so a failed read still releases the TypedArray.
                    recycle()
                }
            }
        }
    }

    fun setText(text: String) {
        binding.titleText.text = text
    }

    fun setSelectedText(text: String) {
        binding.captionText.text = text
    }

    fun setTextColor(color: Int) {
        if (color != 0) {
            binding.titleText.setTextColor(color)
        }
    }

    fun setText(res: Int) {
        context.getString(res).also {
            setText(it)
        }
    }

    fun setSelectedText(res: Int) {
        context.getString(res).also {
            setSelectedText(it)
        }
    }

    fun setArrowVisibility(isVisible: Boolean) {
        binding.badgeImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTopDividerVisibility(isVisible: Boolean) {
        binding.footerDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setBottomDividerVisibility(isVisible: Boolean) {
        binding.divider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setLockVisibility(isVisible: Boolean) {
        binding.actionIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCheckVisibility(isVisible: Boolean) {
        binding.icon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setBackground(resource: Int) {
        // Zero keeps the separator's current background.
        if (resource != 0) {
            this.binding.separator.setBackgroundResource(resource)
        }
    }

    fun setClickListener(onClickListener: OnClickListener) {
        // The listener always receives the separator, whichever view the debounce helper reports.
        binding.separator.setOnDebouncedClickListener { onClickListener.onClick(binding.separator) }
    }
}
