/*
 * Row view with an icon and a label that inflates its layout into itself. It then applies optional
 * XML attributes for the text and icon through the same setters callers use later. A plain,
 * non-debounced click listener on the container can be attached afterwards.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconTextBinding2

class TitleImageArrowItem @JvmOverloads constructor(
    context: Context,
    private var attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var binding: IconTextBinding2? = null

    init {
        binding = IconTextBinding2.inflate(LayoutInflater.from(context), this, true)

        // Must follow inflation, since setText and setIcon write into the binding.
        applyAttributes()
    }

    private fun applyAttributes() {
        attributes?.let {
            context.obtainStyledAttributes(it, R.styleable.TitleImageArrowItem, 0, 0).apply {
                try {
                    val textId = getResourceId(R.styleable.TitleImageArrowItem_titleImageArrowText, 0)
                    // A string resource reference is preferred; otherwise the literal value is
                    // used, or an empty label when the attribute is absent.
                    val text = if (textId != 0) {
                        resources.getString(textId)
                    } else {
                        getString(R.styleable.TitleImageArrowItem_titleImageArrowText) ?: ""
                    }
                    // -1 means there is no icon attribute, so the current image is kept.
                    val icon = getResourceId(R.styleable.TitleImageArrowItem_titleImageArrowIcon, -1)

                    setText(text)

                    if (icon != -1) {
                        setIcon(icon)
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

    /**
     * A null id is ignored rather than clearing the image.
     */
    fun setIcon(icon: Int?) {
        icon?.let { binding?.imageView?.setImageResource(it) }
    }

    fun setClickListener(onClickListener: OnClickListener) {
        // Forwards the clicked view, which is the container, to the given listener.
        binding?.container?.setOnClickListener { onClickListener.onClick(it) }
    }
}
