/*
 * A smaller like control with an icon and a caption. Clicks on the divider view send the opposite
 * of the current state to the listener, if one is set. updateLike posts a single change that sets
 * both the caption and the icon.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ConstraintItemBinding
import extensions.setOnDebouncedClickListener

class ReviewQuestionDetailLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ConstraintItemBinding =
        ConstraintItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var liked = false
    /**
     * Null until setListener is called; clicks before then are ignored.
     */
    private var listener: ((Boolean) -> Unit)? = null

    init {
        // Requests the opposite state and leaves liked unchanged until updateLike or a set state
        // call arrives.
        binding.divider.setOnDebouncedClickListener {
            listener?.invoke(!liked)
        }
    }

    fun setLikedState() {
        liked = true
        binding.icon.setImageResource(R.drawable.ic_close_dot_filled)
    }

    fun setUnlikedState() {
        liked = false
        binding.icon.setImageResource(R.drawable.ic_close_dot_24)
    }

    fun updateLike(isLiked: Boolean, likeCount: Int) {
        post {
            // A count of zero or below shows the placeholder string.
            if (likeCount > 0) binding.caption.text = likeCount.toString()
            else binding.caption.text = context.getString(R.string.healthy)
            if (isLiked) setLikedState()
            else setUnlikedState()
        }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
