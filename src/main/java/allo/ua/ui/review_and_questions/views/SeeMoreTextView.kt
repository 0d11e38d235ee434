/*
 * Holds the full text and an expanded flag. setContent stores the text, collapses it and redraws;
 * each tap flips the flag and rebuilds the shown text from the content and the labels. Labels set
 * after setContent take effect only at the next render.
 */
package allo.ua.ui.review_and_questions.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text that shows its first lines with a "see more" label; a tap toggles the full text. */
class SeeMoreTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    private var seeMore: String = ""
    private var seeLess: String = ""
    private var content: String = ""
    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            render()
        }
    }

    fun setToggleLabels(seeMore: String?, seeLess: String?) {
        this.seeMore = seeMore.orEmpty()
        this.seeLess = seeLess.orEmpty()
    }

    fun setContent(text: String?) {
        content = text.orEmpty()
        expanded = false
        render()
    }

    private fun render() {
        // Text of 200 characters or fewer shows as it is, so a tap changes nothing visible.
        if (content.length <= COLLAPSED_CHARS) {
            text = content
        } else if (expanded) {
            text = "$content $seeLess"
        } else {
            // Cuts at 200 characters and adds an ellipsis, a space and the see-more label; a
            // 250-character content shows its first 200 characters.
            text = content.substring(0, COLLAPSED_CHARS) + "\u2026 " + seeMore
        }
    }

    private companion object {
        const val COLLAPSED_CHARS = 200
    }
}
