/*
 * A like button showing either a count or placeholder text. A click does not change the button's
 * state; it passes the opposite of the current state to the listener. The display changes only
 * when updateLike or the set state methods are called.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ConstraintImageBinding
import extensions.setOnDebouncedClickListener

class ReviewGalleryLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ConstraintImageBinding =
        ConstraintImageBinding.inflate(LayoutInflater.from(context), this, true)

    private var liked = false
    /**
     * A no-op default means a click before setListener does nothing and needs no null check.
     */
    private var listener: ((Boolean) -> Unit) = NoOpLikeListener

    init {
        binding.backgroundView.setOnDebouncedClickListener {
            // Requests the opposite state without flipping liked; the state changes only once the
            // caller reports back.
            listener.invoke(!liked)
        }
    }

    private object NoOpLikeListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }

    fun setLikedState() {
        liked = true
        binding.contentLayout.background =
            ContextCompat.getDrawable(context, R.drawable.bg_button_red_20)
        binding.iconImage.setImageResource(R.drawable.ic_close_dot_filled_24)
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_red_base_red_500
            )
        )
    }

    fun setUnlikedState() {
        liked = false
        binding.contentLayout.background =
            ContextCompat.getDrawable(context, R.drawable.bg_button_container)
        binding.iconImage.setImageResource(R.drawable.ic_close_dot_24)
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_black_base
            )
        )
    }

    fun updateLike(isLiked: Boolean, likeCount: Int) {
        // post queues the update on the view's message queue, so the text and the state change
        // together after the current work.
        post {
            binding.titleText.text =
                if (likeCount > 0) likeCount.toString() else context.getString(R.string.healthy)
            if (isLiked) setLikedState()
            else setUnlikedState()
        }
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
