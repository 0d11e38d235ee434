@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts [block] without dispatching.
 * The coroutine is immediately started in the current call-frame until the first suspension point.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
    // The probed continuation must be the one that gets resumed, so that debug probes can track
    // this coroutine.
    val completion2 = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Thread context elements apply during the undispatched first segment and are restored
        // afterwards, even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (block as Function1<Continuation<T>, Any?>).invoke(completion2)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Start coroutine with exception thrown
        completion2.resumeWith(Result.failure(e))
        // Returns here, so completion is never resumed a second time below.
        return
    }
    // A suspended block resumes completion by itself later.
    if (result !== COROUTINE_SUSPENDED) {
        completion2.resumeWith(Result.success(result as T))
    }
}

/**
 * Starts coroutine with receiver type [R] without dispatching.
 * The coroutine is immediately started in the current call-frame until the first suspension point.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> startCoroutineWithReceiver(
    block: suspend R.() -> T,
    receiver: R, completion: Continuation<T>
) {
    val completion2 = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion2)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Start coroutine with exception thrown
        completion2.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        completion2.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] undispatched on [cont] and returns its final state, or [COROUTINE_SUSPENDED]
 * while the block is suspended or [cont] still waits for its children.
 * An exceptional final state is rethrown.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R : Any?> startUndispatchedOrReturn(
    cont: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, cont)
    } catch (e: Throwable) {
        // Exceptions are wrapped, so they finish cont through makeCompletingOnce just like a
        // normal result.
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val token = cont.makeCompletingOnce(result)
        // If children are still running, the caller suspends and cont delivers the result once
        // they finish.
        if (token === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else {
            if (token is CompletedExceptionally) throw token.cause
            // Removes the internal wrapper from the final state before returning it.
            token.unboxState()
        }
    }
}

/**
 * Same as [startUndispatchedOrReturn], except that a timeout of [cont] itself is not rethrown:
 * in that case the block's own result is returned.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R : Any?> startUndispatchedOrReturnIgnoreTimeout(
    cont: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, cont)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED)
        COROUTINE_SUSPENDED
    else {
        val token = cont.makeCompletingOnce(result)
        if (token === COMPLETING_WAITING_CHILDREN)
            COROUTINE_SUSPENDED
        else {
            if (token is CompletedExceptionally) {
                val cause = token.cause
                // Anything but a timeout raised for cont itself is rethrown.
                if (cause !is TimeoutCancellationException || cause.coroutine !== cont) throw cause
                // A failure of the block itself is still rethrown.
                if (result is CompletedExceptionally) throw result.cause
                // In this case cont timed out but the block returned normally, so the block's
                // value is returned.
                result
            } else token.unboxState()
        }
    }
}
