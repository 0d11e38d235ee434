package coroutines

import coroutinecore.handleCoroutineException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Returns a cancellation callback that hands [element] to [onUndelivered].
 */
fun <E> undeliveredElementCallback(
  onUndelivered: (E) -> Unit,
  element: E,
  context: CoroutineContext,
): (Throwable) -> Unit = { _: Throwable -> deliverUndeliveredElement(onUndelivered, element, context) }

/**
 * Calls [onUndelivered] with [element] and passes a failure of it on to the coroutine exception handling.
 */
fun <E> deliverUndeliveredElement(onUndelivered: (E) -> Unit, element: E, context: CoroutineContext) {
  // With no previous exception, any handler failure comes back as a new
  // UndeliveredElementException.
  val exception = deliverUndeliveredElementCatching(onUndelivered, element, null)
  if (exception != null) {
    handleCoroutineException(context, exception)
  }
}

/**
 * Calls [onUndelivered] with [element]. A failure is returned wrapped in a new exception, or added as
 * suppressed to [previous] when that one has another cause.
 */
fun <E> deliverUndeliveredElementCatching(
  onUndelivered: (E) -> Unit,
  element: E,
  previous: UndeliveredElementException? = null,
): UndeliveredElementException? {
  try {
    onUndelivered(element)
  } catch (e: Throwable) {
    // A new exception is made when there is nothing to attach to, or when the handler threw the
    // throwable that previous already wraps. This keeps one throwable from being both cause and
    // suppressed, and previous is then dropped.
    if (previous == null || previous.cause === e) {
      return UndeliveredElementException("Exception in undelivered element handler for $element", e)
    }
    previous.addSuppressed(e)
  }
  // Returns previous unchanged, possibly null, when the handler succeeded.
  return previous
}
