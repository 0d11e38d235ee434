/*
 * A FrameLayout that inflates an image-and-text row into itself and, on a debounced click on that
 * row, asks the hosting MainActivity to open the feedback popup.
 */
package allo.ua.ui.feedback

import allo.ua.ui.activities.main.MainActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameImageTextBinding
import extensions.setOnDebouncedClickListener

/**
 * View обратной связи. По нажатию открывает попап обратной связи [MainActivity.openFeedbackPopup].
 */
class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the row becomes this layout's child.
     */
    private val binding: FrameImageTextBinding =
        FrameImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupFeedbackClick()
    }

    private fun setupFeedbackClick() {
        // If the view's context is not itself a MainActivity, for example a wrapper around it, the
        // click does nothing.
        binding.root.setOnDebouncedClickListener {
            (context as? MainActivity)?.openFeedbackPopup()
        }
    }
}
