/*
 * A toggle inflated from a divider layout: each debounced click on the divider reports the flipped
 * liked state and the label's number to a listener, then stores the flip.
 */
package allo.ua.ui.reviews_gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ItemDividerBinding
import extensions.setOnDebouncedClickListener

class ReviewQuestionLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemDividerBinding =
        ItemDividerBinding.inflate(LayoutInflater.from(context), this, true)

    private var liked = false
    private var listener: ((Boolean, Int) -> Unit) = { _, _ -> }

    init {
        binding.dividerView.setOnDebouncedClickListener {
            // The listener receives the new state before liked is flipped; a label such as 12
            // reports 12, and any label that is not a whole number reports 0.
            listener.invoke(!liked, binding.labelText.text.toString().toIntOrNull() ?: 0)
            liked = !liked
        }
    }

    fun setListener(listener: (Boolean, Int) -> Unit) {
        this.listener = listener
    }

}
