/*
 * Shows one gallery item, either a picture or a YouTube embed, in a binding that is reused when
 * the view is recreated. onCreateView reads the URL, reuses the held binding or inflates one,
 * points imageView and imageYoutubeView at it and calls bindImage, which picks video or picture
 * mode from the URL. onViewCreated wraps both images in a touch handler that hands two-finger
 * gestures to ZoomOverlayManager and restores a debounced click afterwards.
 */
package app.gallery

import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.ImageLoaderHelper
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.VideoBlockBinding
import app.ui.cart.BaseCartFragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import extensions.postDelayedAction
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import java.lang.ref.WeakReference

class ProductImageFragment : BaseCartFragment() {
    companion object {
        fun newInstance(productImage: String) = ProductImageFragment().apply {
            arguments = Bundle().apply {
                putString("PRODUCT_IMAGE", productImage)
            }
        }
    }

    private var productImageUrl: String = ""
    private var onLoadedCallback: Runnable? = null
    /**
     * The binding is kept by retainedBinding, so a later onCreateView reuses it.
     */
    private var bindingRef: WeakReference<VideoBlockBinding>? = null
    /**
     * This strong reference keeps bindingRef's target from being collected, so bindingRef.get()
     * finds the old binding on the next onCreateView.
     */
    private var retainedBinding: VideoBlockBinding? = null

    var imageView: ImageView? = null
        private set
    var imageYoutubeView: ImageView? = null
        private set
    private var clickListener: View.OnClickListener? = null
    override fun getLogTag(): String = "ProductImageFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        productImageUrl = arguments?.getString("PRODUCT_IMAGE").orEmpty()

        val existing = bindingRef?.get()
        val binding = if (existing != null) {
            // A view can have only one parent, so the reused root is removed from its old
            // container before being returned again.
            existing.root.detachFromParent()
            existing
        } else {
            VideoBlockBinding.inflate(inflater, null, false)
        }

        imageView = binding.previewFlowVideo
        imageYoutubeView = binding.previewVideoSmall
        bindingRef = WeakReference(binding)
        retainedBinding = binding

        // Runs after the fields above are set, since bindImage reads bindingRef and imageView.
        bindImage()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView?.let { image -> image.setTouchClickHandler { clickListener?.onClick(image) } }
        imageYoutubeView?.setTouchClickHandler { setupYoutubeVideo() }
    }

    fun releaseYoutube() {
        bindingRef?.get()?.videoContainer?.pauseVideo()
    }

    /**
     * Returns the fragment, so the call can be chained after newInstance.
     */
    fun setOnClickListener(onClick: View.OnClickListener) = apply {
        clickListener = onClick
    }

    fun setOnLoadedCallback(callback: Runnable?) {
        this.onLoadedCallback = callback
    }

    private fun setupYoutubeVideo() {
        val binding = bindingRef?.get() ?: return
        binding.videoContainer.apply {
            setVisible(); setUrl(productImageUrl)
            // The time passed to requestCurrentTime's callback is ignored; the video opens at the
            // startTime from the full-screen click. The activity check matters because
            // requireActivity throws once the fragment is detached.
            setOnFullScreenClickListener { startTime ->
                requestCurrentTime { _ ->
                    if (activity != null) {
                        YoutubeLinks.openVideoAtTime(requireActivity(), productImageUrl, startTime)
                    }
                }
            }
            setLifecycleOwner(this@ProductImageFragment)
        }
    }

    private fun bindImage() {
        if (productImageUrl.contains("www.youtube.com/embed/")) {
            val thumbnailUrl: String = YoutubeLinks.buildHqThumbnailUrl(productImageUrl)
            val binding = bindingRef?.get() ?: return
            Glide.with(requireContext()).load(thumbnailUrl).into(binding.previewVideoSmall)

            binding.groupVideoOpen.setVisible()
            binding.groupVideoClose.setGone()
            binding.previewVideoSmall.setOnDebouncedClickListener {
                binding.videoContainer.apply {
                    setVisible(); setUrl(productImageUrl)
                    setOnFullScreenClickListener { startTime ->
                        requestCurrentTime { _ ->
                            if (activity != null) {
                                YoutubeLinks.openVideoAtTime(requireActivity(), productImageUrl, startTime)
                            }
                        }
                    }
                    setLifecycleOwner(this@ProductImageFragment)
                }
            }

        } else {

            bindingRef?.get()?.groupVideoOpen?.setGone()
            bindingRef?.get()?.groupVideoClose?.setVisible()

            // Glide.with(this) ties the request to this fragment's lifecycle, and both the size
            // path and override ask for 800x800. The CustomTarget sets the drawable itself, so
            // onLoadedCallback runs only once the picture is in place.
            Glide.with(this)
                .load(ImageLoaderHelper.insertCacheSizePath(productImageUrl, "800x800"))
                .placeholder(null)
                .override(800, 800)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(object : CustomTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        imageView?.setImageDrawable(resource)
                        onLoadedCallback?.run()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            imageView?.setOnClickListener(clickListener)

        }
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    private fun View.detachFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    // Two-finger gestures hand the image over to the zoom overlay; the click listener
    // is restored shortly after the finger is lifted.
    private fun ImageView.setTouchClickHandler(
        onClick: () -> Unit
    ) {
        // Returning false lets the view handle the event as well, so ordinary clicks still fire.
        setOnTouchListener { _, event ->

            if (event.pointerCount >= 2) {

                when (event.actionMasked) {
                    // On the second finger down, the parent is stopped from intercepting the
                    // gesture, the zoom overlay is started for this image and the click listener
                    // is removed so the pinch does not end as a tap.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        ZoomOverlayManager.showZoomView(this)
                        setOnClickListener(null)
                    }
                    else -> ZoomOverlayManager.dispatchTouchEvent(event)
                }

            } else {

                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        ZoomOverlayManager.dispatchTouchEvent(event)
                        // Runs after every single-finger release, not only after a zoom, and swaps
                        // in a debounced listener that calls onClick.
                        postDelayedAction(600L) {
                            setOnDebouncedClickListener { onClick() }
                        }
                    }
                }

            }

            false
        }
    }
}
