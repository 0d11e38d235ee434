/*
 * A block with a title line and an expandable description. After the first layout it checks
 * whether the first two lines hold the whole description. If they do not, the title view is reused
 * as a "more"/"hide" link that toggles the description. Because the check runs only once,
 * setDescription must be called before the view is first laid out.
 */
package allo.ua.ui.widget

import allo.ua.R
import allo.ua.utils.TextViewUtil
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ExpandableTextItemBinding
import extensions.showView

class MarkdownLabelView : ConstraintLayout {

    private val attributeSet: AttributeSet?

    private val binding: ExpandableTextItemBinding

    private var description: String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.attributeSet = attrs
        binding = ExpandableTextItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The params give full width, wrap-content height and a bottom margin of screen_padding,
        // with the pixel value truncated to an Int.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.setMargins(0, 0, 0, context.resources.getDimension(R.dimen.screen_padding).toInt())
        }

        // 300 ms for this view, in place of the description's attribute value.
        binding.description.setAnimationDuration(300L)
        // Removes itself on its first call, so text set after the first layout is never rechecked.
        binding.description.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.description.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Compares the text on the first two lines with the full stored description. While
                // description is still empty, the test is false and no link appears.
                if (binding.description.getVisibleText().length < description.length) {
                    binding.titleText.text = context.getString(R.string.more)
                    binding.titleText.visibility = View.VISIBLE
                    // The link replaces whatever title setTitle wrote, and each click swaps the
                    // label before toggling.
                    binding.titleText.setOnClickListener {
                        // The state is read before toggle(): a collapsed view is about to expand,
                        // so the label offers to hide it again.
                        val titleId = if (binding.description.isCollapsed()) R.string.hide else R.string.more
                        binding.titleText.text = context.getString(titleId)
                        binding.description.toggle()
                    }
                }
            }
        })
    }

    private fun TextView.getVisibleText(): CharSequence {
        val visibleEnd = this.layout?.getLineEnd(1)
        val visibleStart = this.layout?.getLineStart(0)
        return this.text.subSequence(visibleStart ?: 0, visibleEnd ?: 0)
    }

    fun setColor(color: Int) {
        // Tints contentLayout's existing background drawable, so that view must have a background.
        binding.contentLayout.background.setTint(color)
    }

    fun setDescription(text: String) {
        this.description = text
        binding.description.text = text
    }

    fun setIcon(@DrawableRes image: Int) {
        binding.expandIcon.setImageResource(image)
    }

    fun setTitle(text: String) {
        // titleText also serves as the more/hide link, so once the link is active its clicks
        // overwrite this title.
        TextViewUtil.setHtmlText(binding.titleText, text)
        binding.titleText.showView()
    }
}
