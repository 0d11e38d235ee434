/*
 * Builds a row view that inflates a thumbnail row layout into itself and picks a dark or light
 * background once, at construction. Callers then toggle the badge and divider views and set the
 * label text through setters that write straight into the binding.
 */
package allo.ua.ui.widget

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ThumbnailRowBinding

class GalleryItem constructor(
        context: Context,
        private var dark: Boolean,
        private var attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this layout at inflation, so binding.root is the inflated row whose background
     * init replaces.
     */
    private var binding = ThumbnailRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (dark) {
            binding.root.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_gallery_list_item_dark
            )
        } else {
            binding.root.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_gallery_list_item_light
            )
        }
    }

    /**
     * Toggles the badge view, not a divider; GONE lets the layout reclaim its space, unlike
     * INVISIBLE.
     */
    fun setBigDividerVisible(visible: Boolean) {
        if (visible) {
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }
    }

    fun setDividerVisible(visible: Boolean) {
        if (visible) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    /**
     * Resolves the string resource id with this view's context and forwards the text to the String
     * overload.
     */
    fun setText(res: Int) {
        val text = context.getString(res)
        setText(text)
    }

    fun setText(text: String) {
        binding.label.text = text
    }
    fun setText(text: CharSequence?) {
        binding.label.text = text
    }

}
