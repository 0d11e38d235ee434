/*
 * Drives the pinch-zoom view started from ProductImageFragment: showZoomView creates a
 * ZoomImageView for the touched image, dispatchTouchEvent forwards later events and calls
 * animateBack when the last finger lifts, and removeZoomView detaches it.
 */
package app.gallery

import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.product_card.image.ZoomImageView
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import java.lang.ref.WeakReference

object ZoomOverlayManager {

    /**
     * Weak, so this singleton never keeps a zoom view or its activity alive by itself.
     */
    private var zoomViewRef: WeakReference<ZoomImageView> = WeakReference(null)

    fun showZoomView(targetImage: ImageView) {

        val zoomView = ZoomImageView(targetImage.context)
        (targetImage.context as? MainActivity)?.addGlobalView(zoomView)

        zoomViewRef.clear()
        zoomViewRef = WeakReference(zoomView)

        zoomViewRef.get()?.setTargetImageView(targetImage)
    }

    fun dispatchTouchEvent(event: MotionEvent) {
        zoomViewRef.get()?.forwardTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP) {
            zoomViewRef.get()?.animateBack()
        }
    }

    fun removeZoomView() {
        zoomViewRef.get()?.let { zoomView -> (zoomView.parent as? ViewGroup)?.removeView(zoomView) }
        zoomViewRef.clear()
    }
}
