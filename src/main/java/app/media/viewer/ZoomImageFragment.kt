/*
 * Shows one image loaded by Glide from a URL argument and lets the user pinch to zoom and pan it.
 * onViewCreated calls setupZoom, which starts the load, measures the image once to bound panning,
 * and builds a scale detector that the container's touch listener feeds. Scale and pan are kept in
 * fields and copied onto the image view on each scale step. Lifting the finger animates the view
 * back when its scale is already 1 but it is still offset, while resetTransform clears everything
 * at once. The binding exists only between onCreateView and onDestroyView.
 */
package app.media.viewer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ui.binding.LoadingItemBinding
import app.ui.cart.BaseCartFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import extensions.setGone
import extensions.setVisible
import kotlin.math.abs
import kotlin.math.sign

class ZoomImageFragment : BaseCartFragment() {
	
	companion object {
		
		private const val ARG_URL: String = "url_image"
		
		@JvmStatic
		fun create(url: String): ZoomImageFragment {
			return ZoomImageFragment().apply {
				arguments = Bundle().apply { putString(ARG_URL, url) }
			}
		}
	}
	
	private var binding: LoadingItemBinding? = null
	
	private fun requireBinding(): LoadingItemBinding = binding!!
	
	private lateinit var scaleGestureDetector: ScaleGestureDetector
	
	/**
	 * Last focus point seen by the detector; onScale pans by the change from this point.
	 */
	private var focusX: Float = 0f
	
	private var focusY: Float = 0f
	
	/**
	 * Running pan applied to iconView, clamped in onScale.
	 */
	private var translationX: Float = 0f
	private var translationY: Float = 0f
	
	/**
	 * Pan limits; they stay 0 until the first layout, and 0 turns clamping off.
	 */
	private var maxTranslationX: Float = 0f
	private var maxTranslationY: Float = 0f
	
	private var imageUrl: String = ""
	
	/**
	 * Running zoom, kept within minScale and maxScale by onScale.
	 */
	private var scale = 1.0f
	
	private val minScale = 1.0f
	
	private val maxScale = 4.0f
	
	private fun setupZoom() {
		loadImage()
		
		val loadingBinding = requireBinding()
		loadingBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
			ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// Only the first layout is needed to measure the image
				loadingBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
				
				// For a 1000 px wide view the limit is 1000 - 200 = 800 px.
				maxTranslationX =
					loadingBinding.iconView.width - loadingBinding.iconView.width * 0.20f
				maxTranslationY =
					loadingBinding.iconView.height - loadingBinding.iconView.height * 0.20f
			}
		})
		
		scaleGestureDetector = ScaleGestureDetector(requireContext(),
			object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
				override fun onScale(detector: ScaleGestureDetector): Boolean {
					// The scale between 0.X-1 is the zoom out , > 1 is the zoom.
					val scaleFactor = detector.scaleFactor
					// The factor multiplies the running zoom: at 3.5 a factor of 1.5 gives 5.25,
					// clamped to 4.0; at 1.0 a factor of 0.8 stays 1.0.
					scale = (scale * scaleFactor).coerceIn(minScale, maxScale)
					
					val focusShiftX: Float = detector.focusX - focusX
					val focusShiftY: Float = detector.focusY - focusY
					translationX += focusShiftX
					translationY += focusShiftY
					
					// Clamping keeps the sign: with a limit of 800, -950 becomes -800.
					if (abs(translationX) > maxTranslationX && maxTranslationX != 0.0f) {
						translationX = maxTranslationX * sign(translationX)
					}
					if (abs(translationY) > maxTranslationY && maxTranslationY != 0.0f) {
						translationY = maxTranslationY * sign(translationY)
					}
					
					with(requireBinding().iconView) {
						this.scaleX = scale
						this.scaleY = scale
						
						this.translationX = this@ZoomImageFragment.translationX
						this.translationY = this@ZoomImageFragment.translationY
					}
					
					// Stored so the next onScale pans only by the new movement.
					focusX = detector.focusX
					focusY = detector.focusY
					return true
				}
				
				override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
					// Each gesture starts from its own focus, so the first onScale does not jump
					// by the distance since the last gesture.
					focusX = detector.focusX
					focusY = detector.focusY
					return super.onScaleBegin(detector)
				}
			})
		
		loadingBinding.container.setOnTouchListener(::onTouch)
	}
	
	private fun onTouch(v: View, event: MotionEvent): Boolean {
		val pointerCount = event.pointerCount
		// Only multi-touch events reach the detector; single-finger moves are ignored, and a
		// single-finger up ends the gesture and may reset.
		if (pointerCount >= 2) {
			if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
				// This will disallow the touch request for parent scroll on touch of child view
				requireBinding().container.parent.requestDisallowInterceptTouchEvent(true)
			}
			scaleGestureDetector.onTouchEvent(event)
		} else if (event.action == MotionEvent.ACTION_UP) {
			scaleGestureDetector.onTouchEvent(event)
			resetZoom()
		}
		// Not consuming the event lets the container's own touch handling still run.
		return false
	}
	
	private fun resetZoom() {
		with(requireBinding().iconView) {
			// Animates only when zoom is exactly 1.0 yet the image is still offset; a zoomed image
			// keeps its place.
			if (this.scaleX == 1.0f && this.scaleY == 1.0f && (this.translationX != 0.0f || this.translationY != 0.0f)) {
				animate()
					.scaleX(1.0f)
					.scaleY(1.0f)
					.translationX(0.0f)
					.translationY(0.0f)
					.setDuration(250)
					.withEndAction {
						// The stored pan is cleared only after the animation, so the next gesture
						// starts from zero.
						this@ZoomImageFragment.onResetFinished()
					}
					.start()
			}
		}
	}
	
	private fun onResetFinished() {
		translationX = 0f
		translationY = 0f
	}
	
	private fun loadImage() {
		// Skips loading when the fragment is not attached to an activity.
		activity ?: return
		Glide.with(requireActivity())
			.load(imageUrl)
			.listener(object : RequestListener<Drawable> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<Drawable>,
					isFirstResource: Boolean,
				): Boolean {
					binding?.let {
						setVisible(it.contentGroup)
						setGone(it.progressBar)
						setGone(it.iconView)
					}
					
					// Returning true stops Glide from updating the target itself; instead the
					// error group is shown and the image hidden.
					return true
				}
				
				override fun onResourceReady(
					resource: Drawable,
					model: Any,
					target: Target<Drawable>?,
					dataSource: DataSource,
					isFirstResource: Boolean,
				): Boolean {
					binding?.let {
						setGone(it.contentGroup)
						setGone(it.progressBar)
						setVisible(it.iconView)
						it.iconView.setImageDrawable(resource)
					}
					
					// Because true is returned, the drawable is set on iconView here by hand.
					return true
				}
				
			})
			.into(requireBinding().iconView)
	}
	
	/**
	 * Resets the view and the stored pan together without animation, and does nothing once the
	 * view is gone.
	 */
	fun resetTransform() {
		binding?.let {
			it.iconView.scaleX = 1f
			it.iconView.scaleY = 1f
			it.iconView.translationX = 0f
			it.iconView.translationY = 0f
			translationX = 0f
			translationY = 0f
		}
	}
	
	override fun getLogTag(): String = "ShowImageFragment"
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The empty default keeps imageUrl non-null when the argument is missing.
		imageUrl = arguments?.getString(ARG_URL, "").orEmpty()
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		binding = LoadingItemBinding.inflate(inflater, container, false)
		return requireBinding().root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		
		binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		setupZoom()
	}
}
