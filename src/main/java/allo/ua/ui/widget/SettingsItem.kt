/*
 * Settings row view whose layout is inflated when the binding property is initialised, before init
 * reads the XML attributes. Those attributes set the title text, five visibility flags, a
 * background resource and a title color. Each value is handed to the matching public setter, so
 * XML and code set the views the same way. Callers can later change the title, a caption, the
 * flags, the background and a debounced click handler.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductDetailBinding
import extensions.setOnDebouncedClickListener

class SettingsItem @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Declared above init, so it is already inflated when applyAttributes runs.
     */
    private var binding = ProductDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes()
    }

    private fun applyAttributes() {
        attributes?.let {
            // Recycled in finally, so the typed array is released even if a lookup throws.
            context.obtainStyledAttributes(it, R.styleable.SettingsItem, 0, 0).apply {
                try {
                    val textId = getResourceId(R.styleable.SettingsItem_settingsText, 0)
                    // A referenced string resource wins; otherwise the literal attribute value is
                    // used, or an empty title if the attribute is missing.
                    val text = if (textId != 0) {
                        resources.getString(textId)
                    } else {
                        getString(R.styleable.SettingsItem_settingsText) ?: ""
                    }

                    // Every flag defaults to false, so a row with no attributes hides the arrow,
                    // the check, both dividers and the action icon.
                    val hideArrow = getBoolean(R.styleable.SettingsItem_settingsHideArrow, false)
                    val showCheck = getBoolean(R.styleable.SettingsItem_settingsShowCheck, false)
                    val showLine = getBoolean(R.styleable.SettingsItem_settingsShowLine, false)
                    val hideLine = getBoolean(R.styleable.SettingsItem_settingsHideLine, false)
                    val showActionIcon = getBoolean(R.styleable.SettingsItem_settingsShowActionIcon, false)
                    val backgroundResource = getResourceId(R.styleable.SettingsItem_settingsBackground, 0)
                    // Read as a raw int; 0 is the default, and setTextColor treats it as no color.
                    val textColor = getInt(R.styleable.SettingsItem_settingsTextColor, 0)

                    setText(text)
                    setArrowVisibility(hideArrow)
                    setCheckVisibility(showCheck)
                    setTopDividerVisibility(showLine)
                    setBottomDividerVisibility(hideLine)
                    setLockVisibility(showActionIcon)
                    setBackground(backgroundResource)
                    setTextColor(textColor)

                } finally {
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

    /**
     * A value of 0 is skipped, which leaves the current title color in place.
     */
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

    /**
     * 0 is skipped, which leaves the container's existing background.
     */
    fun setBackground(resource: Int) {
        if (resource != 0) {
            this.binding.separator.setBackgroundResource(resource)
        }
    }

    fun setClickListener(onClickListener: OnClickListener) {
        // The debounced wrapper reports the container view as the click source.
        binding.separator.setOnDebouncedClickListener { onClickListener.onClick(binding.separator) }
    }
}
