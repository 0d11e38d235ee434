package allo.ua.ui.product_card.image

import app.gallery.ZoomOverlayManager
import extensions.setGone
import extensions.setVisible
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A FrameLayout that handles:
 * 1) Pinch zoom + pan
 * 2) 'Spring back' scaling animation on release
 * 3) Dimming background
 * 4) Removing itself from its parent on release
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    // Reference to the original thumbnail being zoomed
    private var targetImage: ImageView? = null

    // Rect used for the "spring back" animation
    private var sourceRect: Rect? = null

    // The zoomed image to display
    private val zoomedImage = AppCompatImageView(context)

    // A view behind the zoomed image, to dim out surroundings
    private val backdrop = View(context)

    // Scale parameters
    private var maxScale = 3f
    private var minScale = 1f

    // Pan offsets
    private var offsetX = 0f
    private var offsetY = 0f

    // Pinch gestures
    private var lastFocusX = 0f
    private var lastFocusY = 0f

    // Set while touch events are forwarded to the scale detector, cleared on release
    @Suppress("unused")
    private var touching = false

    // Prevents re-entrance while the "spring back" animation is running
    private val animating = AtomicBoolean(false)

    // Scale detector
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            // Zoom accumulates, because each event multiplies the current scaleX by this event's
            // factor and clamps the result to minScale..maxScale. For example, scaleX 2.5 with
            // factor 1.4 gives 3.5, which is clamped to 3.
            val newScale = (zoomedImage.scaleX * scaleFactor).coerceIn(
                minScale,
                maxScale
            )

            // Adjust offset based on pinch focus
            offsetX += detector.focusX - lastFocusX
            offsetY += detector.focusY - lastFocusY

            // Apply the transform
            applyTransform(newScale, offsetX, offsetY)

            // Stored after the transform so the next event's delta is measured from this event.
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Seeds the focus at gesture start so the first onScale delta starts at zero instead
            // of using the previous gesture's position.
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            // Animate back to the original source rect
            animateBack()
            // Reset offsets
            offsetX = 0f
            offsetY = 0f
        }
    })

    init {
        // We want this FrameLayout to match the parent, be clickable, etc.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        clipToPadding = false

        // Add the backdrop view first
        backdrop.setBackgroundColor(Color.BLACK)
        backdrop.alpha = 0f
        // The backdrop is added first so it draws beneath the zoomed image, since children draw in
        // the order they are added.
        addView(backdrop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Add the zoomed image
        zoomedImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The image stays 0x0 until placeOverlay gives it the thumbnail's size, so nothing shows
        // before then.
        zoomedImage.layoutParams = LayoutParams(0, 0)
        addView(zoomedImage)

        isClickable = true
        isFocusable = true
    }

    fun forwardTouchEvent(ev: MotionEvent) {
        // Forward all events to the scale detector
        touching = true
        scaleDetector.onTouchEvent(ev)
    }

    fun applyTransform(scale: Float, tx: Float, ty: Float) {
        // Does nothing until placeOverlay has recorded sourceRect.
        val rect = sourceRect ?: return
        zoomedImage.apply {
            scaleX = scale
            scaleY = scale
            translationX = tx
            translationY = ty
        }

        // Adjust backdrop alpha proportionally
        val alpha = ((scale - 1f) / (maxScale - 1f)).coerceIn(0f, 1f)
        backdrop.alpha = 0.7f * alpha
    }

    // Hides the thumbnail and places the zoomed copy over it
    fun setTargetImageView(sourceView: ImageView) {
        targetImage = sourceView
        targetImage?.setGone()
        placeOverlay(sourceView)
    }

    private fun placeOverlay(sourceView: ImageView) {
        // Screen positions are not valid before layout, so setup waits for the first layout
        // change.
        if (isLaidOut && !isLayoutRequested) {
            val parent = parent as? ViewGroup ?: return

            // compute absolute on-screen position of source ImageView
            val srcLocation = IntArray(2)
            sourceView.getLocationOnScreen(srcLocation)

            // compute parent location on screen
            val parentLocation = IntArray(2)
            parent.getLocationOnScreen(parentLocation)

            // Convert to position relative to the parent
            val relativeLeft = srcLocation[0] - parentLocation[0]
            val relativeTop = srcLocation[1] - parentLocation[1]

            val width = sourceView.width
            val height = sourceView.height

            // Save rect for "spring back"
            sourceRect = Rect(
                /* left = */ relativeLeft,
                /* top = */ relativeTop,
                /* right = */ relativeLeft + width,
                /* bottom = */ relativeTop + height
            )

            // Set up zoomedImage
            val bitmap = when (val drawable = sourceView.drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> Bitmap.createBitmap(
                    /* width = */ width.coerceAtLeast(1),
                    /* height = */ height.coerceAtLeast(1),
                    /* config = */ Bitmap.Config.ARGB_8888)
                    .also { bmp -> sourceView.draw(Canvas(bmp)) }
            }
            zoomedImage.apply {
                setImageBitmap(bitmap)
                scaleType = sourceView.scaleType
                layoutParams = LayoutParams(width, height)

                // The pivot is centred so pinching grows the image around its middle while the
                // translation keeps it over the thumbnail.
                pivotX = width / 2f
                pivotY = height / 2f
                // Start translation at the same place the thumbnail is located
                translationX = relativeLeft.toFloat()
                translationY = relativeTop.toFloat()

                scaleX = 1f
                scaleY = 1f
            }

            backdrop.alpha = 0f
            // Pan offsets start at the thumbnail's position so the first pinch moves the image
            // from there.
            offsetX = relativeLeft.toFloat()
            offsetY = relativeTop.toFloat()
        } else {
            // This branch is the same setup as above, deferred until layout.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself so the setup runs only once.
                    v?.removeOnLayoutChangeListener(this)

                    val parent = parent as? ViewGroup ?: return

                    // compute absolute on-screen position of source ImageView
                    val srcLocation = IntArray(2)
                    sourceView.getLocationOnScreen(srcLocation)

                    // compute parent location on screen
                    val parentLocation = IntArray(2)
                    parent.getLocationOnScreen(parentLocation)

                    // Convert to position relative to the parent
                    val relativeLeft = srcLocation[0] - parentLocation[0]
                    val relativeTop = srcLocation[1] - parentLocation[1]

                    val width = sourceView.width
                    val height = sourceView.height

                    // Save rect for "spring back"
                    sourceRect = Rect(
                        /* left = */ relativeLeft,
                        /* top = */ relativeTop,
                        /* right = */ relativeLeft + width,
                        /* bottom = */ relativeTop + height
                    )

                    // Set up zoomedImage
                    val bitmap = when (val drawable = sourceView.drawable) {
                        is BitmapDrawable -> drawable.bitmap
                        else -> Bitmap.createBitmap(
                            /* width = */ width.coerceAtLeast(1),
                            /* height = */ height.coerceAtLeast(1),
                            /* config = */ Bitmap.Config.ARGB_8888)
                            .also { bmp -> sourceView.draw(Canvas(bmp)) }
                    }
                    zoomedImage.apply {
                        setImageBitmap(bitmap)
                        scaleType = sourceView.scaleType
                        layoutParams = LayoutParams(width, height)

                        pivotX = width / 2f
                        pivotY = height / 2f
                        // Start translation at the same place the thumbnail is located
                        translationX = relativeLeft.toFloat()
                        translationY = relativeTop.toFloat()

                        scaleX = 1f
                        scaleY = 1f
                    }

                    backdrop.alpha = 0f
                    offsetX = relativeLeft.toFloat()
                    offsetY = relativeTop.toFloat()
                }
            })
        }
    }

    /**
     * Animates scale/position back to sourceRect,
     * then removes this view from its parent.
     */
    fun animateBack() {
        // Repeat calls are ignored while the spring-back runs. The flag is cleared in
        // finishZoomOut.
        if (animating.get()) return
        // Without sourceRect nothing was placed, so only the touching flag is cleared and the view
        // is not removed.
        val rect = sourceRect ?: run {
            touching = false
            return
        }

        animating.set(true)

        // Returns to scale 1 at the thumbnail's position over 250 ms, while the backdrop fades out
        // over the same time.
        zoomedImage.animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(rect.left.toFloat())
            .translationY(rect.top.toFloat())
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { finishZoomOut() }
            .start()

        backdrop.animate().alpha(0f).setDuration(250).start()

        // Reset state
        touching = false
    }

    /**
     * Runs as the animation's end action. It clears the flag, releases the overlay, detaches this
     * view and shows the thumbnail again.
     */
    private fun finishZoomOut() {
        animating.set(false)

        // Release the zoom overlay
        ZoomOverlayManager.removeZoomView()

        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }

        // Show the original thumbnail again
        targetImage?.setVisible()
        // Drops the reference so the thumbnail is not held after removal.
        targetImage = null
    }
}
