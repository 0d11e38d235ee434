package app.coil.request

import android.graphics.Bitmap
import android.view.View
import cd.k_2
import freeze.coil.memory.ViewTargetRequestDelegate
import app.imagecache.e_2
import L5.h_2
import kotlinx.coroutines.Job
import java.util.UUID

/**
 * The first attach after a new delegate is set is skipped; later attaches restart that delegate.
 */
class ViewTargetRequestManager : View.OnAttachStateChangeListener {

	private var delegate: ViewTargetRequestDelegate? = null

	@Volatile private var requestId: UUID? = null
	@Volatile private var job: Job? = null
	@Volatile private var metadata: k_2.a_2? = null

	/** Job cancelled by [setDelegate] unless the manager is being restarted. */
	@Volatile private var pendingJob: Job? = null

	private var restarted = false
	private var ignoreNextAttach = true

	/** Bitmaps kept per tag, see [putBitmap]. */
	private val cache = h_2<Any, Bitmap>()

	/** Reuses the current request id after a restart when [e_2.j] allows it; otherwise creates a new one. */
	private fun getOrCreateRequestId(): UUID =
		requestId?.takeIf { restarted && e_2.j() } ?: UUID.randomUUID()

	fun putBitmap(tag: Any, bitmap: Bitmap?): Bitmap? =
		if (bitmap != null) cache.put(tag, bitmap) else cache.remove(tag)

	/** Set the currently active [ViewTargetRequestDelegate]. */
	fun setDelegate(delegate: ViewTargetRequestDelegate?) {
		// A restart keeps the pending job; any other delegate change cancels it.
		if (restarted) {
			restarted = false
		} else {
			pendingJob?.let { Job.a_2.a(it, null, 1, null) }
			pendingJob = null
		}
		this.delegate?.f()
		this.delegate = delegate
		// The attach callback that follows a new delegate is not treated as a restart.
		ignoreNextAttach = true
	}

	/** Attach the [job] associated with the current request. */
	fun attachJob(job: Job): UUID {
		val requestId = getOrCreateRequestId()
		this.requestId = requestId
		this.job = job
		return requestId
	}

	/** Attach the [metadata] associated with the current request. */
	fun setMetadata(metadata: k_2.a_2?) {
		this.metadata = metadata
	}

	/** Restart the attached [ViewTargetRequestDelegate]. */
	override fun onViewAttachedToWindow(v: View) {
		if (ignoreNextAttach) {
			ignoreNextAttach = false
		} else {
			delegate?.run {
				// Set before g() runs; read by setDelegate and getOrCreateRequestId.
				restarted = true
				g()
			}
		}
	}

	/** Dispose the associated [ViewTargetRequestDelegate]. */
	override fun onViewDetachedFromWindow(v: View) {
		// Cleared so the next attach restarts the delegate.
		ignoreNextAttach = false
		delegate?.f()
	}
}
