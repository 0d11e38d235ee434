/*
 * Turns horizontal drags on a basket row into a left swipe that moves a background view and drives
 * a delete/favorite panel. Every event passed to onTouch first goes to a GestureDetector created
 * in bind. Its onScroll callback turns the drag into an offset, a fraction of screen width that is
 * negative for leftward drags, and updateSwipe applies it live. When the finger lifts, settleSwipe
 * uses the panel's limits to stick the row open, snap it shut, or slide it away and call
 * deleteListener. Views are held only through weak references, so each step checks that they are
 * present.
 */
package swipe

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.ui.basket.view.BasketDeleteFavoriteView
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * swipeBlockListener gets SWIPE while the row is dragged away from zero and NONE when it is
 * released or returns to rest. verticalSlop and horizontalSlop are pixel distances checked in
 * onScroll.
 */
class BasketSwipeController(
    private val deleteListener: () -> Unit,
    private var swipeBlockListener: (SwipeState) -> Unit = {},
    private val verticalSlop: Float = 200f,
    private val horizontalSlop: Float = 10f
) : GestureDetector.SimpleOnGestureListener() {

    private val displayMetrics = AlloApplication.getAppContext().resources.displayMetrics
    // Offsets divide by this screen width, not the row width, so on a 1080-pixel screen a
    // 216-pixel drag left becomes -0.2.
    private val fullWidth = displayMetrics.widthPixels.toFloat()

    private var backgroundRef = WeakReference<ViewGroup?>(null)
    private var deleteFavoriteRef = WeakReference<BasketDeleteFavoriteView?>(null)
    private var rippleRef = WeakReference<View?>(null)

    private var gestureDetector: GestureDetector? = null
    // Current drag as a fraction of fullWidth: 0 means closed and negative means moved left.
    private var swipeOffset = 0f
    // Pixel distance the row was already open when the finger went down. Later drags subtract it
    // so they continue from the open position.
    private var startX = 0f
    private var wasScrolling = false
    private var swipeState = SwipeState.NONE
    private var completionListener: () -> Unit = {}

    private val animationDuration = 100L

    private fun resetSwipeState() {
        swipeState = SwipeState.NONE
    }

    // Depending on how far the row was swiped: stick to show the button, snap back, or complete the delete
    private fun settleSwipe(swipeOffset: Float) {
        swipeBlockListener(SwipeState.NONE)
        if (deleteFavoriteRef.get() != null && backgroundRef.get() != null) {
            // Fraction of the screen left of the button, e.g. (1080 - 216) / 1080 = 0.8.
            val endX = (fullWidth - deleteFavoriteRef.get()!!.getButtonWidth()).div(fullWidth)

            val (minOffset, maxOffset) = deleteFavoriteRef.get()!!.getLimitToStickAndDelete()
            val absOffset = abs(swipeOffset)

            // Positive offsets match no branch and leave the row where updateSwipe put it.
            if (swipeOffset < 0f && absOffset in minOffset..maxOffset) {
                deleteFavoriteRef.get()!!.also {
                    it.setEndButtonState(endX)
                }
                backgroundRef.get()!!.animateTranslation(
                    -deleteFavoriteRef.get()!!.getButtonWidth().toFloat(),
                    animationDuration,
                    endAction = {
                        if (backgroundRef.get() != null) {
                            // Runs after ACTION_UP has already zeroed swipeOffset. It restores the
                            // open position, -buttonWidth / fullWidth, for the next ACTION_DOWN to
                            // pick up.
                            applySwipeOffset(backgroundRef.get()!!.translationX / fullWidth)
                        }
                    }
                )
            } else if (swipeOffset < 0f && absOffset < minOffset) {
                backgroundRef.get()!!.animateWidth(
                    backgroundRef.get()!!.translationX,
                    0f,
                    animationDuration,
                    endAction = {
                        backgroundRef.get()!!.translationX = 0f
                    },
                    deleteFavorite = deleteFavoriteRef.get()!!
                )
                resetOffsets()
            } else if (swipeOffset < 0f && absOffset > maxOffset) {
                // Full delete progress is shown before the row slides a whole screen width left,
                // and deleteListener fires only when that slide ends.
                deleteFavoriteRef.get()!!.setDeleteProgress(1f)
                backgroundRef.get()!!.animateTranslation(
                    -fullWidth.toFloat(),
                    animationDuration,
                    endAction = {
                        deleteListener.invoke()
                    }
                )
                resetOffsets()
            }
        }
    }

    private fun updateSwipe(swipeOffset: Float) {
        // Reports NONE only at exactly zero, so any nonzero drag keeps the owner's scrolling
        // blocked.
        swipeBlockListener(if (swipeOffset == 0f) SwipeState.NONE else SwipeState.SWIPE)
        if (deleteFavoriteRef.get() != null && backgroundRef.get() != null) {
            val (_, limitToDelete) = deleteFavoriteRef.get()!!.getLimitToStickAndDelete()
            when {
                swipeOffset >= 0 -> {
                    // Skips repeated resets while the row is already closed and the user drags
                    // right.
                    if (backgroundRef.get()!!.translationX == 0f) return
                    backgroundRef.get()!!.translationX = 0f
                    deleteFavoriteRef.get()!!.setProgress(0f)
                }

                // Past the delete limit, the panel switches from reveal progress to delete
                // progress. Translation scales by the background's own width, while offsets are
                // based on screen width.
                swipeOffset < -limitToDelete -> {
                    backgroundRef.get()!!.translationX = swipeOffset * backgroundRef.get()!!.width
                    deleteFavoriteRef.get()!!.setDeleteProgress(swipeOffset)
                }

                else -> {
                    backgroundRef.get()!!.translationX = swipeOffset * backgroundRef.get()!!.width
                    deleteFavoriteRef.get()!!.setProgress(swipeOffset)
                }
            }
        }
    }

    private fun resetOffsets() {
        swipeOffset = 0f
        startX = 0f
    }

    private fun applySwipeOffset(offset: Float) {
        swipeOffset = offset
    }

    private fun View.animateTranslation(
        translation: Float,
        duration: Long = animationDuration,
        endAction: () -> Unit = {}
    ) {
        animate()
            .translationX(translation)
            .setDuration(duration)
            .withEndAction { endAction() }
            .start()
    }

    // Animates translationX rather than width, mirroring each frame into the panel as translationX
    // / fullWidth. endAction runs on a normal end only, not on cancel.
    private fun View.animateWidth(
        from: Float,
        to: Float,
        duration: Long = animationDuration,
        deleteFavorite: BasketDeleteFavoriteView,
        endAction: () -> Unit = {}
    ) {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                endAction()
            }

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) = Unit
        }
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { animator ->
                translationX = animator.animatedValue as Float
                // Guards the division if the display width reads as zero.
                if (fullWidth != 0f) {
                    deleteFavorite.setProgress(translationX / fullWidth)
                }
            }
            addListener(listener)
        }.also { it.start() }
    }

    // Drops the view references and the detector, so later touches and settles do nothing until
    // bind runs again.
    fun clearViews() {
        backgroundRef.clear()
        deleteFavoriteRef.clear()
        gestureDetector = null
    }

    // Toggles the row: a closed row animates open to -buttonWidth and an open row animates shut to
    // 0. It then records the new offset, sets the button end state and calls onEndAction.
    fun close(onEndAction: () -> Unit = {}) {
        if (deleteFavoriteRef.get() != null && backgroundRef.get() != null) {
            val endX = (fullWidth - deleteFavoriteRef.get()!!.getButtonWidth()).div(fullWidth)
            val anchorX =
                if (backgroundRef.get()!!.translationX == 0f) 0f else -deleteFavoriteRef.get()!!.getButtonWidth().toFloat()
            val remapX =
                if (backgroundRef.get()!!.translationX == 0f)
                    -deleteFavoriteRef.get()!!.getButtonWidth().toFloat() else 0f
            backgroundRef.get()!!.animateWidth(
                anchorX,
                remapX,
                endAction = {
                    applySwipeOffset(remapX / fullWidth)
                    backgroundRef.get()!!.translationX = remapX
                    deleteFavoriteRef.get()!!.setEndButtonState(endX)
                    onEndAction.invoke()
                },
                deleteFavorite = deleteFavoriteRef.get()!!
            )
        }
    }

    fun onTouch(event: MotionEvent): Boolean? {
        // Every event passes through the detector first, so onScroll has already updated the
        // offset before this event is classified.
        val gestureHandled = gestureDetector?.onTouchEvent(event)

        // null leaves the event to the caller; true is returned only when a swipe gesture ends.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (swipeOffset == 0f) {
                    startX = 0f
                } else {
                    wasScrolling = true
                    // Reopening from a stuck row: an offset of -0.2 on a 1080-pixel screen gives
                    // startX 216.
                    startX = fullWidth.times(abs(swipeOffset))
                }
                rippleRef.get()?.setBackgroundResource(R.drawable.basket_general_selectable)
                resetSwipeState()
                null
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Taps never call markSwipe, so they fall through with null and are not consumed.
                if (swipeState == SwipeState.SWIPE) {
                    settleSwipe(swipeOffset)
                    resetOffsets()
                    resetSwipeState()
                    rippleRef.get()?.setBackgroundResource(R.color.white)
                    true
                } else {
                    null
                }
            }

            MotionEvent.ACTION_MOVE -> {
                rippleRef.get()?.setBackgroundResource(R.color.white)
                null
            }

            else -> gestureHandled
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e1 == null) return true

        // With the row already open, a drag of -30 pixels and startX 216 gives deltaX -246, which
        // keeps the row under the finger.
        val deltaX = if (wasScrolling) e2.x - e1.x - startX else e2.x - e1.x
        val deltaY = abs(e2.y - e1.y)

        // A mostly vertical gesture, e.g. 250 pixels down and 5 sideways, closes the row and
        // returns false so the list can scroll.
        if (deltaY > verticalSlop && abs(deltaX) < horizontalSlop) {
            resetOffsets()
            updateSwipe(swipeOffset)
            swipeBlockListener(SwipeState.NONE)
            return false
        } else {
            // Any other movement, however small, marks the gesture as a swipe.
            applySwipeOffset(deltaX / fullWidth)
            updateSwipe(swipeOffset)
            markSwipe()
            return true
        }
    }

    private fun markSwipe() {
        swipeState = SwipeState.SWIPE
    }

    // Must run before touches are forwarded, because it creates the detector. It also resets the
    // offset and shows the row closed.
    fun bind(
        background: ViewGroup,
        deleteFavorite: BasketDeleteFavoriteView,
        rippleView: View,
        listener: () -> Unit
    ) {
        backgroundRef = WeakReference(background)
        deleteFavoriteRef = WeakReference(deleteFavorite)
        rippleRef = WeakReference(rippleView)
        completionListener = listener
        gestureDetector = GestureDetector(background.context, this)
        applySwipeOffset(0f)
        updateSwipe(swipeOffset)
    }
}
