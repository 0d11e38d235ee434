/*
 * Starts coroutines through their dispatcher with cancellation support: each entry point
 * intercepts the continuation and resumes it with Unit through resumeCancellableWith. If creating,
 * intercepting or resuming throws, the shared helper reports the exception to the completion as a
 * failure and then rethrows it, so both the coroutine's owner and the caller see it.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports a failure to start a coroutine to its completion, then rethrows it.
private fun resumeCoroutineWithError(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // Rethrowing after the resume means the start call itself fails as well.
    throw e
}

/**
 * Resumes an already created continuation instead of building one from a block.
 */
public fun startCoroutineCatching(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeCoroutineWithError(completion, e)
    }
}

public fun <T> startCoroutineCancellable(block: suspend () -> T, completion: Continuation<T>) {
    try {
        block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeCoroutineWithError(completion, e)
    }
}

/**
 * onCancellation is passed straight to resumeCancellableWith and defaults to null.
 */
public fun <R, T> startCoroutineCancellableWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeCoroutineWithError(completion, e)
    }
}
