/*
 * Builds a row with a description label, a title label, a value label and an end icon. They are
 * filled from XML attributes at construction or by the setters afterwards. The binding is inflated
 * in the field initializer, before the init block reads the attributes, so the setters called from
 * there find the views ready. Setting a value shows the value label and hides the end icon, and
 * setting a description shows its label.
 */
package allo.ua.ui.widget.item_text_icon

import allo.ua.R

import app.logging.Logger

import app.ui.binding.IconLabelItemBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class ItemTextIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: IconLabelItemBinding =
        IconLabelItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        readAttributes(attrs)
    }

    /**
     * Any exception while reading is logged rather than thrown, and the typed array is recycled in
     * every case.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val personTypeArr =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ItemTextIconView, 0, 0)
        try {
            val title = personTypeArr.getString(R.styleable.ItemTextIconView_itemTextTitle)
            val description =
                personTypeArr.getString(R.styleable.ItemTextIconView_itemTextDescription)
            val value = personTypeArr.getString(R.styleable.ItemTextIconView_itemTextValue)
            val imageColor =
                personTypeArr.getColor(R.styleable.ItemTextIconView_itemTextValueColor, -1)
            val imageRes =
                personTypeArr.getResourceId(R.styleable.ItemTextIconView_itemTextIcon, -1)

            if (!title.isNullOrBlank())
                setTitle(title)
            if (!description.isNullOrBlank())
                setDescription(description)
            if (!value.isNullOrBlank())
                setValue(value)
            // The color is applied only when the attribute is present, because the -1 default is
            // itself a valid color (opaque white) and cannot mark absence.
            if (personTypeArr.hasValue(R.styleable.ItemTextIconView_itemTextValueColor))
                setTitleColor(imageColor)
            // A resource id of -1 means no icon attribute was given, so the icon from the layout
            // stays.
            if (imageRes != -1) {
                setArrowImage(imageRes)
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        } finally {
            personTypeArr.recycle()
        }
    }

    fun setArrowImage(image: Int) {
        binding.iconEnd.setImageResource(image)
    }

    fun setClick(listener: () -> Unit) {
        // The click goes to the root view through the debounced listener, so the whole row is the
        // target.
        binding.root.setOnDebouncedClickListener { listener() }
    }

    fun setDescription(@StringRes description: Int) {
        val text = context.getString(description)
        setDescription(text)
    }

    fun setTitle(@StringRes title: Int) {
        val text = context.getString(title)
        setTitle(text)
    }

    fun setValue(@StringRes value: Int) {
        val text = context.getString(value)
        setValue(text)
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.labelTwo.setTextColor(color)
    }

    fun setTitleColorRaw(@ColorRes color: Int) {
        setTitleColor(ContextCompat.getColor(context, color))
    }

    fun setValue(text: String) {
        // A blank text leaves the previous value and the visibility unchanged. The string-resource
        // overloads follow the same rule.
        if (text.isBlank()) return
        setVisible(binding.labelThree)
        // The value label and the end icon are shown alternately. Nothing here makes the icon
        // visible again; setArrowImage only changes its image.
        setGone(binding.iconEnd)
        binding.labelThree.text = text
    }


    fun setDescription(text: String) {
        if (text.isBlank()) return
        setVisible(binding.labelOne)
        binding.labelOne.text = text
    }

    fun setTitle(text: String) {
        // Unlike the other text setters, the title is written even when it is blank.
        binding.labelTwo.text = text
    }

}
