/*
 * A five-button rating row that picks a value as a finger is dragged across it. The view takes
 * every touch from its children, shifts the touch point into the button layout's coordinates, and
 * highlights whichever button lies under the finger. For that button it stores the matching option
 * id and a 1–5 ui rating. Each new selection is reported through onRatingInteraction, and so is
 * the end of the gesture: a lift, a cancel or a vertical move past four touch slops. setData must
 * fill optionList before the first touch, because a selection looks up its option there.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.R
import allo.ua.data.models.reviews.RatingOption
import allo.ua.data.models.reviews.RatingsDetail
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GuidelineTextBinding

class AtributeRatingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: GuidelineTextBinding =
        GuidelineTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Distance in pixels, multiplied by four here to give the vertical tolerance for both hit
     * testing and releasing the gesture.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val buttons by lazy {
        listOf(
            binding.firstText,
            binding.secondText,
            binding.thirdText,
            binding.fourthText,
            binding.fifthText
        )
    }
    /**
     * Arguments are the button index or -1, the selected button or null, and true when the gesture
     * has ended.
     */
    var onRatingInteraction: ((Int, View?, Boolean) -> Unit)? = null
    /**
     * Stays -1 until a button is chosen; ProductAttributeRatingView skips rows whose optionId is
     * not above zero.
     */
    var optionId = -1
    var ratingUi = -1
    var ratingId = -1
    var title = ""
    val optionList = mutableListOf<RatingOption>()

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Returning true sends every touch to onTouchEvent, so the child text views never handle taps
     * themselves.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Stops the scrolling parent from taking over the drag while the finger slides along
            // the row.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Moving more than four touch slops above or below the view releases the gesture
            if (event.y < -touchSlop * 4 || event.y > height + touchSlop * 4) {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Reported like a lift, with -1 and null, so listeners hide the tooltip.
                onRatingInteraction?.invoke(-1, null, true)
                return false
            }
        }
        handleTouch(event)
        return true
    }

    private fun handleTouch(event: MotionEvent) {
        // Button bounds are relative to binding.layout, so the event point is shifted into that
        // layout's space first.
        val x = event.x - binding.layout.left
        val y = event.y - binding.layout.top
        when (event.action) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_DOWN -> selectButtonAt(x, y)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> onRatingInteraction?.invoke(-1, null, true)
        }
    }

    private fun resetSelection() {
        buttons.forEach {
            it.isSelected = false
            it.setTextColor(ContextCompat.getColor(context, R.color.color_black_text))
        }
    }

    private fun selectButtonAt(x: Float, y: Float) {
        buttons.forEachIndexed { index, textView ->
            // A button is hit within its width and up to four touch slops above or below it
            if (x >= textView.left && x <= textView.right && y >= textView.top - touchSlop * 4 && y <= textView.bottom + touchSlop * 4) {
                // Acts only when the finger reaches a different button, so the haptic tap and
                // callback fire once per button rather than on every move.
                if (!textView.isSelected) {
                    resetSelection()
                    textView.isSelected = true
                    textView.setTextColor(-1)
                    textView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    // The option whose value converts to index + 1 is taken, e.g. the third button
                    // (index 2) needs an option valued 3.
                    val option = optionList.first { it.optionValue.toInt() - 1 == index }
                    optionId = option.optionId
                    ratingUi = index + 1
                    onRatingInteraction?.invoke(index, textView, false)
                }
            }
        }
    }

    fun setData(rating: RatingsDetail) {
        ratingId = rating.ratingId
        title = rating.ratingCode
        binding.lastText.text = title
        // addAll appends, so a second setData call keeps the earlier options and first() still
        // returns the earliest match.
        optionList.addAll(rating.ratingOptions)
    }

}
