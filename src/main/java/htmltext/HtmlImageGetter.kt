/*
 * Supplies images while HtmlCompat parses HTML. Each source gets a placeholder drawable at once,
 * and the bitmap is loaded with Glide later through the TextView's message queue. The placeholder
 * is itself the Glide Target. When the bitmap arrives, the placeholder wraps it and sizes itself
 * to the image. The size is scaled by screen density if asked, and shrunk to the view's measured
 * width when wider or when clampToWidth is set. It then reassigns the view's text so the layout
 * picks up the new bounds. The view is held weakly, so if it is gone no load is posted.
 */
package htmltext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import java.lang.ref.WeakReference

class HtmlImageGetter(
    textView: TextView,
    private val clampToWidth: Boolean = false,
    scaleDensity: Boolean = false,
    options: ImageOptions? = null
) : Html.ImageGetter {

    interface ImageOptions {

    }

    private val viewRef = WeakReference(textView)
    /**
     * Stays 1 unless scaleDensity is set and the view still exists at construction.
     */
    private var density = 1f
    init {
        if(scaleDensity) {
            viewRef.get()?.let {
                density = it.resources.displayMetrics.density
            }
        }
    }

    override fun getDrawable(source: String?): Drawable? {
        source ?: return null
        val drawable = TargetDrawable()
        viewRef.get()?.let { view ->
            view.post {
                loadImageInto(view, source, drawable)
            }
        }
        return drawable
    }

    private fun loadImageInto(v: TextView, source: String, drawable: TargetDrawable) {
        Glide.with(v.context)
            .asBitmap()
            .load(source)
            .into(drawable)
    }

    /**
     * Starts as a 1x1 bitmap so there is something to return before loading; draw delegates to the
     * loaded drawable once one is applied.
     */
    private inner class TargetDrawable : BitmapDrawable(
        viewRef.get()?.resources,
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    ), Target<Bitmap> {

        private var drawable: Drawable? = null

        private fun applyDrawable(d: Drawable?) {
            drawable = d
            if (d != null) {
                val w = (d.intrinsicWidth * density).toInt()
                val h = (d.intrinsicHeight * density).toInt()
                val maxW = viewRef.get()!!.measuredWidth

                // Example: density 2 and a 100x50 image give 200x100; in a view 150 px wide that
                // becomes 150x75.
                val (finalW, finalH) = if (w <= maxW && !clampToWidth) {
                    d.setBounds(0, 0, w, h)
                    w to h
                } else {
                    val newH = h * maxW / w
                    d.setBounds(0, 0, maxW, newH)
                    maxW to newH
                }

                bounds = Rect(0, 0, finalW, finalH)
                // Setting the same text again makes the TextView lay out with the new bounds.
                viewRef.get()?.let { view ->
                    view.text = viewRef.get()?.text
                }
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            applyDrawable(BitmapDrawable(viewRef.get()!!.resources, resource))
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        private var pendingRequest: Request? = null

        override fun setRequest(request: Request?) { pendingRequest = request }
        override fun getRequest(): Request? = pendingRequest
        /**
         * Asks Glide for the original size; scaling is done in applyDrawable.
         */
        override fun getSize(cb: SizeReadyCallback) { cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) }
        override fun removeCallback(cb: SizeReadyCallback) {}

        /**
         * Placeholder, error and cleared drawables are sized the same way when given; null ones
         * are ignored.
         */
        override fun onLoadStarted(placeholder: Drawable?) { placeholder?.let { applyDrawable(it) } }
        override fun onLoadFailed(errorDrawable: Drawable?) { errorDrawable?.let { applyDrawable(it) } }
        override fun onLoadCleared(placeholder: Drawable?) { placeholder?.let { applyDrawable(it) } }
        override fun onStart() {}
        override fun onStop() {}
        override fun onDestroy() {}
    }
}
